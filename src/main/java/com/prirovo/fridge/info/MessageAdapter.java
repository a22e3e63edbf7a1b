/*
 * Binds MessageBean rows for the message list, showing either a read-state icon or a selection
 * checkbox depending on isDeleteMode. selectMap maps each row position to its checked state and is
 * rebuilt with all false whenever a non-null list is set. MessageLayout flips isDeleteMode and
 * reads selectMap to find which messages to delete.
 */
package com.prirovo.fridge.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.MessageBean;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息Adapter
 * 
 */
public class MessageAdapter extends BaseAdapter {

	private List<MessageBean> list;
	private LayoutInflater inflater;
	private MyApplication app;
	/**
	 * Keys are row positions in list, so the map is only valid until the list changes.
	 */
	public HashMap<Integer, Boolean> selectMap;
	public boolean isDeleteMode;

	public MessageAdapter(Context context, List<MessageBean> list) {
		setData(list);
		inflater = LayoutInflater.from(context);
		app = MyApplication.getInstance();
	}

	public void updateData(List<MessageBean> list) {
		setData(list);
		notifyDataSetChanged();
	}

	/**
	 * A null list becomes an empty list and leaves selectMap as it was; a non-null list resets
	 * every position to unchecked.
	 */
	public void setData(List<MessageBean> list) {
		if (list == null) {
			this.list = new ArrayList<MessageBean>();
		} else {
			this.list = list;
			selectMap = new HashMap<Integer, Boolean>();
			for (int i = 0; i < list.size(); i++) {
				selectMap.put(i, false);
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
		// Row ids are not used, so every row reports 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.info_message_item, parent, false);
			holder.isReadIcon = (ImageView) convertView.findViewById(R.id.isReadIcon);
			holder.messageIcon = (ImageView) convertView.findViewById(R.id.messageIcon);
			holder.selectBox = (CheckBox) convertView.findViewById(R.id.selectBox);
			holder.messageTitle = (TextView) convertView.findViewById(R.id.messageTitle);
			holder.createDate = (TextView) convertView.findViewById(R.id.createDate);
			holder.messageContent = (TextView) convertView.findViewById(R.id.messageContent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is attached again on every bind so a recycled row records checks for its
		// current position; attaching it before setChecked below keeps the old position from
		// receiving this row's state.
		holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				selectMap.put(position, isChecked);
			}
		});
		MessageBean bean = list.get(position);

		// isRead of 1 shows the read icon; any other value shows unread.
		holder.isReadIcon.setImageResource(bean.isRead == 1 ? R.drawable.info_message_read : R.drawable.info_message_unread);
		holder.messageTitle.setText(bean.title + "");
		holder.messageContent.setText(bean.content);
		holder.createDate.setText(CommonUtil.getFormatDate(bean.time));
		// A null or empty url shows the placeholder icon instead of loading an image.
		if (!TextUtils.isEmpty(bean.url)) {
			app.imageLoader.displayImage(bean.url, holder.messageIcon, app.nomalOptions);
		} else {
			holder.messageIcon.setImageResource(R.drawable.ic_none);
		}

		// In delete mode the checkbox replaces the read icon and shows the stored selection for
		// this position.
		if (isDeleteMode) {
			holder.isReadIcon.setVisibility(View.GONE);
			holder.selectBox.setVisibility(View.VISIBLE);
			holder.selectBox.setChecked(selectMap.get(position));
		} else {
			holder.isReadIcon.setVisibility(View.VISIBLE);
			holder.selectBox.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView messageTitle, messageContent, createDate;
		ImageView isReadIcon, messageIcon;
		CheckBox selectBox;
	}
}
