package com.prirovo.fridge.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirovo.fridge.R;
import com.prirovo.fridge.community.ForumDetailActivity;
import com.prirovo.fridge.entity.ForumTitle;
import com.prirovo.fridge.util.ConnectThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 社区: the forum's topics; a tap opens the topic, which hands back the topic as it left it.
 */
public class CommunityLayout extends LinearLayout implements AdapterView.OnItemClickListener {
	private static final String TAG = "CommunityLayout";
	private ListView mListView;
	private List<ForumTitle> mTitles = new ArrayList<ForumTitle>();
	private ConnectThread connectThread;

	public CommunityLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.info_message, this, true);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(this);
		connectThread = new ConnectThread(handler, 1, "http://203.0.113.8:8080/fridge/forumAction!getForumList.action");
	}

	private void showTitles() {
		List<String> rows = new ArrayList<String>();
		for (ForumTitle title : mTitles) {
			rows.add(title.title + " (" + title.replycount + "回复)");
		}
		mListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject jo = new JSONObject((String) msg.obj);
				if (jo.getInt("code") == 0) {
					mTitles = new Gson().fromJson(jo.getString("obj1"), new TypeToken<List<ForumTitle>>() {
					}.getType());
					showTitles();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getContext(), ForumDetailActivity.class);
		intent.putExtra("fid", mTitles.get(position).fid);
		((Activity) getContext()).startActivityForResult(intent, 102);
	}

	public void updateReplyForum(ForumTitle forumTitle) {
		for (int i = 0; i < mTitles.size(); i++) {
			if (mTitles.get(i).fid == forumTitle.fid) {
				mTitles.set(i, forumTitle);
			}
		}
		showTitles();
	}

	public void onActivityDestroy() {
		if (connectThread != null) {
			connectThread.stopSendMess();
		}
	}
}
