/*
 * Backs the shopping list ListView. It holds the rows of one tab and a position-to-checked map
 * used while rows can be picked for deletion. setData rebuilds that map whenever the list is
 * replaced, and it pre-checks rows whose recordid appears among the given id strings. getView
 * binds each row's check box to the map, so the user's toggles write back into it.
 * ShoppingListLayout reads and edits selectMap and isDeleteMode directly, then calls
 * notifyDataSetChanged.
 */
package com.prirovo.fridge.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.ShoppingList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingListAdapter extends BaseAdapter {
	public boolean isDeleteMode = false;
	/**
	 * Keyed by row position in the current list, so its entries mean something only for that list.
	 * It stays null until a non-null list is set.
	 */
	public HashMap<Integer, Boolean> selectMap;
	private LayoutInflater inflater;
	private List<ShoppingList> list;

	public ShoppingListAdapter(Context context, List<ShoppingList> list) {
		setData(list, null);
		inflater = LayoutInflater.from(context);
	}

	public void updateShoppinglist(List<ShoppingList> list, List<String> selectId) {
		setData(list, selectId);
		notifyDataSetChanged();
	}

	/**
	 * A null list becomes an empty list and leaves selectMap as it was. For example, ids ["7"]
	 * with rows of recordid 3 and 7 give {0=false, 1=true}.
	 */
	private void setData(List<ShoppingList> list, List<String> selectId) {
		if (list == null) {
			this.list = new ArrayList<ShoppingList>();
		} else {
			this.list = list;
			selectMap = new HashMap<Integer, Boolean>();
			if (selectId == null) {
				for (int i = 0; i < list.size(); i++) {
					selectMap.put(i, false);
				}
			} else {
				for (int i = 0; i < list.size(); i++) {
					if (selectId.contains("" + list.get(i).recordid)) {
						selectMap.put(i, true);
					} else {
						selectMap.put(i, false);
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.info_buylist_item, parent, false);
			holder.selectBox = (CheckBox) convertView.findViewById(R.id.selectBox);
			holder.dishName = (TextView) convertView.findViewById(R.id.dishName);
			holder.line = (TextView) convertView.findViewById(R.id.line);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener is replaced before setChecked runs. On a recycled view, restoring the check
		// then writes to this row's position and not to the row the view showed before.
		holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				selectMap.put(position, isChecked);
			}
		});

		if (isDeleteMode) {
			holder.selectBox.setVisibility(View.VISIBLE);
			holder.selectBox.setChecked(selectMap.get(position));
		} else {
			holder.selectBox.setVisibility(View.GONE);
		}

		ShoppingList sl = list.get(position);
		holder.dishName.setText(sl.foodname + "(" + sl.dishname + ")");
		// The line view is shown only for state 1 and stays invisible for any other state.
		holder.line.setVisibility((sl.state == 1) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	private class ViewHolder {
		CheckBox selectBox;
		TextView dishName;
		TextView line;
	}
}
