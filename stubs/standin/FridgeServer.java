/* Stand-in for the fridge's own server http://203.0.113.8:8080/fridge/: the foods recommended from the fridge's consumption and the two analysis pages, computed from the consumption records it holds for one fridge. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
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

	private final String mFridgeId;
	private HttpServer mServer;

	/** A server of the fridge fridgeId; other fridges have given nothing out. */
	public FridgeServer(String fridgeId) {
		mFridgeId = fridgeId;
	}

	/** Binds a free port on 127.0.0.1 and returns it. */
	public int start() throws IOException {
		mServer = RecipeServer.serve("/fridge/", this::handle);
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = RecipeServer.query(exchange);
		// Per food, the grams given out in the last dateSize months, most given out first.
		Map<String, Integer> grams = new LinkedHashMap<String, Integer>();
		Map<String, Integer> times = new LinkedHashMap<String, Integer>();
		if (mFridgeId.equals(q.get("fridgeid"))) {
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
			List<Map<String, String>> obj1 = new ArrayList<Map<String, String>>();
			for (String food : foods.subList(0, Math.min(3, foods.size()))) {
				obj1.add(Map.of("foodname", food));
			}
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			reply.put("code", 0);
			reply.put("obj1", obj1);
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
