/*
 * Stand-in for the shop's REST backend, which can't be had here: what a signed-in customer keeps
 * with the shop. Delivery addresses (the server assigns address_id and the delivering store),
 * personal coupons, loyalty points/history/referral code, invoice details and the VAT (AFM)
 * lookup, the code game, and the Adyen-shaped stored cards.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Backend.*;

/**
 * Serves the customer routes that routes() registers on the shared Backend, answering each with
 * sign-in-first when no account is signed in and otherwise reading and changing the account's
 * in-memory addresses, coupons, loyalty entries, invoices and cards. Addresses take coordinates
 * from lat/lng or, when those don't parse, from the shops' place lookup, and are refused unless
 * some store delivers there. Personal coupons come from give; rewardOrder and revokeOrder flip
 * their used flag and move points, and earn turns each full convert_points into a coupon. Each
 * game code plays once per Customer instance, winning when its hash is divisible by three.
 */
final class Customer {
    static final List<String> ADDRESS_FIELDS = List.of("friendly_name", "number", "street", "floor", "city", "state",
            "postal_code", "lng", "lat", "delivery_comments", "company_name", "vat_number", "tax_department",
            "profession", "phone", "block", "apartment", "entrance", "door_bell", "types", "area", "type", "country_code");
    static final List<String> INVOICE_FIELDS = List.of("vat", "company_name", "tax_dept", "profession",
            "company_address", "street", "number", "city", "zip", "last_used");

    private final Backend b;
    private final Map<String, String> playedCodes = new LinkedHashMap<>();
    private final AtomicInteger invoiceIds = new AtomicInteger(500);

    Customer(Backend b) {
        this.b = b;
    }

    void routes() {
        b.on("GET", "api/customer/addresses", this::addresses);
        b.on("POST", "api/customer/addresses", c -> saveAddress(c, false));
        b.on("PUT", "api/customer/addresses", c -> saveAddress(c, true));
        b.on("DELETE", "api/customer/addresses", this::deleteAddress);
        b.on("GET", "api/customer/coupons", this::coupons);
        b.on("GET", "api/customer/loyalty/counters", this::loyaltyCounters);
        b.on("GET", "api/customer/loyalty/history", this::loyaltyHistory);
        b.on("GET", "api/customer/loyalty/referral_code", this::referralCode);
        b.on("GET", "api/customer/invoices", c -> invoices(c, null));
        b.on("POST", "api/customer/invoices", c -> invoices(c, "add"));
        b.on("PUT", "api/customer/invoices", c -> invoices(c, "edit"));
        b.on("DELETE", "api/customer/invoices", c -> invoices(c, "delete"));
        b.on("POST", "api/customer/getAfmData", this::afm);
        b.on("POST", "api/customer/game/play", this::play);
        b.on("POST", "api/payments/get", this::paymentMethods);
        b.on("POST", "api/payments/delete", this::deleteCard);
    }

    // ---------------------------------------------------------------------------------------------
    // Addresses

    /** An address as the app reads it (ProfileAddress, and MyAddress through "id"/"fulladdress"). */
    static JsonObject addressView(JsonObject stored) {
        JsonObject v = stored.deepCopy();
        v.addProperty("id", str(stored, "address_id"));
        v.addProperty("fulladdress", str(stored, "street") + " " + (blank(str(stored, "number")) ? "" : str(stored, "number"))
                + ", " + (blank(str(stored, "postal_code")) ? "" : str(stored, "postal_code") + " ") + str(stored, "city"));
        return v;
    }

    static JsonObject address(Accounts.Account a, String id) {
        return id == null ? null : a.addresses.stream().filter(x -> id.equals(str(x, "address_id"))).findFirst().orElse(null);
    }

    private JsonObject withAddresses(JsonObject r, Accounts.Account a) {
        put(r, "addresses", a.addresses.stream().map(Customer::addressView).toList());
        return r;
    }

    private Object addresses(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        return withAddresses(ok(), a);
    }

    private Object saveAddress(Call c, boolean update) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        JsonObject old = null;
        if (update) {
            old = address(a, str(body, "address_id"));
            if (old == null) return fail("ADDRESS", "This address isn't in your account.");
        }
        JsonObject addr = new JsonObject();
        for (String f : ADDRESS_FIELDS) if (body.has(f) && !body.get(f).isJsonNull()) addr.add(f, body.get(f).deepCopy());
        if (blank(str(addr, "street")) || blank(str(addr, "city"))) return fail("STREET", "Please enter the street and the city.");
        double lat, lng;
        try {
            lat = Double.parseDouble(str(addr, "lat"));
            lng = Double.parseDouble(str(addr, "lng"));
        } catch (RuntimeException e) {
            JsonObject place = b.shops.findPlace(str(addr, "street"), str(addr, "number"), str(addr, "postal_code"), str(addr, "city"));
            if (place == null) return fail("GEOCODE", "We couldn't find this address. Please check the street and the number.");
            JsonObject loc = objOf(place, "location");
            lat = loc.get("lat").getAsDouble();
            lng = loc.get("lng").getAsDouble();
        }
        JsonObject store = b.shops.deliveringStore(lat, lng);
        if (store == null) return fail("NO_STORE", "Sorry, none of our stores delivers to this address yet.");
        addr.addProperty("lat", String.valueOf(lat));
        addr.addProperty("lng", String.valueOf(lng));
        addr.addProperty("store_id", str(store, "store_id"));
        addr.addProperty("store_name", str(store, "store_name"));
        if (blank(str(addr, "friendly_name"))) addr.addProperty("friendly_name", str(addr, "street") + " " + orEmpty(str(addr, "number")));
        String id = update ? str(old, "address_id") : b.nextId();
        addr.addProperty("address_id", id);
        if (update) a.addresses.set(a.addresses.indexOf(old), addr);
        else a.addresses.add(addr);
        JsonObject r = ok(update ? "The address is updated." : "The address is saved. " + str(store, "store_name") + " delivers there.");
        for (Map.Entry<String, JsonElement> e : addressView(addr).entrySet()) r.add(e.getKey(), e.getValue());
        return withAddresses(r, a);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private Object deleteAddress(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject addr = address(a, str(c.body(), "address_id"));
        if (addr == null) return fail("ADDRESS", "This address isn't in your account.");
        a.addresses.remove(addr);
        return withAddresses(ok("The address is deleted."), a);
    }

    // ---------------------------------------------------------------------------------------------
    // Coupons and loyalty

    /** A personal coupon: code + description on the wire, the rest ("_" keys) for the price rules. */
    private void give(Accounts.Account a, String code, String description, String kind, JsonObject rule, int days) {
        LocalDate until = b.now().toLocalDate().plusDays(days);
        JsonObject coupon = rule.deepCopy();
        coupon.addProperty("code", code);
        coupon.addProperty("description", description);
        coupon.addProperty("easy_coupon", true);
        coupon.addProperty("expiration_day", Accounts.DAY.format(until));
        coupon.addProperty("_valid_until", until.toString());
        coupon.addProperty("_kind", kind);
        coupon.addProperty("_personal", true);
        a.coupons.add(coupon);
    }

    private boolean usable(JsonObject coupon) {
        return !bool(coupon, "_used") && !LocalDate.parse(str(coupon, "_valid_until")).isBefore(b.now().toLocalDate());
    }

    /** The coupon the code stands for: one of the account's own, or one of the shop's; null if none. */
    JsonObject couponRule(Accounts.Account a, String code) {
        if (a != null) {
            for (JsonObject x : a.coupons) if (code.equalsIgnoreCase(str(x, "code"))) return x;
        }
        for (JsonObject x : objects(arrOf(b.shopData, "coupons"))) if (code.equalsIgnoreCase(str(x, "code"))) return x;
        return null;
    }

    /** Called once the e-mail address is confirmed: the welcome coupon, and the referrer's reward. */
    void welcome(Accounts.Account a) {
        JsonObject rules = objOf(b.shopData, "loyalty");
        give(a, "WELCOME" + a.id, "15% off all pizzas - welcome!", "welcome",
                obj("_type", "percent", "_value", 15, "_category", "1"), 30);
        Accounts.Account referrer = a.referredBy == null ? null : b.accounts.byId(a.referredBy);
        if (referrer != null) {
            referrer.friends++;
            earn(referrer, rules.get("referral_points").getAsInt(), "A friend joined with your code");
        }
    }

    /** Loyalty points for a placed order: one per whole euro. */
    void rewardOrder(Accounts.Account a, Orders.Order o) {
        for (String code : o.coupons) {
            JsonObject x = couponRule(a, code);
            if (x != null && bool(x, "_personal")) x.addProperty("_used", true);
        }
        o.points = (int) (o.total / 100);
        earn(a, o.points, "Order " + o.id);
    }

    /** A cancelled order gives its coupons back and takes its points away. */
    void revokeOrder(Accounts.Account a, Orders.Order o) {
        for (String code : o.coupons) {
            JsonObject x = couponRule(a, code);
            if (x != null && bool(x, "_personal")) x.addProperty("_used", false);
        }
        a.points = Math.max(0, a.points - o.points);
        a.loyalty.add(0, obj("date", Accounts.DAY.format(b.now()), "title", "Order " + o.id + " cancelled",
                "points", "-" + o.points, "type", "cancel"));
    }

    private void earn(Accounts.Account a, int points, String title) {
        JsonObject rules = objOf(b.shopData, "loyalty");
        int convert = rules.get("convert_points").getAsInt();
        a.points += points;
        a.loyalty.add(0, obj("date", Accounts.DAY.format(b.now()), "title", title, "points", "+" + points, "type", "earn"));
        while (a.points >= convert) {
            a.points -= convert;
            String reward = str(rules, "reward");
            give(a, "LOYALTY" + b.nextId(), "€" + reward + " off your order - loyalty reward", "loyalty",
                    obj("_type", "amount", "_value", reward), 90);
            a.loyalty.add(0, obj("date", Accounts.DAY.format(b.now()), "title", "€" + reward + " coupon",
                    "points", "-" + convert, "type", "redeem"));
        }
    }

    private Object coupons(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        String method = c.query("delivery_method");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : a.coupons) {
            if (!usable(x)) continue;
            JsonObject v = visible(x).getAsJsonObject();
            List<String> methods = strings(arrOf(x, "_methods"));
            if (method != null && !methods.isEmpty() && !methods.contains(method)) v.addProperty("warning", "Only for " + methods.get(0) + ".");
            list.add(v);
        }
        JsonObject r = ok();
        put(r, "coupons", list);
        return r;
    }

    private Object loyaltyCounters(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        long rewards = a.coupons.stream().filter(x -> "loyalty".equals(str(x, "_kind")) && usable(x)).count();
        JsonObject r = ok();
        r.addProperty("coupons", String.valueOf(rewards));
        r.addProperty("active_points", String.valueOf(a.points));
        r.addProperty("convert_points", String.valueOf(objOf(b.shopData, "loyalty").get("convert_points").getAsInt()));
        r.addProperty("friends", String.valueOf(a.friends));
        return r;
    }

    private Object loyaltyHistory(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject r = ok();
        put(r, "history", a.loyalty);
        return r;
    }

    private Object referralCode(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject r = ok();
        r.addProperty("referral_code", a.referralCode);
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // Invoices and the VAT (AFM) lookup

    /** A Greek VAT number (AFM): 9 digits, the last a check digit. */
    static boolean validAfm(String vat) {
        if (vat == null || !vat.matches("\\d{9}") || vat.equals("000000000")) return false;
        int sum = 0;
        for (int i = 0; i < 8; i++) sum += (vat.charAt(i) - '0') << (8 - i);
        return sum % 11 % 10 == vat.charAt(8) - '0';
    }

    private Object invoices(Call c, String op) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        String message = null;
        if (op != null) {
            JsonObject body = c.body();
            String vat = str(body, "vat") == null ? null : str(body, "vat").trim();
            // The app names an invoice it has by its invoice_id (a delete sends only that); a new one by its VAT number.
            String id = str(body, "invoice_id", "id");
            JsonObject existing = a.invoices.stream().filter(x -> blank(id) ? str(x, "vat").equals(vat) : id.equals(str(x, "invoice_id")))
                    .findFirst().orElse(null);
            if (op.equals("delete")) {
                if (existing == null) return fail("VAT", "These invoice details aren't in your account any more.");
                a.invoices.remove(existing);
                message = "The invoice details are deleted.";
            } else {
                if (!validAfm(vat)) return fail("VAT", "Please enter a valid VAT number (9 digits).");
                if (op.equals("add") && existing != null) return fail("VAT", "Invoice details for VAT number " + vat + " already exist.");
                if (op.equals("edit") && existing == null) return fail("VAT", "These invoice details aren't in your account any more.");
                if (blank(str(body, "company_name"))) return fail("COMPANY", "Please enter the company name.");
                JsonObject inv = new JsonObject();
                for (String f : INVOICE_FIELDS) if (body.has(f) && !body.get(f).isJsonNull()) inv.add(f, body.get(f).deepCopy());
                inv.addProperty("vat", vat);
                inv.addProperty("invoice_id", existing == null ? String.valueOf(invoiceIds.incrementAndGet()) : str(existing, "invoice_id"));
                if (bool(inv, "last_used")) a.invoices.forEach(x -> x.addProperty("last_used", false));
                if (existing == null) a.invoices.add(inv);
                else a.invoices.set(a.invoices.indexOf(existing), inv);
                message = op.equals("add") ? "The invoice details are saved." : "The invoice details are updated.";
            }
        }
        JsonObject r = message == null ? ok() : ok(message);
        put(r, "invoices", a.invoices);
        return r;
    }

    private Object afm(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        String vat = str(c.body(), "vat");
        vat = vat == null ? "" : vat.trim();
        if (!validAfm(vat)) return fail("VAT", vat + " isn't a valid VAT number.");
        for (JsonObject company : objects(arrOf(b.shopData, "companies"))) {
            if (vat.equals(str(company, "vat"))) {
                JsonObject r = ok();
                r.add("data", company.deepCopy());
                return r;
            }
        }
        return fail("VAT_UNKNOWN", "No company is registered under VAT number " + vat + ".");
    }

    // ---------------------------------------------------------------------------------------------
    // The code game: codes come with each order (and shop.json's game_codes); each plays once.

    private Object play(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        String code = str(c.body(), "code");
        code = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) return fail("CODE", "Please enter the code from your pizza box.");
        boolean known = b.orders.hasGameCode(code) || strings(arrOf(b.shopData, "game_codes")).contains(code);
        if (!known) return fail("CODE", "The code " + code + " isn't valid.");
        if (playedCodes.containsKey(code)) return fail("PLAYED", "The code " + code + " has already been played.");
        playedCodes.put(code, a.id);
        boolean win = Math.floorMod(code.hashCode(), 3) == 0;
        String message;
        if (win) {
            String prize = "DIP" + b.nextId();
            give(a, prize, "A free dip with your next order", "game", obj("_type", "free", "_spec", "20031"), 30);
            message = "You won a free dip! Your coupon " + prize + " is waiting in your coupons.";
        } else {
            message = "No luck this time - try again with your next order.";
        }
        JsonObject r = ok(message);
        r.add("data", obj("is_win", win, "win", win, "message", message, "code", code));
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // Stored cards (Adyen /paymentMethods shape)

    void storeCard(Accounts.Account a, JsonObject paymentMethod, String number) {
        if (number.length() < 12) return; // an encrypted number the stand-in can't read
        String brand = number.startsWith("4") ? "visa" : number.startsWith("5") || number.startsWith("2") ? "mc"
                : number.startsWith("3") ? "amex" : "scheme";
        a.cards.add(obj("id", "card" + b.nextId(), "type", "scheme", "brand", brand,
                "lastFour", number.length() >= 4 ? number.substring(number.length() - 4) : number,
                "expiryMonth", Orders.plain(str(paymentMethod, "encryptedExpiryMonth")),
                "expiryYear", Orders.plain(str(paymentMethod, "encryptedExpiryYear")),
                "holderName", str(paymentMethod, "holderName"), "name", brand.toUpperCase(Locale.ROOT),
                "supportedShopperInteractions", List.of("Ecommerce", "ContAuth")));
    }

    private Object paymentMethods(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        String country = str(c.body(), "countryCode");
        JsonObject byCountry = objOf(b.shopData, "payment_methods");
        JsonArray methods = arrOf(byCountry, blank(country) ? "AT" : country.toUpperCase(Locale.ROOT));
        JsonObject r = ok();
        r.add("groups", new JsonArray());
        r.add("paymentMethods", methods.deepCopy());
        put(r, "storedPaymentMethods", a.cards);
        return r;
    }

    private Object deleteCard(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        String id = str(body, "recurringDetailReference");
        String shopper = str(body, "shopperReference");
        JsonObject card = a.cards.stream().filter(x -> str(x, "id").equals(id)).findFirst().orElse(null);
        if (card == null || (!blank(shopper) && !shopper.equals(a.id))) return fail("CARD", "This card isn't stored in your account.");
        a.cards.remove(card);
        return ok("The card is removed.");
    }
}
