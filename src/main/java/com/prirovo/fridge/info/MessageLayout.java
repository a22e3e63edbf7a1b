/*
 * Shows the stored messages as the fourth page of the info screen and carries out that page's part
 * of the delete protocol. Messages come from app.operation and are shared with MessageAdapter as
 * the same list. A tap either toggles the row's checkbox in delete mode or marks the message read
 * and opens a screen chosen by its type. doDelete removes the checked messages from storage and
 * the list, then cancle turns selection off.
 */
package com.prirovo.fridge.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.community.ForumDetailActivity;
import com.prirovo.fridge.entity.FridgeFood;
import com.prirovo.fridge.entity.MessageBean;
import com.prirovo.fridge.foodcontrol.FoodDetailActivity;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.service.RepairActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 消息列表
 * 
 */
public class MessageLayout extends LinearLayout implements AdapterView.OnItemClickListener, InfoItemDeleteListener {

	private ListView mListView;
	private InfoActivity activity;
	private MessageAdapter mAdapter;
	private List<MessageBean> baseList;
	private MyApplication app;

	public MessageLayout(Context context) {
		super(context);
		activity = (InfoActivity) context;
		LayoutInflater.from(context).inflate(R.layout.info_message, this, true);
		setupView();
	}

	private void setupView() {
		app = MyApplication.getInstance();
		// The same list object is handed to the adapter, so removing from baseList also changes
		// what the adapter shows.
		baseList = app.operation.getAllMessage();

		mListView = (ListView) findViewById(R.id.mListView);
		mAdapter = new MessageAdapter(getContext(), baseList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * Called from InfoActivity's receiver; reloading also resets all selections.
	 */
	public void updateMessage() {
		baseList = app.operation.getAllMessage();
		mAdapter.updateData(baseList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A visible checkbox means the adapter is in delete mode, so the tap only toggles it, and
		// its listener records the change in selectMap.
		CheckBox cb = (CheckBox) view.findViewById(R.id.selectBox);
		if (cb.getVisibility() == View.VISIBLE) {
			cb.setChecked(!cb.isChecked());
		} else {
			MessageBean msg = baseList.get(position);
			// An unread message is marked read, saved, and the list rebound so its icon changes.
			if (msg.isRead == 0) {
				msg.isRead = 1;
				app.operation.updateMessage(msg);
				mAdapter.updateData(baseList);
			}

			// Types 1 and 2 look up a food whose name equals the title, the last match winning;
			// with no match only the name is passed to the detail screen.
			if (msg.type == 1 || msg.type == 2) {
				List<FridgeFood> allFoods = MyApplication.getInstance().getFridgeFood();
				FridgeFood food = null;
				for (FridgeFood fridgeFood : allFoods) {
					if (msg.title.equals(fridgeFood.foodname)) {
						food = fridgeFood;
					}
				}
				Intent intent = new Intent(activity, FoodDetailActivity.class);
				if (food == null) {
					intent.putExtra("foodName", msg.title);
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("fridgefood", food);
					intent.putExtra("bundle", bundle);
				}
				activity.startActivity(intent);
			} else if (msg.type == 3) {
				Intent intent = new Intent(activity, ForumDetailActivity.class);
				intent.putExtra("fid", msg.forumid);
				activity.startActivity(intent);
			} else if (msg.type == 4) {
				Intent intent = new Intent(activity, RepairActivity.class);
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Turns on the checkboxes without touching the selection, which setData left all false.
	 */
	@Override
	public void noticeDelete() {
		mAdapter.isDeleteMode = true;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Positions are turned into beans before anything is removed, so the indexes still match
	 * baseList; with checks at 0 and 2 of [a, b, c], a and c are deleted and [b] remains.
	 */
	@Override
	public void doDelete() {
		List<MessageBean> deleteList = new ArrayList<MessageBean>();
		HashMap<Integer, Boolean> map = mAdapter.selectMap;
		if (map != null) {
			Iterator<Integer> iter = map.keySet().iterator();
			while (iter.hasNext()) {
				int key = iter.next();
				if (map.get(key)) {
					deleteList.add(baseList.get(key));
				}
			}
		}
		app.operation.deleteMessage(deleteList);
		baseList.removeAll(deleteList);
		// updateData rebuilds selectMap for the shorter list, then cancle leaves delete mode.
		mAdapter.updateData(baseList);
		cancle();
	}

	/**
	 * Clears every stored check as well as the mode, so the next delete starts with nothing
	 * selected.
	 */
	@Override
	public void cancle() {
		mAdapter.isDeleteMode = false;
		HashMap<Integer, Boolean> map = mAdapter.selectMap;
		if (map != null) {
			Iterator<Integer> iter = map.keySet().iterator();
			while (iter.hasNext()) {
				int key = iter.next();
				map.put(key, false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
}
