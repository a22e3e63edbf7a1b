package com.prirovo.fridge.util;

import android.os.Handler;
import android.os.Message;

import com.branoro.ai.appliances.utility.HelperLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Starts at once, GETs the url and hands the body to the handler as Message(what, body); the body
 * is empty when the request failed. After stopSendMess nothing reaches the handler.
 */
public class ConnectThread extends Thread {
	private static final String TAG = "ConnectThread";
	private Handler mHandler;
	private int mWhat;
	private String mUrl;
	private volatile boolean mStop;

	public ConnectThread(Handler handler, int what, String url) {
		mHandler = handler;
		mWhat = what;
		mUrl = url;
		start();
	}

	@Override
	public void run() {
		String body = "";
		try {
			// The query is sent as written, with its escapes; only what a url can't carry (spaces,
			// Chinese) is escaped.
			URL u = new URL(CommonUtil.getUrl(mUrl));
			URI uri;
			try {
				uri = new URI(u.toString());
			} catch (URISyntaxException e) { // a space or another character that a url can't hold
				uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
			}
			URL url = new URL(uri.toASCIIString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				body = read(conn.getInputStream());
			}
			conn.disconnect();
		} catch (Exception e) {
			HelperLog.log(TAG, "run", e);
		}
		if (!mStop) {
			Message.obtain(mHandler, mWhat, body).sendToTarget();
		}
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	public void stopSendMess() {
		mStop = true;
	}
}
