package shopserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop's back end (the account, circle, market, mall and push services behind
 * /weblogin/infojson/): keeps the seed tables in memory and answers each service from them and from
 * the request, in the JSON shapes the app reads. "0" answers nothing found or a refusal.
 */
final class Shop {
	private static final int PAGE = 5;

	private final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	/** http://host:port of the request being answered: pictures and pages are addressed on it. */
	private String base;

	/** Reads the seed: "[table]", a line of field names, then rows of fields split by "|". */
	Shop(InputStream seed) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(seed, StandardCharsets.UTF_8));
		List<Map<String, String>> table = null;
		String[] names = null;
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[")) {
				table = rows(line.substring(1, line.indexOf(']')));
				names = null;
			} else if (names == null) {
				names = line.split("\\|", -1);
			} else {
				String[] v = line.split("\\|", -1);
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < names.length; i++) {
					row.put(names[i], i < v.length ? v[i] : "");
				}
				table.add(row);
			}
		}
	}

	/** The answer of service name (the file name of its URL), or null when there is no such service. */
	synchronized String answer(String name, Map<String, String> p, String base) {
		this.base = base;
		switch (name) {
		case "user_login.aspx":
			return login(p);
		case "user_register.aspx":
			return register(p);
		case "user_findpwd.aspx":
			return findPassword(p);
		case "user_update.aspx":
			return updateUser(p);
		case "circle_category.aspx":
			return categories(p);
		case "order_list.aspx":
			return orders(p);
		case "circle_shop_list.aspx":
			return sellers(p);
		case "circle_product_list.aspx":
			return products(p);
		case "circle_recommend.aspx":
			return recommend(p);
		case "circle_weixin.aspx":
			return weixin(p);
		case "market_list.aspx":
			return marketList(p);
		case "market_pinglun_list.aspx":
			return comments(p);
		case "market_pinglun.aspx":
			return comment(p);
		case "market_detail.aspx":
			return marketDetail(p);
		case "market_news_list.aspx":
			return news(p);
		case "classify_list.aspx":
			return classify(p);
		case "area_list.aspx":
			return areas(p);
		case "home_index.aspx":
			return home(p);
		case "app_version.aspx":
			return version(p);
		case "push_list.aspx":
			return pushList(p);
		case "push_delete.aspx":
			return pushDelete(p);
		case "mall_index_list.asp":
			return mallIndex(p);
		case "mall_list.asp":
			return mallList(p);
		case "mall_detail.asp":
			return mallDetail(p);
		case "mall_activity.aspx":
			return mallActivity(p);
		default:
			return null;
		}
	}

	/** A web page (goods, market goods, news, push message or weixin page) as HTML, or null. */
	synchronized String page(String kind, String id, String base) {
		this.base = base;
		Map<String, String> r;
		String title, body, pic = "";
		if ("goods".equals(kind) && (r = row("mall", id)) != null) {
			title = r.get("title");
			body = r.get("content") + " ￥" + r.get("sell_price");
			pic = r.get("pics").split(";")[0];
		} else if ("market".equals(kind) && (r = row("market", id)) != null) {
			title = r.get("title");
			body = r.get("content") + " ￥" + r.get("sell_price");
			pic = r.get("img");
		} else if ("news".equals(kind) && (r = row("news", id)) != null) {
			title = r.get("title");
			body = r.get("content");
			pic = r.get("pic");
		} else if ("push".equals(kind) && (r = row("push", id)) != null) {
			title = r.get("title");
			body = r.get("content");
		} else if ("page".equals(kind) && (r = row("pages", id)) != null) {
			title = r.get("title");
			body = r.get("body");
		} else {
			return null;
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
				+ html(title) + "</h1>" + (pic.isEmpty() ? "" : "<img src=\"" + abs(pic) + "\">") + "<p>"
				+ html(body) + "</p></body></html>";
	}

	// ---- account ----

	private String login(Map<String, String> p) {
		for (Map<String, String> u : rows("users")) {
			if (u.get("username").equals(get(p, "username")) && u.get("password").equals(get(p, "password"))) {
				return Json.obj("id", u.get("id"), "grade", u.get("grade"), "username", u.get("username"),
						"password", u.get("password"), "mobile", u.get("mobile"), "imghead", abs(u.get("imghead")),
						"buy_num", String.valueOf(where("orders", "userid", u.get("id")).size())).toString();
			}
		}
		return "0";
	}

	/** 1 registered; -1 name, -2 mobile, -3 e-mail already taken; 0 name or password missing. */
	private String register(Map<String, String> p) {
		String name = get(p, "username"), mobile = get(p, "mobile"), email = get(p, "email");
		if (name.isEmpty() || get(p, "password").isEmpty()) {
			return "0";
		}
		if (!where("users", "username", name).isEmpty()) {
			return "-1";
		}
		if (!mobile.isEmpty() && !where("users", "mobile", mobile).isEmpty()) {
			return "-2";
		}
		if (!email.isEmpty() && !where("users", "email", email).isEmpty()) {
			return "-3";
		}
		Map<String, String> u = new LinkedHashMap<String, String>();
		u.put("id", newId("users"));
		u.put("username", name);
		u.put("password", get(p, "password"));
		u.put("mobile", mobile);
		u.put("email", email);
		u.put("grade", "1");
		u.put("imghead", "/img/head.png");
		rows("users").add(u);
		return "1";
	}

	/** 1 when a user has the given mobile or e-mail (the password goes out to it). */
	private String findPassword(Map<String, String> p) {
		String mobile = get(p, "mobile"), email = get(p, "email");
		boolean found = !mobile.isEmpty() && !where("users", "mobile", mobile).isEmpty()
				|| !email.isEmpty() && !where("users", "email", email).isEmpty();
		return found ? "1" : "0";
	}

	private String updateUser(Map<String, String> p) {
		Map<String, String> u = row("users", get(p, "userid"));
		if (u == null) {
			return "0";
		}
		for (String f : new String[] { "mobile", "password" }) {
			if (!get(p, f).isEmpty()) {
				u.put(f, get(p, f));
			}
		}
		return "1";
	}

	// ---- circle ----

	/** The trades (mode 0 classifications) of the circle, each with its sub-trades. */
	private String categories(Map<String, String> p) {
		List<Json> list = new ArrayList<Json>();
		for (Map<String, String> c : classes(get(p, "circleid"), "0")) {
			if (!c.get("parentid").equals("0")) {
				continue;
			}
			List<Json> children = new ArrayList<Json>();
			for (Map<String, String> k : where("classify", "parentid", c.get("id"))) {
				children.add(Json.obj("name", k.get("name"), "srcdetail", abs(k.get("pic")), "FartherId",
						c.get("id"), "headid", k.get("id")));
			}
			list.add(Json.obj("headid", c.get("id"), "name", c.get("name"), "srcdetail", abs(c.get("pic")),
					"Childrens", children));
		}
		return wrap("CircleCategory", "CircleCategoryList", list);
	}

	/** Sellers of the circle in an area (or its streets), ordered by id or ("2") by recommendations. */
	private String sellers(Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : where("sellers", "circleid", get(p, "circleid"))) {
			if (all(get(p, "areaid")) || under("areas", s.get("areaid"), get(p, "areaid"))) {
				list.add(s);
			}
		}
		if ("2".equals(get(p, "orderid"))) {
			list.sort(byNum("is_tj").reversed());
		}
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> s : page(list, get(p, "page"))) {
			out.add(seller(s));
		}
		return wrap("CircleSearch", "CircleSearchList", out);
	}

	/** A seller's products: its goods in the mall. */
	private String products(Map<String, String> p) {
		List<Json> list = new ArrayList<Json>();
		for (Map<String, String> g : where("mall", "shopid", get(p, "shopid"))) {
			list.add(Json.obj("id", g.get("id"), "img_url", abs(pic(g)), "ContAdd", pageUrl("goods", g.get("id"))));
		}
		return wrap("MyProduct", "MyProductList", list);
	}

	/** A user recommends a seller, news or goods once: "1", then "2"; "0" for an unknown user or item. */
	private String recommend(Map<String, String> p) {
		String user = get(p, "userid"), item = get(p, "shopid");
		Map<String, String> thing = row("sellers", item);
		if (thing == null) {
			thing = row("mall", item);
		}
		if (row("users", user) == null || thing == null && row("news", item) == null && row("market", item) == null) {
			return "0";
		}
		for (Map<String, String> r : where("recommends", "userid", user)) {
			if (r.get("itemid").equals(item)) {
				return "2";
			}
		}
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("userid", user);
		r.put("itemid", item);
		rows("recommends").add(r);
		if (thing != null) {
			thing.put("is_tj", String.valueOf(num(thing.get("is_tj")) + 1));
		}
		return "1";
	}

	private String weixin(Map<String, String> p) {
		List<Json> list = new ArrayList<Json>();
		for (Map<String, String> w : where("weixin", "circleid", get(p, "circleid"))) {
			list.add(Json.obj("id", w.get("id"), "micro_website", pageUrl("page", w.get("micro_website")),
					"micro_marketing", pageUrl("page", w.get("micro_marketing")), "camp", pageUrl("page", w.get("camp"))));
		}
		return wrap("MarketPinglun", "MarketPinglunList", list);
	}

	// ---- market ----

	/** Market goods of the circle in a class and an area (with their sub-classes and streets), by id or ("2") by comments. */
	private String marketList(Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : rows("market")) {
			Map<String, String> s = row("sellers", g.get("shopid"));
			if (s.get("circleid").equals(get(p, "circleid"))
					&& (all(get(p, "categoryid")) || under("classify", g.get("categoryid"), get(p, "categoryid")))
					&& (all(get(p, "areaid")) || under("areas", s.get("areaid"), get(p, "areaid")))) {
				list.add(g);
			}
		}
		if ("2".equals(get(p, "orderid"))) {
			list.sort(Comparator.comparingInt((Map<String, String> g) -> where("comments", "goodsid", g.get("id")).size())
					.reversed());
		}
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> g : page(list, get(p, "page"))) {
			out.add(market(g));
		}
		return wrap("MarketSearch", "MarketSearchList", out);
	}

	private String marketDetail(Map<String, String> p) {
		Map<String, String> g = row("market", get(p, "id"));
		return g == null ? "0" : wrap("MarketDetail", "MarketDetailList", Arrays.asList(market(g)));
	}

	/** Comments on any goods, newest first; num is the comment's floor. */
	private String comments(Map<String, String> p) {
		List<Map<String, String>> list = where("comments", "goodsid", get(p, "id"));
		List<Json> out = new ArrayList<Json>();
		for (int i = list.size() - 1; i >= 0; i--) {
			Map<String, String> c = list.get(i);
			Map<String, String> u = row("users", c.get("userid"));
			out.add(Json.obj("id", c.get("id"), "user_name", u == null ? "" : u.get("username"), "content",
					c.get("content"), "addtime", c.get("addtime"), "num", String.valueOf(i + 1)));
		}
		return wrap("MarketPinglun", "MarketPinglunList", out);
	}

	/** A user comments on market or mall goods: "1"; "0" for an unknown user or goods, or no text. */
	private String comment(Map<String, String> p) {
		String goods = get(p, "id"), text = get(p, "content");
		if (row("users", get(p, "userid")) == null || row("market", goods) == null && row("mall", goods) == null
				|| text.isEmpty()) {
			return "0";
		}
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("id", newId("comments"));
		c.put("goodsid", goods);
		c.put("userid", get(p, "userid"));
		c.put("content", text);
		c.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		rows("comments").add(c);
		return "1";
	}

	/** News of the circle, newest first. */
	private String news(Map<String, String> p) {
		List<Map<String, String>> list = where("news", "circleid", get(p, "circleid"));
		list.sort(Comparator.comparing((Map<String, String> n) -> n.get("add_time")).reversed());
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> n : page(list, get(p, "page"))) {
			out.add(Json.obj("id", n.get("id"), "title", n.get("title"), "content", n.get("content"), "add_time",
					n.get("add_time"), "auther", n.get("auther"), "pic", abs(n.get("pic")), "ContAdd",
					pageUrl("news", n.get("id")), "is_tj", String.valueOf(where("recommends", "itemid", n.get("id")).size())));
		}
		return wrap("MarketNews", "MarketNewsList", out);
	}

	// ---- home, classes, areas, version, push ----

	/** Classifications of a mode; is_child is "1" for one that has sub-classes. */
	private String classify(Map<String, String> p) {
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> c : classes(get(p, "circleid"), get(p, "mode"))) {
			out.add(Json.obj("id", c.get("id"), "name", c.get("name"), "mode", c.get("mode"), "parentid",
					c.get("parentid"), "is_child", hasChild("classify", c.get("id")), "pic", abs(c.get("pic"))));
		}
		return wrap("Classify", "ClassifyList", out);
	}

	private String areas(Map<String, String> p) {
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> a : where("areas", "circleid", get(p, "circleid"))) {
			out.add(Json.obj("id", a.get("id"), "name", a.get("name"), "parentid", a.get("parentid"), "is_child",
					hasChild("areas", a.get("id"))));
		}
		return wrap("Area", "AreaList", out);
	}

	/** Home page: recommended and best-selling mall goods, most recommended sellers, adverts. */
	private String home(Map<String, String> p) {
		List<Json> sellers = new ArrayList<Json>();
		List<Map<String, String>> list = where("sellers", "circleid", get(p, "circleid"));
		list.sort(byNum("is_tj").reversed());
		for (Map<String, String> s : list.subList(0, Math.min(4, list.size()))) {
			sellers.add(seller(s));
		}
		List<Json> adverts = new ArrayList<Json>();
		for (Map<String, String> a : where("adverts", "circleid", get(p, "circleid"))) {
			adverts.add(Json.obj("id", a.get("id"), "title", a.get("title"), "img_small", abs(a.get("img"))));
		}
		if (sellers.isEmpty() && adverts.isEmpty()) {
			return "0";
		}
		return Json.obj("MallSearchList", Json.obj("TuijianList", goods(recommended(rows("mall"))), "HotList",
				goods(hot(rows("mall"))), "CircleList", sellers, "AdvertList", adverts)).toString();
	}

	/** The newest version for the model, as "x.y.z,apk address". */
	private String version(Map<String, String> p) {
		Map<String, String> newest = null;
		for (Map<String, String> v : where("versions", "model", get(p, "model"))) {
			if (newest == null || compareVersions(v.get("version"), newest.get("version")) > 0) {
				newest = v;
			}
		}
		return newest == null ? "0" : newest.get("version") + "," + abs(newest.get("apk"));
	}

	/** Push messages of the circle, newest first. */
	private String pushList(Map<String, String> p) {
		List<Map<String, String>> list = where("push", "circleid", get(p, "circleid"));
		list.sort(Comparator.comparing((Map<String, String> m) -> m.get("datetime")).reversed());
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> m : page(list, get(p, "page"))) {
			out.add(Json.obj("id", m.get("id"), "title", m.get("title"), "content", m.get("content"), "datetime",
					m.get("datetime"), "contadd", pageUrl("push", m.get("id"))));
		}
		return wrap("Push", "PushList", out);
	}

	/** Deletes the push messages ids (num of them, comma separated): "1", or "0" when none went. */
	private String pushDelete(Map<String, String> p) {
		String[] ids = get(p, "ids").split(",");
		if (ids.length != num(get(p, "num"))) {
			return "0";
		}
		int gone = 0;
		for (String id : ids) {
			if (rows("push").remove(row("push", id.trim()))) {
				gone++;
			}
		}
		return gone > 0 ? "1" : "0";
	}

	// ---- mall ----

	/** Mall home: recommended and best-selling goods of the mall, activities not yet ended. */
	private String mallIndex(Map<String, String> p) {
		List<Map<String, String>> list = mallGoods(get(p, "mallid"));
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		List<Json> acts = new ArrayList<Json>();
		for (Map<String, String> a : rows("activities")) {
			if ((all(get(p, "mallid")) || a.get("mallid").equals(get(p, "mallid"))) && a.get("end_time").compareTo(now) > 0) {
				acts.add(Json.obj("id", a.get("id"), "activity_pic", abs(a.get("pic")), "end_time", a.get("end_time")));
			}
		}
		if (list.isEmpty() && acts.isEmpty()) {
			return "0";
		}
		return Json.obj("MallSearchList", Json.obj("TuijianList", goods(recommended(list)), "HotList",
				goods(hot(list)), "ActivityList", acts)).toString();
	}

	/** Mall goods in a class (with its sub-classes) of a mall, by page. */
	private String mallList(Map<String, String> p) {
		String mall = get(p, "mallid").isEmpty() ? get(p, "marketid") : get(p, "mallid");
		List<Json> out = new ArrayList<Json>();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : mallGoods(mall)) {
			if (all(get(p, "categoryid")) || under("classify", g.get("categoryid"), get(p, "categoryid"))) {
				list.add(g);
			}
		}
		for (Map<String, String> g : page(list, get(p, "page"))) {
			out.add(Json.obj("id", g.get("id"), "title", g.get("title"), "sell_price", g.get("sell_price"), "point",
					g.get("point"), "img_url", abs(pic(g)), "attribute", attributes(g)));
		}
		return out.isEmpty() ? "0" : Json.obj("MallSearchList", out).toString();
	}

	private String mallDetail(Map<String, String> p) {
		Map<String, String> g = row("mall", get(p, "id"));
		if (g == null) {
			return "0";
		}
		List<String> pics = new ArrayList<String>();
		for (String s : g.get("pics").split(";")) {
			pics.add(abs(s));
		}
		return Json.obj("content", Json.obj("id", g.get("id"), "title", g.get("title"), "price", g.get("sell_price"),
				"content", g.get("content"), "is_tj", g.get("is_tj"), "img_url", pics)).toString();
	}

	/** The goods of an activity at their activity prices, by page. */
	private String mallActivity(Map<String, String> p) {
		Map<String, String> a = row("activities", get(p, "id"));
		List<Json> out = new ArrayList<Json>();
		if (a != null) {
			for (String item : page(Arrays.asList(a.get("goods").split(",")), get(p, "page"))) {
				Map<String, String> g = row("mall", item.split(":")[0]);
				out.add(Json.obj("id", g.get("id"), "title", g.get("title"), "img_url", abs(pic(g)), "sell_price",
						item.split(":")[1]));
			}
		}
		return wrap("MallActivity", "MallActivityList", out);
	}

	// ---- orders ----

	/** A user's orders in a state, newest first, with their goods and totals. */
	private String orders(Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> o : where("orders", "userid", get(p, "userid"))) {
			if (o.get("state").equals(get(p, "order_state")) && o.get("circleid").equals(get(p, "circleid"))) {
				list.add(o);
			}
		}
		list.sort(Comparator.comparing((Map<String, String> o) -> o.get("datetime")).reversed());
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> o : list) {
			List<Json> pros = new ArrayList<Json>();
			double total = 0;
			for (String item : o.get("items").split(",")) {
				Map<String, String> g = row("mall", item.split("\\*")[0]);
				String count = item.split("\\*")[1];
				total += Double.parseDouble(g.get("sell_price")) * num(count);
				pros.add(Json.obj("id", g.get("id"), "goods_name", g.get("title"), "goods_price", g.get("sell_price"),
						"point", g.get("point"), "img_url", abs(pic(g)), "num", count, "attribute", attributes(g)));
			}
			out.add(Json.obj("orderid", o.get("id"), "order_no", o.get("order_no"), "total_price",
					String.format("%.2f", total), "datetime", o.get("datetime"), "ProList", pros));
		}
		return out.isEmpty() ? "0" : Json.obj("OrderList", out).toString();
	}

	// ---- pieces ----

	private Json seller(Map<String, String> s) {
		return Json.obj("id", s.get("id"), "areaid", s.get("areaid"), "landlogin", s.get("landlogin"), "is_vip",
				s.get("is_vip"), "is_tj", s.get("is_tj"), "mobile", s.get("mobile"), "true_name", s.get("true_name"),
				"avatar", abs(s.get("avatar")), "comname", s.get("comname"), "big_compic", abs(s.get("big_compic")),
				"small_compic", abs(s.get("small_compic")), "introduction", s.get("introduction"), "reg_time",
				s.get("reg_time"), "longitude", s.get("longitude"), "latitude", s.get("latitude"), "sponsor",
				s.get("sponsor"), "user_name", s.get("user_name"));
	}

	/** Market goods with the seller's contact, VIP and online flags and chat name. */
	private Json market(Map<String, String> g) {
		Map<String, String> s = row("sellers", g.get("shopid"));
		return Json.obj("id", g.get("id"), "userid", s.get("id"), "landlogin", s.get("landlogin"), "is_vip",
				s.get("is_vip"), "mobile", s.get("mobile"), "title", g.get("title"), "content", g.get("content"),
				"market_price", g.get("market_price"), "sell_price", g.get("sell_price"), "img_url", abs(g.get("img")),
				"category_id", g.get("categoryid"), "ContAdd", pageUrl("market", g.get("id")), "user_name",
				s.get("user_name"));
	}

	private List<Json> goods(List<Map<String, String>> list) {
		List<Json> out = new ArrayList<Json>();
		for (Map<String, String> g : list) {
			out.add(Json.obj("id", g.get("id"), "title", g.get("title"), "sell_price", g.get("sell_price"), "img_small",
					abs(pic(g))));
		}
		return out;
	}

	/** Goods recommended at least once, most recommended first, four at most. */
	private static List<Map<String, String>> recommended(List<Map<String, String>> goods) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : goods) {
			if (num(g.get("is_tj")) > 0) {
				list.add(g);
			}
		}
		list.sort(byNum("is_tj").reversed());
		return list.subList(0, Math.min(4, list.size()));
	}

	/** The four best-selling goods. */
	private static List<Map<String, String>> hot(List<Map<String, String>> goods) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>(goods);
		list.sort(byNum("sales").reversed());
		return list.subList(0, Math.min(4, list.size()));
	}

	private List<Map<String, String>> mallGoods(String mall) {
		return all(mall) ? new ArrayList<Map<String, String>>(rows("mall")) : where("mall", "mallid", mall);
	}

	/** "type:content;..." as [{id, types, content}]. */
	private static List<Json> attributes(Map<String, String> g) {
		List<Json> list = new ArrayList<Json>();
		String[] attrs = g.get("attrs").split(";");
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i].contains(":")) {
				list.add(Json.obj("id", g.get("id") + (i + 1), "types", attrs[i].split(":")[0], "content",
						attrs[i].split(":")[1]));
			}
		}
		return list;
	}

	private List<Map<String, String>> classes(String circle, String mode) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : where("classify", "circleid", circle)) {
			if (c.get("mode").equals(mode)) {
				list.add(c);
			}
		}
		return list;
	}

	private static String pic(Map<String, String> g) {
		return g.get("pics").split(";")[0];
	}

	private String hasChild(String table, String id) {
		return where(table, "parentid", id).isEmpty() ? "0" : "1";
	}

	/** Whether id is top or lies below it in a table of rows with parentid. */
	private boolean under(String table, String id, String top) {
		for (int depth = 0; id != null && depth < 10; depth++) {
			if (id.equals(top)) {
				return true;
			}
			Map<String, String> r = row(table, id);
			id = r == null ? null : r.get("parentid");
		}
		return false;
	}

	private static String wrap(String outer, String inner, List<Json> list) {
		return list.isEmpty() ? "0" : Json.obj(outer, Json.obj(inner, list)).toString();
	}

	private static <T> List<T> page(List<T> list, String page) {
		int from = (Math.max(1, num(page)) - 1) * PAGE;
		return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + PAGE));
	}

	private List<Map<String, String>> rows(String table) {
		List<Map<String, String>> list = tables.get(table);
		if (list == null) {
			tables.put(table, list = new ArrayList<Map<String, String>>());
		}
		return list;
	}

	private Map<String, String> row(String table, String id) {
		List<Map<String, String>> list = where(table, "id", id);
		return list.isEmpty() ? null : list.get(0);
	}

	private List<Map<String, String>> where(String table, String field, String value) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows(table)) {
			if (r.get(field).equals(value)) {
				list.add(r);
			}
		}
		return list;
	}

	private String newId(String table) {
		int max = 0;
		for (Map<String, String> r : rows(table)) {
			max = Math.max(max, num(r.get("id")));
		}
		return String.valueOf(max + 1);
	}

	private String abs(String v) {
		return v.startsWith("/") ? base + v : v;
	}

	private String pageUrl(String kind, String id) {
		return base + "/weblogin/page.aspx?kind=" + kind + "&id=" + id;
	}

	private static String get(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? "" : v.trim();
	}

	/** No filter: nothing, "0" or "null" was sent. */
	private static boolean all(String v) {
		return v.isEmpty() || v.equals("0") || v.equals("null");
	}

	private static Comparator<Map<String, String>> byNum(String field) {
		return Comparator.comparingInt((Map<String, String> r) -> num(r.get(field)));
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
