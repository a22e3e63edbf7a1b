// Stand-in for the appliance cloud and its push source: POST and GET /v1/<command> on 127.0.0.1, as DataHttpMain sends them, and GET /push.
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
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Keeps accounts, homes (with their members) and appliances in memory. Every request's sign is
 * checked; the commands past login need a session. Replies are {"errorCode":"..","msg":"..",
 * "result":{..}}, gzipped when the client accepts it; accessToken and sn are encrypted with the
 * keys the client decrypts them with. Each command has its own method, chosen in answer().
 * It is the push source too: GET /push?sessionId=.. is a logged-in user's channel, a long poll
 * answered with the user's queued push texts, one a line; push() queues them.
 */
public class CloudServer {
	private static final String ROLE_PARENT = "1001";
	private static final String ROLE_MEMBER = "1002";

	private static final int ERROR_SIGN = 1002;
	public static final int ERROR_SESSION = 3106;
	public static final int ERROR_ACCOUNT = 3101;
	public static final int ERROR_PASSWORD = 3102;
	private static final int ERROR_HOME = 3201;

	/** How long a poll of the push channel waits for a text: less than the app's read timeout. */
	private static final long PUSH_HOLD = 10000;

	private static class Account {
		int mUserId;
		String mAccount, mPassword, mNickname, mLoginId; // mPassword: sha256 of the password
		int mDefaultHomeId;
		Session mSession; // the newest, whose polls take the user's pushes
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
	private final Map<Integer, Queue<String>> mPushes = new HashMap<Integer, Queue<String>>(); // under this lock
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
		mServer.createContext("/push", this::poll);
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

	/** Queues a push text ("type;userId;body;deadline") for the channel of the user. */
	public synchronized void push(int userId, String text) {
		pushes(userId).add(text);
		notifyAll();
	}

	private synchronized Queue<String> pushes(int userId) {
		Queue<String> queue = mPushes.get(userId);
		if (queue == null) {
			queue = new ArrayDeque<String>();
			mPushes.put(userId, queue);
		}
		return queue;
	}

	/** A push of the cloud's own, with a deadline a day on. */
	private void push(int userId, String type, JSONObject body) {
		String deadline = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L));
		push(userId, type + ";" + userId + ";" + body + ";" + deadline);
	}

	/**
	 * One poll of a channel: the texts queued for the session's user, waiting for the first; a poll
	 * of a session that is no longer the user's newest leaves them to the newest.
	 */
	private void poll(HttpExchange exchange) {
		try {
			String query = exchange.getRequestURI().getRawQuery();
			Session session;
			synchronized (this) {
				session = mSessions.get(query == null ? "" : query.substring(query.indexOf('=') + 1));
			}
			if (session == null) {
				exchange.sendResponseHeaders(403, -1);
				exchange.close();
				return;
			}
			StringBuilder texts = new StringBuilder();
			synchronized (this) {
				Queue<String> queue = pushes(session.mAccount.mUserId);
				long end = System.currentTimeMillis() + PUSH_HOLD;
				for (long left = PUSH_HOLD; queue.isEmpty() && left > 0; left = end - System.currentTimeMillis()) {
					wait(left);
				}
				if (session.mAccount.mSession == session) {
					for (String text = queue.poll(); text != null; text = queue.poll()) {
						texts.append(text).append('\n');
					}
				}
			}
			byte[] body = texts.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			exchange.close();
		}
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
		case "homegroup/member/invite/response":
			return inviteResponse(session, p);
		case "homegroup/member/join/response":
			return joinResponse(session, p);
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
		a.mSession = session;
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
		Home h = home(p.get("homegroupId"));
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

	/**
	 * The answer of a user invited by a home's parent (loginAccount): accepted, the user joins the
	 * home as a member; the parent is told by a "homegroup/member/add/response" push.
	 */
	private JSONObject inviteResponse(Session session, Map<String, String> p) throws Exception {
		Home h = home(p.get("homegroupId"));
		Account parent = mAccounts.get(p.get("loginAccount"));
		if (h == null || parent == null || !ROLE_PARENT.equals(h.mMembers.get(parent.mUserId))) {
			return error(ERROR_HOME, "no invitation to this home");
		}
		boolean accept = "1".equals(p.get("accept"));
		if (accept) {
			h.mMembers.put(session.mAccount.mUserId, ROLE_MEMBER);
		}
		push(parent.mUserId, "homegroup/member/add/response", new JSONObject().put("accept", accept ? "1" : "0")
				.put("loginAccount", session.mAccount.mAccount).put("homegroupNumber", h.mNumber)
				.put("homegroupId", String.valueOf(h.mId))
				.put("tips", session.mAccount.mNickname + (accept ? " joined " : " declined ") + h.mName));
		return ok(new JSONObject());
	}

	/**
	 * A parent's answer to a user's (userId) request to join the home: accepted, the user joins it
	 * as a member; the user is told by a "homegroup/member/join/response" push.
	 */
	private JSONObject joinResponse(Session session, Map<String, String> p) throws Exception {
		Home h = home(p.get("homegroupId"));
		if (h == null || !ROLE_PARENT.equals(h.mMembers.get(session.mAccount.mUserId))) {
			return error(ERROR_HOME, "not the parent of this home");
		}
		Account member = null;
		for (Account a : mAccounts.values()) {
			if (String.valueOf(a.mUserId).equals(p.get("userId"))) {
				member = a;
			}
		}
		if (member == null) {
			return error(ERROR_ACCOUNT, "account does not exist");
		}
		boolean accept = "1".equals(p.get("accept"));
		if (accept) {
			h.mMembers.put(member.mUserId, ROLE_MEMBER);
		}
		push(member.mUserId, "homegroup/member/join/response", new JSONObject().put("accept", accept ? "1" : "0")
				.put("adminAccount", session.mAccount.mAccount).put("memAccount", member.mAccount)
				.put("homegroupNumber", h.mNumber).put("homegroupId", String.valueOf(h.mId))
				.put("tips", h.mName + (accept ? " took you in" : " declined your request")));
		return ok(new JSONObject());
	}

	private Home home(String id) {
		try {
			return mHomes.get(Integer.valueOf(id));
		} catch (NumberFormatException e) {
			return null;
		}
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
