/*
 * Stand-in for the shop's REST backend, which can't be had here: the stores. Store list with
 * schedules written from each store's opening hours, delivery/carry-out time slots from the hours,
 * the current time and the kitchen's load, the store that delivers to a point (nearest within its
 * radius), store notices, and the Huawei site API's geocode/reverse geocode answered from the
 * small list of places in shop.json (served on the same server, at the Huawei paths).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Backend.*;

/**
 * Registers the store, time-slot, notice, coordinate and site-search handlers on the Backend and
 * answers them from b.shopData, which all(), notices and the place search read again on each call.
 * Each store's per-day "HH:mm-HH:mm" hours are parsed by hours(), which openAt, slots, nextOpening
 * and schedule build on. ect adds 3 minutes per order that b.orders counts in the store's kitchen
 * to the store's base time, so the slots and the busy warning in times shift as orders come in.
 * Delivery times look up the signed-in account's address and use the store saved with that
 * address. Geocode matches every normalized query word against the words of a place's address and
 * name, where a query word of three or more letters also matches as a prefix, and reverse geocode
 * returns places within 500 m, nearest first.
 */
final class Shops {
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final int SLOT_MINUTES = 15;

    private final Backend b;

    Shops(Backend b) {
        this.b = b;
    }

    void routes() {
        b.on("GET", "api/stores", this::stores);
        b.on("GET", "api/store/notifications", c -> notices(c, null));
        b.on("GET", "api/store/notifications/{store_id}", c -> notices(c, c.param(0)));
        b.on("GET", "api/store/{store_id}/times/carryout", c -> times(c, c.param(0), null));
        b.on("GET", "api/store/{store_id}/times/delivery/{address_id}", c -> times(c, c.param(0), c.param(1)));
        b.on("POST", "api/store/coordinates", this::byCoordinates);
        b.on("POST", "mapApi/v1/siteService/geocode", this::geocode);
        b.on("POST", "mapApi/v1/siteService/reverseGeocode", this::reverseGeocode);
    }

    List<JsonObject> all() {
        return objects(arrOf(b.shopData, "stores"));
    }

    JsonObject store(String id) {
        return all().stream().filter(s -> str(s, "store_id").equals(id)).findFirst().orElse(null);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** The nearest store whose delivery radius covers the point; null if none does. */
    JsonObject deliveringStore(double lat, double lng) {
        return all().stream()
                .filter(s -> km(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble()) <= s.get("_radius_km").getAsDouble())
                .min(Comparator.comparingDouble(s -> km(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble())))
                .orElse(null);
    }

    // ---------------------------------------------------------------------------------------------
    // Opening hours ("_hours": {"delivery": {"mon": "11:00-23:00", ...}, "carryout": {...}})

    /** [open, close] on that day, or null when closed. */
    LocalTime[] hours(JsonObject store, String method, DayOfWeek day) {
        String key = day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ROOT);
        String h = str(objOf(objOf(store, "_hours"), "delivery".equals(method) ? "delivery" : "carryout"), key);
        if (blank(h) || h.equals("closed")) return null;
        String[] p = h.split("-");
        return new LocalTime[]{LocalTime.parse(p[0]), LocalTime.parse(p[1])};
    }

    boolean openAt(JsonObject store, String method, ZonedDateTime t) {
        LocalTime[] h = hours(store, method, t.getDayOfWeek());
        return h != null && !t.toLocalTime().isBefore(h[0]) && t.toLocalTime().isBefore(h[1]);
    }

    /** Minutes until an order is ready (carry-out) or at the door (delivery): base time + 3 per order in the kitchen. */
    int ect(JsonObject store, String method) {
        return objOf(store, "_ect").get("delivery".equals(method) ? "delivery" : "carryout").getAsInt()
                + 3 * b.orders.inKitchen(str(store, "store_id"));
    }

    /** "NOW" while the store can still make it today, then every 15 minutes until closing. */
    List<String> slots(JsonObject store, String method, ZonedDateTime now) {
        List<String> slots = new ArrayList<>();
        LocalTime[] h = hours(store, method, now.getDayOfWeek());
        if (h == null) return slots;
        int ect = ect(store, method);
        LocalTime t = now.toLocalTime();
        if (openAt(store, method, now) && t.plusMinutes(ect).isBefore(h[1]) && t.plusMinutes(ect).isAfter(t)) slots.add("NOW");
        LocalTime earliest = (t.isBefore(h[0]) ? h[0] : t).plusMinutes(ect);
        if (earliest.isBefore(t)) return slots; // past midnight
        int m = earliest.getHour() * 60 + earliest.getMinute();
        m = (m + SLOT_MINUTES - 1) / SLOT_MINUTES * SLOT_MINUTES;
        for (; m < 24 * 60; m += SLOT_MINUTES) {
            LocalTime slot = LocalTime.of(m / 60, m % 60);
            if (slot.isAfter(h[1])) break;
            slots.add(HM.format(slot));
        }
        return slots;
    }

    /** When the store next opens for the method, e.g. "Wed 11:00"; null if never within a week. */
    String nextOpening(JsonObject store, String method, ZonedDateTime now) {
        for (int d = 0; d < 8; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            LocalTime[] h = hours(store, method, day.getDayOfWeek());
            if (h == null || (d == 0 && !now.toLocalTime().isBefore(h[0]))) continue;
            return (d == 0 ? "today" : d == 1 ? "tomorrow" : day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH))
                    + " at " + HM.format(h[0]);
        }
        return null;
    }

    /** The order time a basket or menu request means: NOW (or nothing) is now, "HH:mm" is today. */
    ZonedDateTime orderTime(String time, ZonedDateTime now) {
        if (blank(time) || time.equalsIgnoreCase("NOW")) return now;
        try {
            return now.with(LocalTime.parse(time)).truncatedTo(ChronoUnit.MINUTES);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Opening hours as lines, days with the same hours grouped: "Mon-Thu 11:00-22:00". */
    List<String> schedule(JsonObject store, String method) {
        List<String> lines = new ArrayList<>();
        DayOfWeek[] days = DayOfWeek.values();
        int i = 0;
        while (i < days.length) {
            LocalTime[] h = hours(store, method, days[i]);
            int j = i;
            while (j + 1 < days.length && Arrays.equals(hours(store, method, days[j + 1]), h)) j++;
            String span = days[i].getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                    + (j > i ? "-" + days[j].getDisplayName(TextStyle.SHORT, Locale.ENGLISH) : "");
            lines.add(span + " " + (h == null ? "closed" : HM.format(h[0]) + "-" + HM.format(h[1])));
            i = j + 1;
        }
        return lines;
    }

    // ---------------------------------------------------------------------------------------------
    // Endpoints

    private Object stores(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : all()) {
            JsonObject v = visible(s).getAsJsonObject();
            v.addProperty("ect", String.valueOf(ect(s, "delivery")));
            v.add("schedule", obj("delivery", schedule(s, "delivery"), "carry_out", schedule(s, "carryout")));
            list.add(v);
        }
        JsonObject r = ok();
        put(r, "stores", list);
        return r;
    }

    private Object times(Call c, String storeId, String addressId) {
        String method = addressId == null ? "carryout" : "delivery";
        JsonObject store = store(storeId);
        if (store == null) return fail("STORE", "This store doesn't exist.");
        if (addressId != null) {
            Accounts.Account a = c.account();
            if (a == null) return c.signInFirst();
            JsonObject addr = Customer.address(a, addressId);
            if (addr == null) return fail("ADDRESS", "This address isn't in your account.");
            store = store(str(addr, "store_id"));
        }
        ZonedDateTime now = b.now();
        List<String> slots = slots(store, method, now);
        List<JsonObject> times = new ArrayList<>();
        for (String s : slots) times.add(obj("store_id", str(store, "store_id"), "time", s, "closed", false));
        String attention = null;
        if (slots.isEmpty()) {
            String next = nextOpening(store, method, now);
            attention = str(store, "store_name") + " is closed for " + ("delivery".equals(method) ? "delivery" : "carry-out")
                    + " now" + (next == null ? "." : "; it opens " + next + ".");
        } else if (!slots.get(0).equals("NOW")) {
            attention = str(store, "store_name") + " isn't open yet; you can order for later today.";
        } else if (ect(store, method) >= 45) {
            attention = "It's busy right now: your order will take about " + ect(store, method) + " minutes.";
        }
        JsonObject r = ok();
        put(r, "times", times);
        r.addProperty("delivery_method", method);
        put(r, "attention", attention);
        return r;
    }

    private Object notices(Call c, String storeId) {
        JsonObject store = storeId == null ? null : store(storeId);
        if (storeId != null && store == null) return fail("STORE", "This store doesn't exist.");
        LocalDate today = b.now().toLocalDate();
        List<String> lines = new ArrayList<>();
        for (JsonObject n : objects(arrOf(b.shopData, "notices"))) {
            String target = str(n, "store_id");
            if (target != null && !target.equals(storeId)) continue;
            if (str(n, "_from") != null && today.isBefore(LocalDate.parse(str(n, "_from")))) continue;
            if (str(n, "_to") != null && today.isAfter(LocalDate.parse(str(n, "_to")))) continue;
            lines.add(str(n, "text"));
        }
        if (store != null && !openAt(store, "carryout", b.now()) && !openAt(store, "delivery", b.now())) {
            String next = nextOpening(store, "carryout", b.now());
            lines.add(str(store, "store_name") + " is closed now" + (next == null ? "." : "; it opens " + next + "."));
        }
        return lines.isEmpty() ? ok() : ok(String.join("\n", lines));
    }

    private Object byCoordinates(Call c) throws Exception {
        JsonObject body = c.body();
        double lat, lng;
        try {
            lat = Double.parseDouble(str(body, "lat"));
            lng = Double.parseDouble(str(body, "lng"));
        } catch (RuntimeException e) {
            return fail("COORDINATES", "The location is missing.");
        }
        JsonObject s = deliveringStore(lat, lng);
        if (s == null) return fail("NO_STORE", "Sorry, none of our stores delivers to this location yet.");
        JsonObject r = ok();
        r.addProperty("store_id", str(s, "store_id"));
        r.addProperty("store_name", str(s, "store_name"));
        r.addProperty("lat", str(s, "lat"));
        r.addProperty("lng", str(s, "lng"));
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // Huawei site API stand-in

    static String normalize(String s) {
        if (s == null) return "";
        String n = Normalizer.normalize(s.toLowerCase(Locale.ROOT).replace("ß", "ss"), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replaceAll("str\\.", "strasse").replaceAll("[^a-z0-9]+", " ");
        return n.trim();
    }

    private static boolean matches(JsonObject place, String query) {
        List<String> words = Arrays.asList(normalize(str(place, "formatAddress") + " " + str(place, "name")).split(" "));
        for (String q : normalize(query).split(" ")) {
            if (q.isEmpty()) continue;
            if (words.stream().noneMatch(w -> w.equals(q) || (q.length() >= 3 && w.startsWith(q)))) return false;
        }
        return true;
    }

    List<JsonObject> search(String query) {
        if (blank(query)) return List.of();
        return objects(arrOf(b.shopData, "places")).stream().filter(p -> matches(p, query)).toList();
    }

    JsonObject findPlace(String street, String number, String postal, String city) {
        List<JsonObject> hits = search(street + " " + (number == null ? "" : number) + " " + city);
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static JsonObject siteAnswer(int code, String desc, List<JsonObject> sites) {
        JsonObject r = obj("returnCode", code, "returnDesc", desc);
        put(r, "sites", sites);
        return r;
    }

    private Object geocode(Call c) throws Exception {
        if (blank(c.query("key"))) return siteAnswer(1, "REQUEST_DENIED", null);
        String address = str(c.body(), "address");
        if (blank(address)) return siteAnswer(5, "INVALID_REQUEST", null);
        List<JsonObject> hits = search(address).stream().map(p -> p.deepCopy()).toList();
        return hits.isEmpty() ? siteAnswer(6, "NOT_FOUND", null) : siteAnswer(0, "OK", hits);
    }

    private Object reverseGeocode(Call c) throws Exception {
        if (blank(c.query("key"))) return siteAnswer(1, "REQUEST_DENIED", null);
        JsonObject loc = objOf(c.body(), "location");
        JsonElement lat = loc == null ? null : loc.get("lat"), lng = loc == null ? null : loc.get("lng");
        if (lat == null || lng == null) return siteAnswer(5, "INVALID_REQUEST", null);
        double la = lat.getAsDouble(), ln = lng.getAsDouble();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : objects(arrOf(b.shopData, "places"))) {
            JsonObject pl = objOf(p, "location");
            double d = km(la, ln, pl.get("lat").getAsDouble(), pl.get("lng").getAsDouble()) * 1000;
            if (d > 500) continue;
            JsonObject site = p.deepCopy();
            site.addProperty("distance", Math.round(d));
            hits.add(site);
        }
        hits.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        return hits.isEmpty() ? siteAnswer(6, "NOT_FOUND", null) : siteAnswer(0, "OK", hits);
    }
}
