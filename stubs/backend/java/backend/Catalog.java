/*
 * Stand-in for the shop's REST backend, which can't be had here: the menu (from backend/menu.json,
 * per store, delivery method and time), banners, pages and legal pages, and the basket price
 * rules used by calculate, checkout upsell and checkout. A line costs (spec price + extra toppings
 * above the product's defaults, at the spec's topping price) x quantity; half-and-half takes the
 * dearer half plus half of each half's extras; a deal costs its own price plus extras; coupons
 * apply with their conditions (or come back with error/warning); tips, donation and the delivery
 * bag are added; minimum order and completion minutes come from the store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.*;

final class Catalog {
    private final Backend b;
    /** spec id -> {category, product, spec}. */
    private final Map<String, JsonObject[]> specs = new LinkedHashMap<>();
    private final Map<String, JsonObject> combos = new LinkedHashMap<>();

    Catalog(Backend b) {
        this.b = b;
    }

    void routes() {
        for (JsonObject cat : objects(arrOf(b.menuData, "categories"))) {
            for (JsonObject p : objects(arrOf(cat, "products"))) {
                for (JsonObject s : objects(arrOf(p, "specs"))) specs.put(str(s, "id"), new JsonObject[]{cat, p, s});
            }
        }
        for (JsonObject co : objects(arrOf(objOf(b.menuData, "combos"), "data"))) combos.put(str(co, "id"), co);
        b.on("GET", "api/store/{store_id}/menu/{method}/{time}", this::menu);
        b.on("GET", "api/banners", this::banners);
        b.on("GET", "img/{name}", this::image);
        b.on("GET", "api/pages", this::pages);
        b.on("GET", "api/sideMenuPage/{type}", this::law);
        b.on("GET", "pages/{type}", this::lawPage);
        b.on("GET", "files/allergens.pdf", this::allergens);
        b.on("POST", "api/store/basket/calculate", c -> price(c, c.body(), c.account()).response);
        b.on("POST", "api/store/basket/checkoutupsell", this::checkoutUpsell);
    }

    JsonObject[] spec(String id) {
        return specs.get(id);
    }

    /** A business error found while pricing; it becomes the answer. */
    static final class Problem extends RuntimeException {
        final String code;

        Problem(String code, String visible) {
            super(visible);
            this.code = code;
        }
    }

    record Ctx(JsonObject store, String method, ZonedDateTime time) {}

    static boolean listed(JsonObject o, String key, String value) {
        return strings(arrOf(o, key)).contains(value);
    }

    /** Null when the product can be ordered in this context, else why not. */
    String unavailable(JsonObject product, JsonObject spec, Ctx ctx) {
        if (listed(ctx.store, "_unavailable", str(product, "id"))) return "isn't available at " + str(ctx.store, "store_name") + ".";
        if (listed(ctx.store, "_sold_out", str(product, "id"))) return "is sold out at " + str(ctx.store, "store_name") + " today.";
        JsonArray methods = arrOf(product, "_methods");
        if (methods.size() > 0 && !strings(methods).contains(ctx.method)) return "is only for " + strings(methods).get(0) + ".";
        JsonArray hours = arrOf(product, "_hours");
        if (hours.size() == 2) {
            LocalTime t = ctx.time.toLocalTime();
            boolean weekday = ctx.time.getDayOfWeek().getValue() <= DayOfWeek.FRIDAY.getValue();
            if (!weekday || t.isBefore(LocalTime.parse(hours.get(0).getAsString())) || !t.isBefore(LocalTime.parse(hours.get(1).getAsString()))) {
                return "is only available Mon-Fri " + hours.get(0).getAsString() + "-" + hours.get(1).getAsString() + ".";
            }
        }
        if (spec != null && spec.has("available") && !bool(spec, "available")) return "isn't available in this size.";
        return null;
    }

    private Ctx ctx(String storeId, String method, String time) {
        JsonObject store = storeId == null ? null : b.shops.store(storeId);
        if (store == null) throw new Problem("STORE", "Please choose a store first.");
        if (!"delivery".equals(method) && !"carryout".equals(method)) throw new Problem("METHOD", "Please choose delivery or carry-out.");
        ZonedDateTime t = b.shops.orderTime(time, b.now());
        if (t == null) throw new Problem("TIME", "The order time " + time + " isn't valid.");
        return new Ctx(store, method, t);
    }

    // ---------------------------------------------------------------------------------------------
    // Menu, banners, pages

    private Object menu(Call c) {
        Ctx ctx;
        try {
            ctx = ctx(c.param(0), c.param(1), c.param(2));
        } catch (Problem p) {
            return fail(p.code, p.getMessage());
        }
        JsonObject menu = visible(b.menuData).getAsJsonObject();
        List<JsonObject> sourceCats = objects(arrOf(b.menuData, "categories"));
        JsonArray cats = arrOf(menu, "categories");
        for (int i = 0; i < cats.size(); i++) {
            JsonObject cat = cats.get(i).getAsJsonObject();
            List<JsonObject> source = objects(arrOf(sourceCats.get(i), "products"));
            JsonArray shown = new JsonArray();
            for (int j = 0; j < source.size(); j++) {
                JsonObject src = source.get(j);
                JsonArray methods = arrOf(src, "_methods");
                if (methods.size() > 0 && !strings(methods).contains(ctx.method)) continue;
                JsonObject p = arrOf(cat, "products").get(j).getAsJsonObject();
                p.addProperty("available", unavailable(src, null, ctx) == null);
                p.addProperty("exhausted", listed(ctx.store, "_sold_out", str(src, "id")));
                put(p, "available_message", unavailable(src, null, ctx) == null ? null : str(p, "name") + " " + unavailable(src, null, ctx));
                shown.add(p);
            }
            cat.add("products", shown);
            for (JsonObject t : objects(arrOf(cat, "toppings"))) {
                t.addProperty("available", !listed(ctx.store, "_sold_out_toppings", str(t, "id")));
            }
        }
        JsonObject combosOut = objOf(menu, "combos");
        if (combosOut != null) {
            JsonArray data = new JsonArray();
            for (JsonObject co : objects(arrOf(objOf(b.menuData, "combos"), "data"))) {
                JsonArray methods = arrOf(co, "_methods");
                if (methods.size() == 0 || strings(methods).contains(ctx.method)) data.add(visible(co));
            }
            combosOut.add("data", data);
        }
        if (!"delivery".equals(ctx.method)) menu.remove("tips");
        JsonObject rules = objOf(menu, "rules");
        if (rules != null) rules.addProperty("mobile_pos", "delivery".equals(ctx.method) && bool(ctx.store, "_mobile_pos"));
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : menu.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has(lang) ? o.get(lang).getAsString() : o.get("de").getAsString();
    }

    private static String absolute(Call c, String url) {
        return url == null || url.startsWith("http") ? url : c.base() + url;
    }

    /** The picture a banner names: a plain solid placeholder. */
    private Object image(Call c) throws Exception {
        String path = "img/" + c.param(0);
        if (objects(arrOf(b.shopData, "banners")).stream().noneMatch(x -> path.equals(str(x, "url")))) {
            throw new HttpError(404, null, "No image " + path);
        }
        BufferedImage image = new BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE31837));
        g.fillRect(0, 0, 640, 320);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Raw("image/png", png.toByteArray());
    }

    private Object banners(Call c) {
        LocalDate today = b.now().toLocalDate();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : objects(arrOf(b.shopData, "banners"))) {
            if (str(x, "_from") != null && today.isBefore(LocalDate.parse(str(x, "_from")))) continue;
            if (str(x, "_to") != null && today.isAfter(LocalDate.parse(str(x, "_to")))) continue;
            JsonObject v = visible(x).getAsJsonObject();
            v.addProperty("title", text(x.get("title"), c.lang()));
            v.addProperty("description", text(x.get("description"), c.lang()));
            v.addProperty("url", absolute(c, str(x, "url")));
            list.add(v);
        }
        JsonObject r = ok();
        put(r, "banners", list);
        return r;
    }

    private Object pages(Call c) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject p : objects(arrOf(b.shopData, "pages"))) {
            pages.add(obj("title", text(p.get("title"), c.lang()), "content", text(p.get("content"), c.lang())));
        }
        JsonObject links = new JsonObject();
        for (Map.Entry<String, JsonElement> e : objOf(b.shopData, "links").entrySet()) {
            JsonObject l = e.getValue().getAsJsonObject();
            links.add(e.getKey(), obj("title", text(l.get("title"), c.lang()), "link", absolute(c, str(l, "link"))));
        }
        JsonObject r = ok();
        put(r, "pages", pages);
        r.add("links", links);
        return r;
    }

    /** The names the app's drawer asks for (BaseActivity: t_c, data_privacy, legal_notice). */
    private static final Map<String, String> LAW_NAMES = Map.of("t_c", "terms", "data_privacy", "privacy", "legal_notice", "imprint");

    private Object law(Call c) {
        String type = LAW_NAMES.getOrDefault(c.param(0), c.param(0));
        JsonObject page = objOf(objOf(b.shopData, "laws"), type);
        if (page == null) return fail("PAGE", "This page doesn't exist.");
        String content = text(page.get("content"), c.lang());
        if (type.equals("terms")) content += "<p>Version " + b.accounts.termsVersion + "</p>";
        JsonObject r = ok();
        r.addProperty("title", text(page.get("title"), c.lang()));
        r.addProperty("content", content);
        return r;
    }

    /** A legal page as a web page (the pages' links point here). */
    private Object lawPage(Call c) {
        JsonObject page = objOf(objOf(b.shopData, "laws"), c.param(0));
        if (page == null) throw new HttpError(404, null, "No page " + c.param(0));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + text(page.get("title"), c.lang()) + "</title></head><body>"
                + text(page.get("content"), c.lang()) + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF listing the menu's products with their allergen codes. */
    private Object allergens(Call c) {
        List<String> lines = new ArrayList<>(List.of("Allergens (codes A-R, EU regulation 1169/2011)", ""));
        for (JsonObject cat : objects(arrOf(b.menuData, "categories"))) {
            for (JsonObject p : objects(arrOf(cat, "products"))) {
                lines.add(str(p, "name") + ": " + String.join(", ", strings(arrOf(p, "_allergens"))));
            }
        }
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL\n");
        for (String l : lines) content.append('(').append(l.replaceAll("[()\\\\]", "").replaceAll("[^\\x20-\\x7e]", "?")).append(") '\n");
        content.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        pdf.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.size()));
            pdf.writeBytes(((i + 1) + " 0 obj\n" + objs[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = pdf.size();
        pdf.writeBytes((xref + "trailer\n<< /Size " + (objs.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        return new Raw("application/pdf", pdf.toByteArray());
    }

    // ---------------------------------------------------------------------------------------------
    // Prices

    /** The outcome of pricing a basket: the calculate answer plus what checkout keeps. */
    static final class Priced {
        JsonObject response;
        boolean failed;
        JsonObject store;
        String method;
        ZonedDateTime time;
        long total, subtotal, minimum, tips, donation;
        int minutes;
        boolean cashFree;
        final List<String> coupons = new ArrayList<>();
        /** Order lines as archive, tracker and reorder read them back. */
        final List<JsonObject> lines = new ArrayList<>();
    }

    /** A product line or deal item being priced. */
    private static final class Line {
        JsonObject[] first;
        final List<JsonObject> parts = new ArrayList<>();
        long natural, price;
        int quantity;
        final List<String> offers = new ArrayList<>();
        JsonObject request;
    }

    /** Extra toppings' cost of one product (above its defaults), and the topping checks. */
    private long extras(JsonObject[] part, JsonElement chosen, Ctx ctx) {
        if (chosen == null || !chosen.isJsonArray()) return 0;
        JsonObject cat = part[0], product = part[1], spec = part[2];
        Map<String, Double> defaults = defaults(product);
        long cost = 0;
        int count = 0;
        for (JsonObject t : objects(chosen.getAsJsonArray())) {
            String id = str(t, "id");
            double q = blank(str(t, "quantity")) ? 1 : Double.parseDouble(str(t, "quantity"));
            if (q <= 0) continue;
            JsonObject topping = topping(cat, id);
            if (topping == null) throw new Problem("TOPPING", str(product, "name") + ": this topping isn't on the menu.");
            if (listed(ctx.store, "_sold_out_toppings", id)) {
                throw new Problem("TOPPING", str(topping, "name") + " is sold out at " + str(ctx.store, "store_name") + ".");
            }
            count++;
            double extra = q - defaults.getOrDefault(id, 0.0);
            if (extra > 0) {
                long unit = blank(str(spec, "topping_price")) ? cents(str(topping, "price")) : cents(str(spec, "topping_price"));
                cost += Math.round(extra * unit);
            }
        }
        int max = product.has("max_toppings") ? product.get("max_toppings").getAsInt() : 0;
        if (max > 0 && count > max) throw new Problem("TOPPINGS", str(product, "name") + " takes at most " + max + " toppings.");
        return cost;
    }

    private static Map<String, Double> defaults(JsonObject product) {
        Map<String, Double> d = new LinkedHashMap<>();
        for (JsonObject t : objects(arrOf(product, "toppings"))) d.put(str(t, "id"), Double.parseDouble(str(t, "quantity")));
        return d;
    }

    private static JsonObject topping(JsonObject cat, String id) {
        for (JsonObject t : objects(arrOf(cat, "toppings"))) if (str(t, "id").equals(id)) return t;
        return null;
    }

    /** "Medium Classic" for a pizza spec; the product's name for the others. */
    String sizeName(JsonObject[] p) {
        JsonObject spec = p[2];
        JsonObject pansizes = objOf(b.menuData, "pansizes");
        for (JsonObject comb : objects(arrOf(pansizes, "combined"))) {
            if (!str(comb, "pansize_id").equals(str(spec, "pansize_id"))) continue;
            String size = null, pan = null;
            for (JsonObject s : objects(arrOf(pansizes, "sizes"))) if (str(s, "size").equals(str(comb, "size"))) size = str(s, "size_name");
            for (JsonObject x : objects(arrOf(pansizes, "pans"))) if (str(x, "pan").equals(str(comb, "pan"))) pan = str(x, "pan_name");
            return size + " " + pan;
        }
        return str(p[1], "name");
    }

    /** What archive/tracker/reorder keep of one product: names, chosen toppings and their difference from the defaults. */
    private JsonObject part(JsonObject[] p, JsonElement chosen) {
        JsonArray toppings = chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray().deepCopy() : arrOf(p[1], "toppings").deepCopy();
        Map<String, Double> defaults = defaults(p[1]);
        List<String> kept = new ArrayList<>(), extra = new ArrayList<>(), removed = new ArrayList<>();
        Set<String> chosenIds = new HashSet<>();
        for (JsonObject t : objects(toppings)) {
            double q = blank(str(t, "quantity")) ? 1 : Double.parseDouble(str(t, "quantity"));
            if (q <= 0) continue;
            chosenIds.add(str(t, "id"));
            JsonObject top = topping(p[0], str(t, "id"));
            String name = top == null ? str(t, "id") : str(top, "name");
            double d = defaults.getOrDefault(str(t, "id"), 0.0);
            if (d > 0) kept.add(name);
            if (q > d) extra.add(q - d == 1 ? name : (q - d) + "x " + name);
        }
        for (String id : defaults.keySet()) {
            if (!chosenIds.contains(id)) {
                JsonObject top = topping(p[0], id);
                removed.add(top == null ? id : str(top, "name"));
            }
        }
        return obj("product_id", str(p[1], "id"), "spec_id", str(p[2], "id"), "category_id", str(p[0], "id"),
                "name", str(p[1], "name"), "toppings", toppings, "default", kept, "extra", extra, "removed", removed);
    }

    Priced price(Call c, JsonObject basket, Accounts.Account account) {
        Priced out = new Priced();
        try {
            priceInto(out, basket, account);
        } catch (Problem p) {
            out.failed = true;
            out.response = fail(p.code, p.getMessage());
        }
        return out;
    }

    private void priceInto(Priced out, JsonObject basket, Accounts.Account account) {
        Ctx ctx = ctx(str(basket, "store_id"), str(basket, "delivery_method"), str(basket, "time"));
        out.store = ctx.store;
        out.method = ctx.method;
        out.time = ctx.time;
        JsonObject rules = objOf(b.menuData, "rules");
        List<String> halfable = strings(arrOf(objOf(b.menuData, "half"), "products"));

        List<Line> lines = new ArrayList<>();
        int pizzas = 0, items = 0;
        for (JsonObject bp : objects(arrOf(basket, "specs"))) {
            Line line = new Line();
            line.request = bp;
            List<String> ids = strings(arrOf(bp, "ids"));
            line.quantity = blank(str(bp, "quantity")) ? 1 : Integer.parseInt(str(bp, "quantity").trim());
            if (line.quantity < 1) throw new Problem("QUANTITY", "Every product needs a quantity of at least 1.");
            if (ids.isEmpty() || ids.size() > 2) throw new Problem("PRODUCT", "A line of your basket has no product.");
            JsonArray tops = arrOf(bp, "toppings");
            List<JsonObject[]> parts = new ArrayList<>();
            for (String id : ids) {
                JsonObject[] p = specs.get(id);
                if (p == null) throw new Problem("PRODUCT", "A product in your basket is no longer on the menu.");
                String why = unavailable(p[1], p[2], ctx);
                if (why != null) throw new Problem("UNAVAILABLE", str(p[1], "name") + " " + why);
                parts.add(p);
            }
            long unit;
            if (parts.size() == 2) {
                JsonObject[] x = parts.get(0), y = parts.get(1);
                if (!halfable.contains(str(x[1], "id")) || !halfable.contains(str(y[1], "id"))
                        || !str(x[2], "pansize_id").equals(str(y[2], "pansize_id"))) {
                    throw new Problem("HALF", str(x[1], "name") + " and " + str(y[1], "name") + " can't be combined half and half in this size.");
                }
                long px = cents(str(x[2], "price")), py = cents(str(y[2], "price"));
                unit = bool(rules, "half_more_expensive") ? Math.max(px, py) : (px + py + 1) / 2;
                for (int h = 0; h < 2; h++) {
                    JsonElement chosen = tops.size() > h ? tops.get(h) : null;
                    unit += (extras(parts.get(h), chosen, ctx) + 1) / 2;
                    line.parts.add(part(parts.get(h), chosen));
                }
            } else {
                JsonElement chosen = tops.size() > 0 ? tops.get(0) : null;
                unit = cents(str(parts.get(0)[2], "price")) + extras(parts.get(0), chosen, ctx);
                line.parts.add(part(parts.get(0), chosen));
            }
            line.first = parts.get(0);
            line.natural = line.price = unit * line.quantity;
            if ("1".equals(str(line.first[0], "id"))) pizzas += line.quantity;
            items += line.quantity;
            lines.add(line);
        }

        List<JsonObject> comboOut = new ArrayList<>();
        long comboTotal = 0, comboNatural = 0;
        for (JsonObject co : objects(arrOf(basket, "combo"))) {
            JsonObject deal = combos.get(str(co, "offer_id"));
            if (deal == null) throw new Problem("DEAL", "This deal is no longer available.");
            String title = str(deal, "title");
            JsonArray methods = arrOf(deal, "_methods");
            if (methods.size() > 0 && !strings(methods).contains(ctx.method)) throw new Problem("DEAL", title + " is only for " + strings(methods).get(0) + ".");
            List<JsonObject> dealItems = objects(arrOf(co, "items"));
            List<JsonObject> steps = objects(arrOf(deal, "steps"));
            if (dealItems.size() != steps.size()) throw new Problem("DEAL", title + ": please choose " + steps.size() + " items.");
            int qty = blank(str(co, "quantity")) ? 1 : Integer.parseInt(str(co, "quantity").trim());
            if (qty < 1) throw new Problem("QUANTITY", "Every deal needs a quantity of at least 1.");
            long natural = 0, extra = 0;
            List<JsonObject> parts = new ArrayList<>();
            for (int j = 0; j < steps.size(); j++) {
                JsonObject item = dealItems.get(j);
                List<String> ids = strings(arrOf(item, "ids"));
                JsonObject[] p = ids.isEmpty() ? null : specs.get(ids.get(0));
                if (p == null) throw new Problem("DEAL", title + ": a choice is missing.");
                boolean fits = objects(arrOf(steps.get(j), "products")).stream().anyMatch(sp -> str(sp, "id").equals(str(p[1], "id"))
                        && (arrOf(sp, "specs").size() == 0 || strings(arrOf(sp, "specs")).contains(str(p[2], "id"))));
                if (!fits) throw new Problem("DEAL", title + ": " + str(p[1], "name") + " (" + sizeName(p) + ") isn't part of this deal.");
                String why = unavailable(p[1], p[2], ctx);
                if (why != null) throw new Problem("UNAVAILABLE", str(p[1], "name") + " " + why);
                JsonArray tops = arrOf(item, "toppings");
                JsonElement chosen = tops.size() > 0 ? tops.get(0) : null;
                long e = extras(p, chosen, ctx);
                extra += e;
                natural += cents(str(p[2], "price")) + e;
                parts.add(part(p, chosen));
                if ("1".equals(str(p[0], "id"))) pizzas += qty;
            }
            long price = (cents(str(deal, "_price")) + extra) * qty;
            natural = Math.max(natural * qty, price);
            comboTotal += price;
            comboNatural += natural;
            items += qty;
            comboOut.add(obj("price", money(price), "old_price", money(natural)));
            out.lines.add(obj("kind", "combo", "offer_id", str(deal, "id"), "ps_name", title, "quantity", qty,
                    "price", money(price), "parts", parts));
        }

        // coupons
        long naturalSubtotal = lines.stream().mapToLong(l -> l.natural).sum() + comboNatural;
        long orderDiscount = 0;
        List<JsonObject> couponOut = new ArrayList<>();
        List<JsonObject> extraProducts = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        Set<Line> discounted = new HashSet<>();
        LocalDate today = b.now().toLocalDate();
        for (String raw : strings(arrOf(basket, "coupons"))) {
            String code = raw.trim().toUpperCase(Locale.ROOT);
            if (code.isEmpty() || !seen.add(code)) continue;
            JsonObject rule = b.customer.couponRule(account, code);
            JsonObject co = obj("code", code);
            couponOut.add(co);
            if (rule == null) {
                co.addProperty("error", "The coupon " + code + " doesn't exist.");
                continue;
            }
            String description = str(rule, "description");
            co.addProperty("description", description);
            put(co, "easy_coupon", rule.get("easy_coupon"));
            put(co, "expiration_day", str(rule, "expiration_day"));
            if (bool(rule, "_used")) {
                co.addProperty("error", "You have already used the coupon " + code + ".");
                continue;
            }
            if (str(rule, "_valid_until") != null && today.isAfter(LocalDate.parse(str(rule, "_valid_until")))) {
                co.addProperty("error", "The coupon " + code + " expired on " + Accounts.DAY.format(LocalDate.parse(str(rule, "_valid_until"))) + ".");
                continue;
            }
            if (bool(rule, "_sign_in") && account == null) {
                co.addProperty("error", "Please sign in to use the coupon " + code + ".");
                continue;
            }
            JsonArray methods = arrOf(rule, "_methods");
            if (methods.size() > 0 && !strings(methods).contains(ctx.method)) {
                co.addProperty("error", "The coupon " + code + " is only valid for " + strings(methods).get(0) + ".");
                continue;
            }
            long min = cents(str(rule, "_min_total"));
            if (naturalSubtotal < min) {
                co.addProperty("warning", "Add €" + money(min - naturalSubtotal) + " more to use the coupon " + code + ".");
                continue;
            }
            boolean applied = false;
            switch (String.valueOf(str(rule, "_type"))) {
                case "percent" -> {
                    double pct = rule.get("_value").getAsDouble();
                    String cat = str(rule, "_category");
                    for (Line l : lines) {
                        if (discounted.contains(l) || (cat != null && !cat.equals(str(l.first[0], "id")))) continue;
                        l.price -= Math.round(l.natural * pct / 100);
                        l.offers.add(description);
                        discounted.add(l);
                        applied = true;
                    }
                    if (!applied) co.addProperty("warning", "There is nothing in your basket the coupon " + code + " applies to.");
                }
                case "amount" -> {
                    orderDiscount += cents(str(rule, "_value"));
                    applied = true;
                }
                case "free" -> {
                    JsonObject[] p = specs.get(str(rule, "_spec"));
                    extraProducts.add(obj("id", str(p[2], "id"), "product_id", str(p[1], "id"), "name", str(p[1], "name"),
                            "price", money(0), "old_price", str(p[2], "price"), "quantity", 1, "offer", List.of(description)));
                    out.lines.add(obj("kind", "extra", "ps_name", sizeName(p), "quantity", 1, "price", money(0),
                            "parts", List.of(part(p, null))));
                    applied = true;
                }
                case "product_price" -> {
                    String spec = str(rule, "_spec");
                    for (Line l : lines) {
                        if (discounted.contains(l) || l.parts.size() != 1 || !spec.equals(str(l.parts.get(0), "spec_id"))) continue;
                        long unitPrice = l.natural / l.quantity;
                        l.price -= Math.max(0, unitPrice - cents(str(rule, "_price")));
                        l.offers.add(description);
                        discounted.add(l);
                        applied = true;
                        break;
                    }
                    if (!applied) co.addProperty("warning", "Add the " + str(specs.get(spec)[1], "name") + " to your basket to use the coupon " + code + ".");
                }
                default -> co.addProperty("error", "The coupon " + code + " can't be used here.");
            }
            if (applied) out.coupons.add(code);
        }

        // the delivery bag: one per started 3 items unless the customer changed it or wants none
        List<JsonObject> dependent = new ArrayList<>();
        long bags = 0;
        JsonObject bag = objOf(b.menuData, "_bag");
        if ("delivery".equals(ctx.method) && !bool(basket, "ignoreBags") && bag != null && items > 0) {
            int quantity = (items + bag.get("per_items").getAsInt() - 1) / bag.get("per_items").getAsInt();
            for (JsonObject d : objects(arrOf(basket, "dependent_items"))) {
                if (str(bag, "id").equals(str(d, "id")) && !blank(str(d, "quantity"))) quantity = Math.max(0, (int) Double.parseDouble(str(d, "quantity")));
            }
            if (quantity > 0) {
                bags = quantity * cents(str(bag, "price"));
                dependent.add(obj("id", str(bag, "id"), "product_name", str(bag, "product_name"), "offer", List.of(str(bag, "offer")),
                        "price", money(bags), "old_price", money(bags), "quantity", quantity));
            }
        }

        // tips (delivery only) and donation: an option id of the menu, or an amount
        if ("delivery".equals(ctx.method)) out.tips = option(objOf(b.menuData, "tips"), str(basket, "tips"));
        out.donation = option(objOf(b.menuData, "donation"), str(basket, "donate"));

        long linesTotal = lines.stream().mapToLong(l -> l.price).sum();
        out.subtotal = linesTotal + comboTotal + bags;
        orderDiscount = Math.min(orderDiscount, out.subtotal);
        out.total = out.subtotal - orderDiscount + out.tips + out.donation;
        out.minimum = "delivery".equals(ctx.method) ? cents(str(ctx.store, "_min_delivery")) : 0;
        out.cashFree = out.total > cents(str(ctx.store, "_cash_limit"));
        int minutes = b.shops.ect(ctx.store, ctx.method) + 2 * Math.max(0, pizzas - 4);
        long untilSlot = Duration.between(b.now(), ctx.time).toMinutes();
        out.minutes = (int) Math.max(minutes, untilSlot);

        List<JsonObject> specsOut = new ArrayList<>();
        for (Line l : lines) {
            List<String> ids = strings(arrOf(l.request, "ids"));
            specsOut.add(obj("id", ids.size() == 1 ? ids.get(0) : null, "ids", ids, "quantity", String.valueOf(l.quantity),
                    "price", money(l.price), "old_price", money(l.natural), "offer", l.offers));
            out.lines.add(obj("kind", "product", "ps_name", sizeName(l.first), "quantity", l.quantity,
                    "comments", str(l.request, "comments"), "half", l.parts.size() == 2, "price", money(l.price), "parts", l.parts));
        }
        JsonObject r = ok();
        put(r, "specs", specsOut);
        put(r, "combo", comboOut);
        put(r, "valid_coupons", couponOut);
        r.addProperty("basket_total", money(out.total));
        r.addProperty("minimum_total", money(out.minimum));
        r.addProperty("completion_minutes", String.valueOf(out.minutes));
        put(r, "extra_products", extraProducts);
        put(r, "dependent_items", dependent);
        r.addProperty("cash_free", out.cashFree);
        if (out.total - out.tips - out.donation < out.minimum) {
            r.add("warning", obj("visible", "The minimum order for delivery from " + str(ctx.store, "store_name")
                    + " is €" + money(out.minimum) + ". Add €" + money(out.minimum - (out.total - out.tips - out.donation)) + " more."));
        }
        out.response = r;
    }

    private static long option(JsonObject holder, String value) {
        if (blank(value)) return 0;
        for (JsonObject o : objects(arrOf(holder, "options"))) if (value.equals(str(o, "id"))) return cents(str(o, "value"));
        try {
            return Math.max(0, cents(value));
        } catch (NumberFormatException | ArithmeticException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Checkout upsell: one offer (menu.json's _checkout_upsell) while the basket has nothing of its
    // category, shown at most max_shows times (the app counts with used_counter).

    private Object checkoutUpsell(Call c) throws Exception {
        JsonObject basket = c.body();
        Priced priced = price(c, basket, c.account());
        if (priced.failed) return priced.response;
        JsonObject rule = objOf(b.menuData, "_checkout_upsell");
        int used = blank(str(basket, "used_counter")) ? 0 : Integer.parseInt(str(basket, "used_counter"));
        JsonObject[] p = specs.get(str(rule, "spec"));
        boolean hasCategory = priced.lines.stream().flatMap(l -> objects(arrOf(l, "parts")).stream())
                .anyMatch(x -> str(rule, "category").equals(str(x, "category_id")));
        boolean offer = used < rule.get("max_shows").getAsInt() && !hasCategory
                && unavailable(p[1], p[2], new Ctx(priced.store, priced.method, priced.time)) == null;
        JsonObject r = ok();
        r.addProperty("used_counter", offer ? used + 1 : used);
        if (offer) {
            JsonObject coupon = b.customer.couponRule(null, str(rule, "code"));
            r.add("upsell_checkout", obj("title", str(rule, "title"), "description", str(rule, "description"),
                    "btn_accept_title", str(rule, "btn_accept_title"), "btn_decline_title", str(rule, "btn_decline_title"),
                    "quantity", "1", "code", str(rule, "code"),
                    "products", List.of(obj("id", str(p[1], "id"), "spec_id", str(p[2], "id"), "name", str(p[1], "name"),
                            "image_url", str(p[1], "image_url"), "price", str(coupon, "_price"), "old_price", str(p[2], "price")))));
        }
        return r;
    }
}
