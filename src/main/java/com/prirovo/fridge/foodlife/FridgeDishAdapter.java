/*
 * Adapts a list of dishes to grid cells. Each cell shows the dish's picture, as a square of the
 * width given at construction, with the name beneath. updateData swaps the whole list and redraws,
 * and a null list becomes an empty one, so getCount is 0.
 */
package com.prirovo.fridge.foodlife;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.main.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of dishes, each its picture (gridWidth square) and its name.
 */
public class FridgeDishAdapter extends BaseAdapter {
	private static final String TAG = "FridgeDishAdapter";
	private LayoutInflater mInflater;
	/**
	 * Side of the picture in pixels, used for both width and height.
	 */
	private int mGridWidth;
	private List<Dish> mList;

	public FridgeDishAdapter(Context context, int gridWidth, List<Dish> list) {
		mInflater = LayoutInflater.from(context);
		mGridWidth = gridWidth;
		mList = list == null ? new ArrayList<Dish>() : list;
	}

	/**
	 * The list is kept as given, not copied, and the grid is told to redraw.
	 */
	public void updateData(List<Dish> list) {
		mList = list == null ? new ArrayList<Dish>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names a different dish after updateData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.foodlife_dish_item, parent, false);
			// The square size is set once, when a cell is inflated; recycled cells keep it.
			convertView.findViewById(R.id.dishImage).setLayoutParams(new LinearLayout.LayoutParams(mGridWidth, mGridWidth));
		}
		Dish dish = mList.get(position);
		MyApplication app = MyApplication.getInstance();
		// Every bind requests the picture again, recycled cells included.
		app.imageLoader.displayImage(dish.image, (ImageView) convertView.findViewById(R.id.dishImage), app.nomalOptions);
		((TextView) convertView.findViewById(R.id.dishName)).setText(dish.name);
		return convertView;
	}
}
