/*
 * Shows the user's info screen: four pages in a ViewPager with tab labels and a sliding cursor, a
 * delete toggle that drives the current page through InfoItemDeleteListener, and an avatar that
 * can be replaced. Tab taps and swipes both end in onPageSelected, which cancels a pending delete
 * mode on the page being left and calls startAnimation to recolor the tabs and move the cursor.
 * The avatar flow runs from chosePhoto to the camera or gallery, then to the system crop, then
 * onActivityResult shows the cropped file and starts UploadThread, whose success message reaches
 * MyHandler on the main thread. A broadcast receiver, registered in setupView and unregistered in
 * onDestroy, either refreshes the unread badge and message page or closes the screen.
 */
package com.prirovo.fridge.info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirovo.fridge.R;
import com.prirovo.fridge.common.MyOnPageChangeListener;
import com.prirovo.fridge.entity.ForumTitle;
import com.prirovo.fridge.home.TopicPagerAdapter;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.util.CommonUtil;
import com.prirovo.fridge.util.Constant;
import com.prirovo.fridge.util.HttpConnect;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends Activity implements View.OnClickListener {

	private MyApplication app;
	private ImageView ivPhoto, deleteBtn;
	private ViewPager mViewPager;
	private List<View> views;

	private TextView tvCollection, tvCommunity, tvBuylist, tvMessage, messageCount;

	/**
	 * True between the first and second tap on the delete button, while the current page shows its
	 * selection UI.
	 */
	private boolean isDeleteMode;// 是否是操作状态

	private View cursor;
	private MessageReceiver receiver;
	private SharedPreferences pre;
	/**
	 * imagePathUri is the camera's output file, kept so the crop can read it and it can be deleted
	 * later; savePathUri is where the crop writes.
	 */
	private Uri imagePathUri, savePathUri;// 图像的uri
	/**
	 * lastPosition is the page the cursor currently sits on; startAnimation starts from it and
	 * onPageSelected uses it to find the page to cancel.
	 */
	private int cursorWidth, lastPosition;

	/**
	 * REQUEST_RESULT marks the crop step; the other two mark which source produced the picture.
	 */
	private final int REQUEST_TAKE = 1, REQUEST_CHOSE = 2, REQUEST_RESULT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_main);
		setupView();
	}

	private void setupView() {
		pre = PreferenceManager.getDefaultSharedPreferences(this);
		app = (MyApplication) getApplication();
		// 注册广播接收器
		receiver = new MessageReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("updateMessage");
		mFilter.addAction("finish");
		registerReceiver(receiver, mFilter);

		// 初始化控件
		tvCollection = (TextView) findViewById(R.id.tv_collection);
		tvCommunity = (TextView) findViewById(R.id.tv_community);
		tvBuylist = (TextView) findViewById(R.id.tv_shoppinglist);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		messageCount = (TextView) findViewById(R.id.messageCount);

		deleteBtn = (ImageView) findViewById(R.id.delete);

		findViewById(R.id.enterEditPassword).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.messLayout).setOnClickListener(this);

		tvCollection.setOnClickListener(this);
		tvCommunity.setOnClickListener(this);
		tvBuylist.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);

		// One cursor slot per tab, so a quarter of the screen width; for a 1080-pixel screen the
		// cursor is 270 wide.
		cursorWidth = MyApplication.screenWidth >> 2;
		cursor = findViewById(R.id.cursor);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cursorWidth, CommonUtil.dp2px(this, 4));
		cursor.setLayoutParams(params);

		// The order here fixes the page indexes 0 to 3 used by onClick, the receiver,
		// onActivityResult and onDestroy.
		views = new ArrayList<View>();
		views.add(new CollectionLayout(this));
		views.add(new CommunityLayout(this));
		views.add(new ShoppingListLayout(this));
		views.add(new MessageLayout(this));
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mViewPager.setAdapter(new TopicPagerAdapter(views));
		mViewPager.setOnPageChangeListener(pageChangeListener);

		// Restores the unread badge from the stored count; a zero count leaves the badge as the
		// layout defines it.
		int count = pre.getInt("messagecount", 0);
		if (count != 0) {
			messageCount.setText(count + "");
			messageCount.setVisibility(View.VISIBLE);
		}

		// An optional "page" extra opens the screen on another page, and startAnimation puts the
		// cursor and tab colors there too.
		int page = getIntent().getIntExtra("page", 0);
		if (page != 0) {
			mViewPager.setCurrentItem(page);
			startAnimation(page);
		}

		ivPhoto = (ImageView) findViewById(R.id.photo);
		ivPhoto.setOnClickListener(this);
		TextView tvName = (TextView) findViewById(R.id.name);
		tvName.setText(Constant.username);
		// The avatar address is built from Constant.cid; MyHandler removes the same address from
		// the disk cache after an upload.
		app.imageLoader.displayImage("http://203.0.113.8:8080/fridgeimage/photo/" + Constant.cid + ".jpg", ivPhoto,
				app.nomalOptions);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.delete:// 删除
			doDelete();
			break;
		case R.id.photo:// 修改照片
			chosePhoto();
			break;
		case R.id.enterEditPassword:
			startActivity(new Intent(this, EditPasswordActivity.class));
			break;
		case R.id.tv_collection:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tv_community:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tv_shoppinglist:
			mViewPager.setCurrentItem(2);
			break;
		case R.id.messLayout:
			mViewPager.setCurrentItem(3);
			break;
		default:
			break;
		}

	}

	private void chosePhoto() {
		// 判断相册是否存在
		File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/escort");
		if (!f.exists()) {
			f.mkdir();
		}

		AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
		// The positive button only dismisses; the camera sits on the negative button and the
		// gallery on the neutral one.
		mDialog.setPositiveButton("取消", null);
		mDialog.setNegativeButton("相机", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 打开相机
				// 获取路径
				String path = "/" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/escort/IMG_"
						+ System.currentTimeMillis() + ".jpg";
				imagePathUri = Uri.parse("file://" + path);
				Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePathUri);
				startActivityForResult(mIntent, REQUEST_TAKE);
			}
		});
		mDialog.setNeutralButton("图库", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 打开图库
				Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
				mIntent.setType("image/*");
				startActivityForResult(mIntent, REQUEST_CHOSE);
			}
		});
		mDialog.show();
	}

	private void doDelete() {
		// The current page must implement InfoItemDeleteListener; the first tap calls noticeDelete
		// and shows the done icon, the second calls doDelete and restores the delete icon.
		InfoItemDeleteListener adapter = (InfoItemDeleteListener) views.get(mViewPager.getCurrentItem());
		if (isDeleteMode) {
			// 完成删除
			adapter.doDelete();
			deleteBtn.setImageResource(R.drawable.info_delete_selector);
		} else {
			// 删除
			deleteBtn.setImageResource(R.drawable.info_done_selector);
			adapter.noticeDelete();
		}
		isDeleteMode = !isDeleteMode;
	}

	/**
	 * Handles both tab taps, which call setCurrentItem, and swipes.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new MyOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if (isDeleteMode) {
				// 关闭删除
				InfoItemDeleteListener adapter = (InfoItemDeleteListener) views.get(lastPosition);
				adapter.cancle();
				deleteBtn.setImageResource(R.drawable.info_delete_selector);
				isDeleteMode = false;
			}

			startAnimation(position);
			// Page 1 hides the delete button, so delete mode can't start there.
			if (position == 1) {
				deleteBtn.setVisibility(View.INVISIBLE);
			} else {
				deleteBtn.setVisibility(View.VISIBLE);
			}

			// Opening the message page counts as reading the notices: the badge is hidden and the
			// stored count reset to 0.
			if (position == 3) {
				if (messageCount.getVisibility() == View.VISIBLE) {
					messageCount.setVisibility(View.GONE);
				}
				SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(InfoActivity.this);
				p.edit().putInt("messagecount", 0).commit();
			}
		}
	};

	/**
	 * The "finish" action closes the screen; any other registered action, here "updateMessage",
	 * rereads the count and reloads the message page.
	 */
	private class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("finish".equals(intent.getAction())) {
				finish();
			} else {
				int count = pre.getInt("messagecount", 0);
				// A count of zero leaves the badge as it is.
				if (count != 0) {
					messageCount.setText(count + "");
					messageCount.setVisibility(View.VISIBLE);
				}
				MessageLayout ml = (MessageLayout) views.get(3);
				ml.updateMessage();
			}
		}
	}

	// 刷新UI的Handler类
	private static class MyHandler extends Handler {
		WeakReference<InfoActivity> wrf;

		public MyHandler(InfoActivity activity) {
			wrf = new WeakReference<InfoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread after the upload reports code 0. The activity is held weakly
			// so a pending message does not keep it alive; once it is gone, no toast is shown.
			// Removing the cached avatar makes the next load fetch the new photo.
			InfoActivity activity = wrf.get();
			if (activity != null) {
				Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			}
			MyApplication.getInstance().imageLoader.getDiskCache()
					.remove("http://203.0.113.8:8080/fridgeimage/photo/" + Constant.cid + ".jpg");
		}
	}

	/**
	 * The selected tab gets one color and the others another; the cursor slides from lastPosition
	 * to position in cursorWidth steps, e.g. page 1 to page 3 with width 270 moves from 270 to
	 * 810.
	 */
	private void startAnimation(int position) {
		tvCollection.setTextColor(position == 0 ? 0xff2ec1f8 : 0xff757575);
		tvCommunity.setTextColor(position == 1 ? 0xff2ec1f8 : 0xff757575);
		tvBuylist.setTextColor(position == 2 ? 0xff2ec1f8 : 0xff757575);
		tvMessage.setTextColor(position == 3 ? 0xff2ec1f8 : 0xff757575);
		Animation mAnimation = new TranslateAnimation(lastPosition * cursorWidth, position * cursorWidth, 0, 0);
		mAnimation.setDuration(300);
		// Keeps the cursor at its end point, since the animation does not move the view itself.
		mAnimation.setFillAfter(true);
		cursor.startAnimation(mAnimation);
		lastPosition = position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_TAKE:
				// 相机返回
				long time = System.currentTimeMillis();
				// The crop writes to a new time-stamped file, separate from the camera's original.
				savePathUri = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/escort/IMG_" + time + ".jpg");
				startCrop(imagePathUri, savePathUri);
				break;
			case REQUEST_CHOSE:
				// 图库返回
				if (data != null) {
					long time2 = System.currentTimeMillis();
					savePathUri = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/escort/IMG_" + time2 + ".jpg");
					startCrop(data.getData(), savePathUri);
				}
				break;
			case REQUEST_RESULT:
				try {
					// 删除照相所得图像
					if (imagePathUri != null) {
						File image = new File(imagePathUri.getPath());
						image.delete();
					}
					InputStream in = getContentResolver().openInputStream(savePathUri);
					Bitmap mBitmap = BitmapFactory.decodeStream(in);
					in.close();
					ivPhoto.setImageBitmap(mBitmap);
					// The upload runs off the main thread; any exception in decoding or starting
					// it is only printed.
					new UploadThread(new MyHandler(this), savePathUri).start();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 102:
				// This branch reads a ForumTitle from the "bundle" extra and passes it to the
				// community page at index 1.
				Bundle bundle = data.getBundleExtra("bundle");
				ForumTitle title = (ForumTitle) bundle.getSerializable("forumTitle");
				if (title != null) {
					CommunityLayout cl = (CommunityLayout) views.get(1);
					cl.updateReplyForum(title);
				}
				break;
			case 202:
				// A 202 result is passed on as RESULT_OK to whoever opened this screen, which then
				// closes.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 调用系统的裁剪功能
	private void startCrop(Uri uri, Uri path) {
		Intent mIntent = new Intent("com.android.camera.action.CROP");
		mIntent.setDataAndType(uri, "image/*");
		mIntent.putExtra("crop", "true");
		// Equal aspect values give a square crop, scaled to 100 by 100 pixels.
		mIntent.putExtra("aspectX", 2);
		mIntent.putExtra("aspectY", 2);
		mIntent.putExtra("outputX", 100);
		mIntent.putExtra("outputY", 100);
		mIntent.putExtra("scale", true);
		mIntent.putExtra("scaleUpIfNeeded", true);
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
		// The cropped image goes to the file at path instead of being returned in the result
		// intent, which is why REQUEST_RESULT reads savePathUri.
		mIntent.putExtra("return-data", false);
		mIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		mIntent.putExtra("noFaceDetection", true);
		// 请求码
		startActivityForResult(mIntent, REQUEST_RESULT);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in setupView, then lets the first three pages
		// release their resources.
		unregisterReceiver(receiver);
		((CollectionLayout) views.get(0)).onActivityDestroy();
		((CommunityLayout) views.get(1)).onActivityDestroy();
		((ShoppingListLayout) views.get(2)).onActivityDestroy();
		super.onDestroy();
	}

	/**
	 * Uploads the cropped file for the current cid; only a JSON reply whose code is 0 sends
	 * message 0 to the handler, so a null reply, another code or a parse error shows nothing.
	 */
	private static class UploadThread extends Thread {
		Handler handler;
		Uri savePathUri;

		public UploadThread(Handler h, Uri savePathUri) {
			handler = h;
			this.savePathUri = savePathUri;
		}

		@Override
		public void run() {
			String url = "http://203.0.113.8:8080/fridge/customerAction!uploadPersonalPt.action?cid=" + Constant.cid;
			String result = HttpConnect.doUpload(url, null, savePathUri.getPath());

			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					if (object.has("code")) {
						int code = object.getInt("code");
						if (code == 0) {
							Message.obtain(handler, 0).sendToTarget();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
