package com.prirovo.fridge.main;

import android.content.Context;

import com.branoro.ai.appliances.utility.MideaApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.prirovo.fridge.entity.FridgeFood;
import com.prirovo.fridge.util.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: MideaApplication with what the fridge screens share.
 */
public class MyApplication extends MideaApplication {
	private static final String TAG = "MyApplication";
	/** width of the screen in px */
	public static int screenWidth;
	public ImageLoader imageLoader;
	public DisplayImageOptions nomalOptions;
	public DBOperation operation;
	private List<FridgeFood> mFridgeFood = new ArrayList<FridgeFood>();

	public static MyApplication getInstance() {
		return (MyApplication) getApplication();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new Downloader(this)).build());
		nomalOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		operation = new DBOperation(this);
	}

	public List<FridgeFood> getFridgeFood() {
		return mFridgeFood;
	}

	/** Fetches the servers' pictures from the addresses that the settings give. */
	private static class Downloader extends BaseImageDownloader {
		Downloader(Context context) {
			super(context);
		}

		@Override
		protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
			return super.getStreamFromNetwork(CommonUtil.getUrl(imageUri), extra);
		}
	}
}
