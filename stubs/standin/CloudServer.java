// Stand-in for the appliance cloud: POST and GET /v1/<command> on 127.0.0.1, as DataHttpMain sends them.
package standin;

import com.branoro.ai.appliances.utility.AES128Coder;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Keeps accounts, homes (with their members) and appliances in memory. Every request's sign is
 * checked; the commands past login need a session. Replies are {"errorCode":"..","msg":"..",
 * "result":{..}}, gzipped when the client accepts it; accessToken and sn are encrypted with the
 * keys the client decrypts them with. Each command has its own method, chosen in answer().
 */
public class CloudServer {
	public static final String ROLE_PARENT = "1001";
	public static final String ROLE_MEMBER = "1002";

	public static final int ERROR_SIGN = 1002;
	public static final int ERROR_SESSION = 3106;
	public static final int ERROR_ACCOUNT = 3101;
	public static final int ERROR_PASSWORD = 3102;
	public static final int ERROR_HOME = 3201;

	private static class Account {
		int mUserId;
		String mAccount, mPassword, mNickname, mLoginId; // mPassword: sha256 of the password
		int mDefaultHomeId;
	}

	private static class Home {
		int mId;
		String mNumber, mName, mDes, mCreateTime;
		Map<Integer, String> mMembers = new LinkedHashMap<Integer, String>(); // user id -> role id
		List<Appliance> mAppliances = new ArrayList<Appliance>();
	}

	private static class Appliance {
		long mId;
		String mSn, mName, mDes;
		int mType;
	}

	private static class Session {
		Account mAccount;
		String mDataKey;
	}

	private final Map<String, Account> mAccounts = new LinkedHashMap<String, Account>();
	private final Map<Integer, Home> mHomes = new LinkedHashMap<Integer, Home>();
	private final Map<String, Session> mSessions = new HashMap<String, Session>();
	private final List<String> mReceived = new ArrayList<String>();
	private final SecureRandom mRandom = new SecureRandom();
	private int mNextUserId = 10001;
	private int mNextHomeId = 101;
	private long mNextApplianceId = 17592186044417L;
	private volatile long mDelay;
	private HttpServer mServer;
	private ExecutorService mExecutor;

	/** Starts on a free port of 127.0.0.1 and returns the port. */
	public int start() throws Exception {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/v1/", this::handle);
		mExecutor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "CloudServer");
			t.setDaemon(true);
			return t;
		});
		mServer.setExecutor(mExecutor);
		mServer.start();
		return getPort();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** The base URL for PropertyManager.CLOUD_URL. */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		mServer.stop(0);
		mExecutor.shutdownNow();
	}

	/** Holds every answer for this long, so a client can give up first. */
	public void setDelay(long millis) {
		mDelay = millis;
	}

	/** The commands received so far, in order. */
	public synchronized List<String> getReceived() {
		return new ArrayList<String>(mReceived);
	}

	public synchronized int addAccount(String account, String password, String nickname) {
		Account a = new Account();
		a.mUserId = mNextUserId++;
		a.mAccount = account;
		a.mPassword = sha256(password);
		a.mNickname = nickname;
		mAccounts.put(account, a);
		return a.mUserId;
	}

	/** A home created by the account, which becomes its parent; its first home is its default. */
	public synchronized int addHome(String account, String name, String des) {
		Account a = mAccounts.get(account);
		Home h = new Home();
		h.mId = mNextHomeId++;
		h.mNumber = String.valueOf(800000 + h.mId);
		h.mName = name;
		h.mDes = des;
		h.mCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		h.mMembers.put(a.mUserId, ROLE_PARENT);
		mHomes.put(h.mId, h);
		if (a.mDefaultHomeId == 0) {
			a.mDefaultHomeId = h.mId;
		}
		return h.mId;
	}

	public synchronized void setDefaultHome(String account, int homeId) {
		mAccounts.get(account).mDefaultHomeId = homeId;
	}

	/** An active appliance of the home; returns its id. */
	public synchronized long addAppliance(int homeId, String sn, int type, String name, String des) {
		Appliance d = new Appliance();
		d.mId = mNextApplianceId++;
		d.mSn = sn;
		d.mType = type;
		d.mName = name;
		d.mDes = des;
		mHomes.get(homeId).mAppliances.add(d);
		return d.mId;
	}

	private void handle(HttpExchange exchange) {
		try {
			String command = exchange.getRequestURI().getPath().substring("/v1/".length());
			String params = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
					: new String(readAll(exchange.getRequestBody()), "UTF-8");
			if (mDelay > 0) {
				Thread.sleep(mDelay);
			}
			JSONObject reply;
			synchronized (this) {
				mReceived.add(command);
				reply = checkAndAnswer(command, params == null ? "" : params);
			}
			byte[] body = (reply == null ? error(404, "unknown command " + command) : reply).toString().getBytes("UTF-8");
			String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
			if (accept != null && accept.contains("gzip")) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
					gzip.write(body);
				}
				body = zipped.toByteArray();
				exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			// JSON is UTF-8 by definition, so the type names no charset.
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			exchange.close();
		}
	}

	/** Checks the sign over the sorted parameters, then answers. */
	private JSONObject checkAndAnswer(String command, String params) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		List<String> items = new ArrayList<String>();
		String sign = null;
		for (String item : params.split("&")) {
			int eq = item.indexOf('=');
			if (item.isEmpty() || eq < 0) {
				continue;
			}
			String key = item.substring(0, eq);
			if (key.equals("sign")) {
				sign = item.substring(eq + 1);
			} else {
				items.add(item);
				p.put(key, item.substring(eq + 1));
			}
		}
		Collections.sort(items, (l, r) -> l.substring(0, l.indexOf('=')).compareTo(r.substring(0, r.indexOf('='))));
		if (sign == null || !sign.equals(sha256("/v1/" + command + String.join("&", items) + MideaApplication.SIGN_STR))) {
			return error(ERROR_SIGN, "sign error");
		}
		return answer(command, p);
	}

	private JSONObject answer(String command, Map<String, String> p) throws Exception {
		switch (command) {
		case "user/login/id/get":
			return loginId(p);
		case "user/login":
			return login(p);
		default:
			break;
		}
		Session session = mSessions.get(p.get("sessionId"));
		if (session == null) {
			return error(ERROR_SESSION, "session invalid, please log in");
		}
		switch (command) {
		case "homegroup/list/get":
			return homeList(session);
		case "appliance/list/get":
			return applianceList(session, p);
		case "user/password/modify":
			return modifyPassword(session, p);
		default:
			return null;
		}
	}

	private JSONObject loginId(Map<String, String> p) throws Exception {
		Account a = mAccounts.get(p.get("loginAccount"));
		if (a == null) {
			return error(ERROR_ACCOUNT, "account does not exist");
		}
		a.mLoginId = randomHex(16);
		return ok(new JSONObject().put("loginId", a.mLoginId));
	}

	/** The password is sha256(loginId + sha256(password)), with the last login id given out. */
	private JSONObject login(Map<String, String> p) throws Exception {
		Account a = mAccounts.get(p.get("loginAccount"));
		if (a == null) {
			return error(ERROR_ACCOUNT, "account does not exist");
		}
		if (a.mLoginId == null || !sha256(a.mLoginId + a.mPassword).equals(p.get("password"))) {
			return error(ERROR_PASSWORD, "wrong password");
		}
		Session session = new Session();
		session.mAccount = a;
		session.mDataKey = randomHex(8);
		String sessionId = randomHex(16);
		mSessions.put(sessionId, session);
		return ok(new JSONObject().put("sessionId", sessionId).put("userId", String.valueOf(a.mUserId))
				.put("nickname", a.mNickname)
				.put("accessToken", AES128Coder.encode(session.mDataKey, MideaApplication.DYNAMIC_KEY)));
	}

	private JSONObject homeList(Session session) throws Exception {
		JSONArray list = new JSONArray();
		for (Home h : mHomes.values()) {
			String role = h.mMembers.get(session.mAccount.mUserId);
			if (role != null) {
				list.put(new JSONObject().put("id", String.valueOf(h.mId)).put("number", h.mNumber)
						.put("isDefault", h.mId == session.mAccount.mDefaultHomeId ? "1" : "0")
						.put("name", h.mName).put("des", h.mDes).put("createTime", h.mCreateTime)
						.put("roleId", role));
			}
		}
		return ok(new JSONObject().put("list", list));
	}

	/** The sn goes out encrypted with the session's data key. */
	private JSONObject applianceList(Session session, Map<String, String> p) throws Exception {
		Home h = null;
		try {
			h = mHomes.get(Integer.valueOf(p.get("homegroupId")));
		} catch (NumberFormatException e) {
		}
		if (h == null || !h.mMembers.containsKey(session.mAccount.mUserId)) {
			return error(ERROR_HOME, "not a member of this home");
		}
		JSONArray list = new JSONArray();
		for (Appliance d : h.mAppliances) {
			list.put(new JSONObject().put("id", String.valueOf(d.mId)).put("onlineStatus", "1")
					.put("type", String.format("0x%02X", d.mType)).put("name", d.mName).put("des", d.mDes)
					.put("activeStatus", "1").put("sn", AES128Coder.encode(d.mSn, session.mDataKey)));
		}
		return ok(new JSONObject().put("list", list));
	}

	/** Both passwords come as AES128(sha256(password)) with the session's data key. */
	private JSONObject modifyPassword(Session session, Map<String, String> p) throws Exception {
		if (!session.mAccount.mPassword.equals(AES128Coder.decode(p.get("oldPassword"), session.mDataKey))) {
			return error(ERROR_PASSWORD, "wrong old password");
		}
		session.mAccount.mPassword = AES128Coder.decode(p.get("newPassword"), session.mDataKey);
		return ok(new JSONObject());
	}

	private static JSONObject ok(JSONObject result) throws Exception {
		return new JSONObject().put("errorCode", "0").put("msg", "ok").put("result", result);
	}

	private static JSONObject error(int code, String msg) {
		try {
			return new JSONObject().put("errorCode", String.valueOf(code)).put("msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		mRandom.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	private static String sha256(String value) {
		StringBuilder sb = new StringBuilder();
		try {
			for (byte x : MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", x));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
