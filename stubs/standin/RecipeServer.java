/* Stand-in for the recipe server http://admin.izhangchu.com/HandheldKitchen/api/fridge/ (izhangchu): sessions, dishes by name, hot dishes, dishes by food names and dish pictures, computed from the dishes it holds. */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Answers HTTP on a free loopback port from an in-memory dish list that addDish can extend, and
 * start must run before stop. A differentiate request adds a random hex session id to a shared
 * set, and every other non-image request needs a known sessionid or gets returncode 2. Dish
 * queries filter the list (all, by name substring, or by any food quoted as 'food' in foodnames),
 * number dishes from 1 by list position and split them into pages, giving returncode 1 past the
 * end. Image paths return a single-colour 40 by 40 PNG.
 */
public class RecipeServer {
	/** The dishes in hot order: name and the foods they are made of. */
	private static final String[][] DISHES = {
			{ "西红柿炒鸡蛋", "西红柿,鸡蛋" }, { "土豆烧牛肉", "土豆,牛肉" }, { "红烧肉", "猪肉" },
			{ "麻婆豆腐", "豆腐,猪肉" }, { "清蒸鱼", "鱼" }, { "鸡蛋羹", "鸡蛋" },
			{ "酸辣土豆丝", "土豆" }, { "宫保鸡丁", "鸡肉,花生" }, { "醋溜白菜", "白菜" },
			{ "番茄牛腩", "西红柿,牛肉" }, { "牛奶炖蛋", "牛奶,鸡蛋" }, { "可乐鸡翅", "鸡肉" },
			{ "蒜蓉西兰花", "西兰花" }, { "土豆泥", "土豆,牛奶" }, { "鱼香肉丝", "猪肉" },
			{ "凉拌黄瓜", "黄瓜" }, { "黄瓜炒蛋", "黄瓜,鸡蛋" }, { "白菜豆腐汤", "白菜,豆腐" } };
	/** The base url that the app names; the pictures' urls carry it as the real server's would. */
	private static final String BASE = "http://admin.izhangchu.com/HandheldKitchen/api/fridge";

	private final List<String[]> mDishes = new CopyOnWriteArrayList<String[]>(DISHES);
	private HttpServer mServer;
	private final Set<String> mSessions = new HashSet<String>();

	/** Binds a free port on 127.0.0.1 and returns it. */
	public int start() throws IOException {
		mServer = serve("/", this::handle);
		return mServer.getAddress().getPort();
	}

	/** A server on a free port of 127.0.0.1, started, that gives the requests under path to handler. */
	static HttpServer serve(String path, HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, handler);
		server.start();
		return server;
	}

	public void stop() {
		mServer.stop(0);
	}

	/** Adds a dish made of foods, last in hot order. */
	public void addDish(String name, String foods) {
		mDishes.add(new String[] { name, foods });
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = query(exchange);
		if (path.startsWith("/image/")) {
			int id = Integer.parseInt(path.substring(7, path.indexOf('.')));
			BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < 40 * 40; i++) {
				image.setRGB(i % 40, i / 40, 0x1e6fd9 + id * 0x0a0f00);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			send(exchange, out.toByteArray());
			return;
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		if (path.endsWith("/material!differentiate.do")) {
			String session = Long.toHexString(Double.doubleToLongBits(Math.random()));
			synchronized (mSessions) {
				mSessions.add(session);
			}
			reply.put("returncode", 0);
			reply.put("sessionid", session);
			send(exchange, reply);
			return;
		}
		synchronized (mSessions) {
			if (!mSessions.contains(q.get("sessionid"))) {
				reply.put("returncode", 2);
				reply.put("msg", "session invalid");
				send(exchange, reply);
				return;
			}
		}
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < mDishes.size(); i++) {
			boolean match = false;
			if (path.endsWith("/vegetable!getHotVegetable.do")) {
				match = true;
			} else if (path.endsWith("/vegetable!getVegetableByName.do")) {
				match = mDishes.get(i)[0].contains(q.get("dishname"));
			} else if (path.endsWith("/vegetable!getVegetableByFoodname.do")) {
				for (String food : mDishes.get(i)[1].split(",")) {
					match |= q.get("foodnames").contains("'" + food + "'");
				}
			}
			if (match) {
				Map<String, Object> dish = new LinkedHashMap<String, Object>();
				dish.put("id", String.valueOf(i + 1));
				dish.put("name", mDishes.get(i)[0]);
				dish.put("image", BASE + "/image/" + (i + 1) + ".png");
				dish.put("material", mDishes.get(i)[1]);
				found.add(dish);
			}
		}
		// The dishes are kept in hot order, so every list comes hot first.
		int pageRecord = Integer.parseInt(q.get("pageRecord"));
		int page = Integer.parseInt(q.get("page"));
		int from = (page - 1) * pageRecord;
		if (from >= found.size()) {
			reply.put("returncode", 1);
		} else {
			Map<String, Object> bean = new LinkedHashMap<String, Object>();
			bean.put("curPage", page);
			bean.put("maxPageNumber", (found.size() + pageRecord - 1) / pageRecord);
			reply.put("returncode", 0);
			reply.put("bean", bean);
			reply.put(path.endsWith("Foodname.do") ? "food" : "dish", found.subList(from, Math.min(from + pageRecord, found.size())));
		}
		send(exchange, reply);
	}

	/** The query's parameters, decoded. */
	static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	static void send(HttpExchange exchange, Object reply) throws IOException {
		send(exchange, new Gson().toJson(reply).getBytes("UTF-8"));
	}

	static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
