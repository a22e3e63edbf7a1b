/*
 * Shows one forum topic with its replies and posts replies to it. getDetail and onClick each start
 * a ConnectThread whose answer comes back to handler, tagged SC_DETAIL or SC_REPLY in msg.what.
 * handler parses the JSON and fills the views for a detail; for a reply it sets the activity's
 * result and loads the detail again. Only the latest thread is kept in connectThread, and
 * onDestroy stops it.
 */
package com.prirovo.fridge.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.ForumTitle;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子详情: the topic "fid" with its replies, and a reply to it. The topic as it stands after a
 * reply goes back in "bundle"/"forumTitle".
 */
public class ForumDetailActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "ForumDetailActivity";
	private final int SC_DETAIL = 1;
	private final int SC_REPLY = 2;
	private int fid;
	private EditText replyText;
	private ConnectThread connectThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.community_detail);
		// Without the extra, fid is 0 and that id is requested.
		fid = getIntent().getIntExtra("fid", 0);
		replyText = (EditText) findViewById(R.id.replyText);
		replyText.setHint("回复");
		((TextView) findViewById(R.id.send)).setText("发送");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
		getDetail();
	}

	private void getDetail() {
		// No further call follows the constructor; the answer is read by handler under SC_DETAIL.
		connectThread = new ConnectThread(handler, SC_DETAIL, "http://203.0.113.8:8080/fridge/forumAction!getForumDetail.action?fid=" + fid);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (!TextUtils.isEmpty(replyText.getText().toString().trim())) {
			// The user name and the content are URL-encoded; the numeric ids are appended as they
			// are.
			connectThread = new ConnectThread(handler, SC_REPLY, "http://203.0.113.8:8080/fridge/forumAction!replyForum.action?fid=" + fid + "&cid="
					+ Constant.cid + "&username=" + encode(Constant.username) + "&content=" + encode(replyText.getText().toString().trim()));
		}
	}

	/** The value (null as "null", as it was written before) as a form sends it in a url's query. */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// msg.obj must be the answer's JSON text. A parse failure or a missing field ends
				// in the catch and leaves the screen as it was.
				JSONObject jo = new JSONObject((String) msg.obj);
				// A nonzero code is dropped without telling the user.
				if (jo.getInt("code") != 0) {
					return;
				}
				// Both kinds of answer carry the topic in obj1 as JSON text, which Gson maps onto
				// ForumTitle.
				ForumTitle title = new Gson().fromJson(jo.getString("obj1"), ForumTitle.class);
				if (msg.what == SC_REPLY) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("forumTitle", title);
					// The result is set on every successful reply, so when the user replies twice
					// the topic from the last reply is what the caller gets.
					setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
					replyText.setText("");
					// The list is refreshed by asking the server again rather than appending the
					// reply locally; this also replaces connectThread.
					getDetail();
				} else {
					((TextView) findViewById(R.id.forumTitle)).setText(title.title);
					((TextView) findViewById(R.id.forumContent)).setText(title.username + ": " + title.content);
					List<String> rows = new ArrayList<String>();
					// obj2 holds the replies in order; each row reads the user name, a colon and
					// the content.
					JSONArray replies = jo.getJSONArray("obj2");
					for (int i = 0; i < replies.length(); i++) {
						rows.add(replies.getJSONObject(i).getString("username") + ": " + replies.getJSONObject(i).getString("content"));
					}
					((ListView) findViewById(R.id.mListView)).setAdapter(new ArrayAdapter<String>(ForumDetailActivity.this,
							android.R.layout.simple_list_item_1, rows));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// connectThread holds only the last request started, so that is the one stopped.
		if (connectThread != null) {
			connectThread.stopSendMess();
		}
		super.onDestroy();
	}
}
