/* Stand-in for the fridge's own server http://203.0.113.8:8080: for one fridge and its user, the foods recommended from the fridge's consumption and the two analysis pages, the shopping list, the user's collected dishes, the forum with its replies, and the user's avatar (upload and picture), computed from the records it holds and keeps. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FridgeServer {
	/** The foods: name, type, and protein, fat, carbohydrate in g per 100 g. */
	private static final String[][] FOODS = { { "西红柿", "蔬菜", "0.9", "0.2", "3.9" }, { "鸡蛋", "蛋类", "13.3", "8.8", "2.8" },
			{ "牛奶", "奶类", "3.0", "3.2", "3.4" }, { "牛肉", "肉类", "20.2", "2.3", "1.2" }, { "土豆", "蔬菜", "2.0", "0.2", "17.2" },
			{ "白菜", "蔬菜", "1.5", "0.1", "3.2" }, { "鱼", "水产", "18.0", "1.0", "0" } };
	/** What the fridge gave out: food, days ago, grams. */
	private static final String[][] CONSUMPTION = { { "西红柿", "3", "200" }, { "西红柿", "10", "150" }, { "西红柿", "20", "200" },
			{ "鸡蛋", "5", "100" }, { "鸡蛋", "15", "100" }, { "牛奶", "8", "250" }, { "牛肉", "35", "300" }, { "牛肉", "40", "200" },
			{ "牛肉", "45", "250" }, { "牛肉", "50", "300" }, { "土豆", "38", "300" }, { "土豆", "42", "200" }, { "土豆", "55", "250" },
			{ "白菜", "70", "400" }, { "鱼", "80", "500" } };
	private static final String[] ELEMENTS = { "蛋白质", "脂肪", "碳水化合物" };

	/** The fridge's shopping list: record id, food, dish, food type. */
	private static final String[][] SHOPPING = { { "12", "西红柿", "西红柿炒鸡蛋", "蔬菜" }, { "13", "鸡蛋", "西红柿炒鸡蛋", "蛋类" },
			{ "14", "牛肉", "土豆烧牛肉", "肉类" }, { "15", "土豆", "土豆烧牛肉", "蔬菜" } };
	/** The user's collected dishes: the recipe server's id, name, foods. */
	private static final String[][] COLLECTIONS = { { "1", "西红柿炒鸡蛋", "西红柿,鸡蛋" }, { "5", "清蒸鱼", "鱼" }, { "11", "牛奶炖蛋", "牛奶,鸡蛋" } };
	/** The forum's topics (fid, title, content, author) and replies (fid, author, content). */
	private static final String[][] TOPICS = { { "1", "冰箱里的西红柿能放多久？", "买了一箱西红柿，放冰箱能放多久？", "李四" },
			{ "2", "分享一个土豆的做法", "土豆切丝，大火快炒。", "王五" } };
	private static final String[][] REPLIES = { { "1", "王五", "一周左右" } };

	private final String mFridgeId;
	private final String mCid;
	private final List<String[]> mShopping = new ArrayList<String[]>(Arrays.asList(SHOPPING));
	private final List<String[]> mCollections = new ArrayList<String[]>(Arrays.asList(COLLECTIONS));
	private final List<String[]> mReplies = new ArrayList<String[]>(Arrays.asList(REPLIES));
	private final Map<String, byte[]> mPhotos = new HashMap<String, byte[]>();
	private HttpServer mServer;

	/** A server of the fridge fridgeId and its user cid; other fridges and users have nothing. */
	public FridgeServer(String fridgeId, String cid) {
		mFridgeId = fridgeId;
		mCid = cid;
	}

	/** Binds a free port on 127.0.0.1 and returns it. */
	public int start() throws IOException {
		mServer = RecipeServer.serve("/", this::handle);
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = RecipeServer.query(exchange);
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("code", 0);
		boolean fridge = mFridgeId.equals(q.get("fridgeid"));
		boolean user = mCid.equals(q.get("cid"));
		if (path.startsWith("/fridgeimage/photo/")) {
			byte[] photo = mPhotos.get(path.substring(19, path.lastIndexOf('.')));
			if (photo == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			} else {
				RecipeServer.send(exchange, photo);
			}
			return;
		} else if (path.endsWith("/customerAction!uploadPersonalPt.action")) {
			// The picture is the multipart body's file part.
			byte[] body = exchange.getRequestBody().readAllBytes();
			String raw = new String(body, "ISO-8859-1");
			mPhotos.put(q.get("cid"), Arrays.copyOfRange(body, raw.indexOf("\r\n\r\n", raw.indexOf("filename=")) + 4, raw.lastIndexOf("\r\n--")));
		} else if (path.endsWith("/buyAction!getBuyInfo.action")) {
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			for (String[] s : fridge ? mShopping : new ArrayList<String[]>()) {
				items.add(Map.of("recordid", s[0], "foodname", s[1], "dishname", s[2], "basetype", s[3]));
			}
			reply.put("code", items.isEmpty() ? 3 : 0);
			reply.put("obj1", items);
		} else if (path.endsWith("/buyAction!deleteBuyInfo.action")) {
			reply.put("code", fridge && mShopping.removeIf(s -> Arrays.asList(q.get("recordids").split(",")).contains(s[0])) ? 0 : 1);
		} else if (path.endsWith("/collectAction!getCollectInfo.action")) {
			List<Map<String, String>> dishes = new ArrayList<Map<String, String>>();
			for (String[] c : user ? mCollections : new ArrayList<String[]>()) {
				dishes.add(Map.of("id", c[0], "name", c[1], "material", c[2], "image",
						"http://admin.izhangchu.com/HandheldKitchen/api/fridge/image/" + c[0] + ".png"));
			}
			reply.put("obj1", dishes);
		} else if (path.endsWith("/collectAction!deleteCollectInfo.action")) {
			reply.put("code", user && mCollections.removeIf(c -> Arrays.asList(q.get("ids").split(",")).contains(c[0])) ? 0 : 1);
		} else if (path.endsWith("/forumAction!getForumList.action")) {
			List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
			for (String[] t : TOPICS) {
				topics.add(topic(t[0]));
			}
			reply.put("obj1", topics);
		} else if (path.endsWith("/forumAction!getForumDetail.action") || path.endsWith("/forumAction!replyForum.action")) {
			if (path.endsWith("/forumAction!replyForum.action")) {
				mReplies.add(new String[] { q.get("fid"), q.get("username"), q.get("content") });
			}
			List<Map<String, String>> replies = new ArrayList<Map<String, String>>();
			for (String[] r : mReplies) {
				if (r[0].equals(q.get("fid"))) {
					replies.add(Map.of("username", r[1], "content", r[2]));
				}
			}
			reply.put("obj1", topic(q.get("fid")));
			reply.put("obj2", replies);
		} else {
			analysis(exchange, path, q, fridge);
			return;
		}
		RecipeServer.send(exchange, reply);
	}

	/** The topic fid with the count of its replies. */
	private Map<String, Object> topic(String fid) {
		Map<String, Object> topic = new LinkedHashMap<String, Object>();
		for (String[] t : TOPICS) {
			if (t[0].equals(fid)) {
				topic.put("fid", Integer.parseInt(t[0]));
				topic.put("title", t[1]);
				topic.put("content", t[2]);
				topic.put("username", t[3]);
				topic.put("replycount", mReplies.stream().filter(r -> r[0].equals(fid)).count());
			}
		}
		return topic;
	}

	/** The recommended foods and the two analysis pages. */
	private void analysis(HttpExchange exchange, String path, Map<String, String> q, boolean fridge) throws IOException {
		// Per food, the grams given out in the last dateSize months, most given out first.
		Map<String, Integer> grams = new LinkedHashMap<String, Integer>();
		Map<String, Integer> times = new LinkedHashMap<String, Integer>();
		if (fridge) {
			int days = 30 * Integer.parseInt(q.get("dateSize"));
			for (String[] c : CONSUMPTION) {
				if (Integer.parseInt(c[1]) <= days) {
					grams.merge(c[0], Integer.parseInt(c[2]), Integer::sum);
					times.merge(c[0], 1, Integer::sum);
				}
			}
		}
		List<String> foods = new ArrayList<String>(times.keySet());
		foods.sort((a, b) -> times.get(b) - times.get(a));
		if (path.endsWith("/consumptionAction!recommendFoodList.action")) {
			List<Map<String, String>> recommended = new ArrayList<Map<String, String>>();
			for (String food : foods.subList(0, Math.min(3, foods.size()))) {
				recommended.add(Map.of("foodname", food));
			}
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			reply.put("code", 0);
			reply.put("obj1", recommended);
			RecipeServer.send(exchange, reply);
			return;
		}
		boolean byType = path.endsWith("/app/mobiletypeanalyse.html");
		Map<String, Double> share = new LinkedHashMap<String, Double>();
		for (String food : foods) {
			for (String[] f : FOODS) {
				if (f[0].equals(food)) {
					if (byType) {
						share.merge(f[1], (double) grams.get(food), Double::sum);
					} else {
						for (int i = 0; i < ELEMENTS.length; i++) {
							share.merge(ELEMENTS[i], grams.get(food) * Double.parseDouble(f[2 + i]) / 100, Double::sum);
						}
					}
				}
			}
		}
		StringBuilder html = new StringBuilder("<html><body><h3>").append(byType ? "食物类型分析" : "营养元素分析").append("</h3><table>");
		for (Map.Entry<String, Double> e : share.entrySet()) {
			html.append(String.format("<tr><td>%s</td><td>%.1f g</td></tr>", e.getKey(), e.getValue()));
		}
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		RecipeServer.send(exchange, html.append("</table></body></html>").toString().getBytes("UTF-8"));
	}
}
