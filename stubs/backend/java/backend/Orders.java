/*
 * Stand-in for the shop's REST backend, which can't be had here: orders. Checkout creates an order
 * from the priced basket (cash, card at the door, or card through the Adyen-shaped checkout and
 * payments/details answers: authorised, refused or a redirect action, decided by the card data -
 * see adyen()), cancel, the tracker's status advancing with the clock (S, P, O, Q, R or D, F;
 * NOORDER when none is active), the order archive and reorder against today's menu.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Backend.*;

/**
 * Keeps every order in one in-memory list that the handlers registered by routes() read and
 * change. Checkout checks the priced basket, store, time, phone, invoice and payment choice before
 * it appends an Order, then either places it at once or hands a card payment to adyen(), which
 * places it, refuses it or leaves it PENDING until details() settles it. Placing sets the game
 * code, rewards the customer and mails a summary. Cancel withdraws only a PENDING order or a
 * PLACED one still at stage S. The tracker and archive read placedBy(), newest first, and stage()
 * works out the tracker step from the clock on each call instead of storing it.
 */
final class Orders {
    private static final DateTimeFormatter WHEN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter LISTED = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    static final class Order {
        String id, accountId, storeId, method, time, paymentMethod, phone, comments, gameCode, paymentData;
        String state = "PENDING"; // PENDING (payment), PLACED, REFUSED, CANCELLED
        Instant created, due;
        int prepMinutes, points;
        long total, subtotal;
        JsonObject address, invoice;
        List<JsonObject> lines;
        List<String> coupons;
    }

    private final Backend b;
    private final List<Order> all = new ArrayList<>();

    Orders(Backend b) {
        this.b = b;
    }

    void routes() {
        b.on("POST", "api/store/basket/checkout", this::checkout);
        b.on("POST", "api/payments/details", this::details);
        b.on("GET", "adyen/redirect/{order}", this::redirectPage);
        b.on("POST", "api/order/cancel_order", this::cancel);
        b.on("GET", "api/customer/order/check_last_order", this::activeOrder);
        b.on("GET", "api/customer/order/status", this::status);
        b.on("GET", "api/customer/archive", this::archive);
        b.on("POST", "api/store/reorder", this::reorder);
    }

    List<Order> placedBy(Accounts.Account a) {
        return all.stream().filter(o -> o.accountId.equals(a.id) && o.state.equals("PLACED"))
                .sorted(Comparator.comparing((Order o) -> o.created).reversed()).toList();
    }

    int inKitchen(String storeId) {
        Instant now = b.now().toInstant();
        return (int) all.stream().filter(o -> o.storeId.equals(storeId) && "SPO".contains(String.valueOf(stage(o, now)))).count();
    }

    boolean hasGameCode(String code) {
        return all.stream().anyMatch(o -> code.equals(o.gameCode));
    }

    /** An Adyen test value ("test_4111...") in plain text; an encrypted value stays as it is. */
    static String plain(String value) {
        return value != null && value.startsWith("test_") ? value.substring(5) : value;
    }

    private Order find(Accounts.Account a, String id) {
        return all.stream().filter(o -> o.id.equals(id) && o.accountId.equals(a.id)).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------------------------------------
    // Checkout

    private Object checkout(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        Catalog.Priced priced = b.catalog.price(c, body, a);
        if (priced.failed) return priced.response;
        if (priced.lines.isEmpty()) return fail("EMPTY", "Your basket is empty.");
        JsonObject store = priced.store;
        String storeName = str(store, "store_name");
        JsonObject address = null;
        if ("delivery".equals(priced.method)) {
            address = Customer.address(a, str(body, "address_id"));
            if (address == null) return fail("ADDRESS", "Please choose a delivery address.");
            if (!str(address, "store_id").equals(str(store, "store_id"))) {
                return fail("ADDRESS", storeName + " doesn't deliver to " + str(address, "street") + ".");
            }
        }
        long food = priced.total - priced.tips - priced.donation;
        if (food < priced.minimum) return fail("MINIMUM", "The minimum order for delivery from " + storeName + " is €" + money(priced.minimum) + ".");
        String time = str(body, "time");
        if (blank(time) || time.equalsIgnoreCase("NOW")) {
            if (!b.shops.openAt(store, priced.method, b.now())) {
                String next = b.shops.nextOpening(store, priced.method, b.now());
                return fail("CLOSED", storeName + " is closed now" + (next == null ? "." : "; it opens " + next + ". Please order for later."));
            }
        } else if (!b.shops.slots(store, priced.method, b.now()).contains(time)) {
            return fail("TIME", "The time " + time + " is no longer available. Please choose another one.");
        }
        String phone = blank(str(body, "contact_phone")) ? a.phone : str(body, "contact_phone");
        if (blank(phone)) return fail("PHONE", "Please add a phone number so that the store can reach you.");
        String invoiceId = str(body, "invoice_id");
        JsonObject invoice = blank(invoiceId) ? null
                : a.invoices.stream().filter(x -> invoiceId.equals(str(x, "invoice_id"))).findFirst().orElse(null);
        if (!blank(invoiceId) && invoice == null) return fail("INVOICE", "These invoice details aren't in your account any more.");
        String pay = String.valueOf(str(body, "payment_method"));
        switch (pay) {
            case "cash" -> {
                if (priced.cashFree) return fail("CASH", "Orders above €" + str(store, "_cash_limit") + " can't be paid in cash. Please pay by card.");
            }
            case "POS" -> {
                if ("delivery".equals(priced.method) && !bool(store, "_mobile_pos")) {
                    return fail("POS", storeName + " can't take cards at the door. Please pay in cash or online.");
                }
            }
            case "cc" -> {
                if (objOf(body, "cardData") == null) return fail("CARD", "The card details are missing.");
            }
            default -> {
                return fail("PAYMENT", "Paying by " + pay + " isn't available at " + storeName + ".");
            }
        }
        Order o = new Order();
        o.id = b.nextId();
        o.accountId = a.id;
        o.storeId = str(store, "store_id");
        o.method = priced.method;
        o.time = blank(time) ? "NOW" : time;
        o.paymentMethod = pay;
        o.phone = phone;
        o.comments = str(body, "order_comments");
        o.address = address;
        o.invoice = invoice;
        o.lines = priced.lines;
        o.coupons = priced.coupons;
        o.total = priced.total;
        o.subtotal = priced.subtotal;
        o.created = b.now().toInstant();
        o.due = o.created.plus(Duration.ofMinutes(priced.minutes));
        o.prepMinutes = Math.min(priced.minutes, b.shops.ect(store, priced.method));
        all.add(o);
        a.gdpr.putAll(Accounts.gdpr(objOf(body, "gdpr")));
        if (invoice != null) a.invoices.forEach(x -> x.addProperty("last_used", x == invoice));
        if (pay.equals("cc")) return adyen(c, a, o, objOf(body, "cardData"));
        place(a, o);
        return created(o, "Thank you! " + storeName + " has your order.");
    }

    private void place(Accounts.Account a, Order o) {
        o.state = "PLACED";
        Instant earliest = b.now().toInstant().plus(Duration.ofMinutes(o.prepMinutes));
        if (o.due.isBefore(earliest)) o.due = earliest;
        // The game screen takes whole numbers only.
        o.gameCode = String.valueOf(10_000_000 + RANDOM.nextInt(90_000_000));
        b.customer.rewardOrder(a, o);
        b.mail(a.email, "Your order " + o.id, "total=" + money(o.total) + " game_code=" + o.gameCode
                + (o.invoice == null ? "" : " invoice_id=" + str(o.invoice, "invoice_id"))
                + (blank(o.comments) ? "" : " order_comments=" + o.comments));
    }

    private JsonObject created(Order o, String message) {
        JsonObject r = ok(message);
        r.addProperty("order_id", o.id);
        r.addProperty("store_name", str(b.shops.store(o.storeId), "store_name"));
        r.addProperty("sub_total", money(o.subtotal));
        r.addProperty("tax", money(Math.round(o.subtotal * 10 / 110.0)));
        r.addProperty("total", money(o.total));
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // Adyen-shaped card payment. The card data decides, as with Adyen's test cards: a stored card of
    // the account, or a number (plain or "test_..."), ending in 0002 or a holder name containing
    // REFUSE is refused; a number starting 4000 or a holder name containing 3DS needs a redirect
    // (answered through payments/details); anything else is authorised.

    private Object adyen(Call c, Accounts.Account a, Order o, JsonObject cardData) {
        JsonObject pm = objOf(cardData, "paymentMethod");
        JsonObject amount = objOf(cardData, "amount");
        if (amount != null && amount.has("value") && amount.get("value").getAsLong() != o.total) {
            o.state = "CANCELLED";
            return fail("AMOUNT", "The amount to pay doesn't match the order total of €" + money(o.total) + ".");
        }
        String stored = str(pm, "storedPaymentMethodId");
        String holder = String.valueOf(str(pm, "holderName")).toUpperCase(Locale.ROOT);
        String number = String.valueOf(plain(str(pm, "encryptedCardNumber"))).replaceAll("\\D", "");
        if (!blank(stored)) {
            boolean known = a.cards.stream().anyMatch(x -> stored.equals(str(x, "id")));
            return known ? authorised(a, o) : refused(o, "This saved card isn't available any more.");
        }
        if (blank(str(pm, "encryptedCardNumber"))) {
            o.state = "CANCELLED";
            return fail("CARD", "The card details are missing.");
        }
        if (number.endsWith("0002") || holder.contains("REFUSE")) return refused(o, "Your card was declined. Please use another card.");
        if (number.startsWith("4000") || holder.contains("3DS")) {
            o.paymentData = token(12);
            JsonObject r = obj("status", "PENDING", "success", false, "order_id", o.id);
            r.add("adyen", obj("status", "PENDING", "resultCode", "RedirectShopper",
                    "action", obj("type", "redirect", "paymentMethodType", "scheme", "method", "GET",
                            "url", c.base() + "adyen/redirect/" + o.id, "paymentData", o.paymentData)));
            return r;
        }
        JsonObject r = authorised(a, o);
        if ("true".equals(str(cardData, "storePaymentMethod"))) b.customer.storeCard(a, pm, number);
        return r;
    }

    private JsonObject authorised(Accounts.Account a, Order o) {
        place(a, o);
        JsonObject r = created(o, "Thank you! Your payment is authorised.");
        r.add("adyen", obj("status", "SUCCESS", "resultCode", "Authorised", "pspReference", "PSP" + o.id));
        return r;
    }

    private JsonObject refused(Order o, String message) {
        o.state = "REFUSED";
        JsonObject r = fail("Refused", message);
        r.addProperty("order_id", o.id);
        r.add("adyen", obj("status", "FAILED", "resultCode", "Refused"));
        return r;
    }

    private Object details(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        Order o = find(a, String.valueOf(str(body, "order", "orderId", "order_id")));
        if (o == null) return fail("ORDER", "This order doesn't exist.");
        if (!o.state.equals("PENDING")) return fail("ORDER", "The payment of order " + o.id + " is already finished.");
        JsonObject details = objOf(body, "details");
        String result = null;
        if (details != null) {
            for (String k : details.keySet()) if (details.get(k).isJsonPrimitive()) result = details.get(k).getAsString();
        }
        if (blank(result)) return fail("DETAILS", "The payment details are missing.");
        String paymentData = str(body, "paymentData");
        // Adyen's payments/details has Adyen check the returned redirect result, but this stub
        // decides by text alone. It refuses when the last primitive value found in details
        // contains "refuse", in any case. It also refuses when a paymentData is sent that differs
        // from the one handed out. When no paymentData is sent, that comparison is skipped
        // entirely.
        if ((paymentData != null && !paymentData.equals(o.paymentData)) || result.toLowerCase(Locale.ROOT).contains("refuse")) {
            return refused(o, "The card check failed. Please use another card.");
        }
        return authorised(a, o);
    }

    /**
     * Adyen's redirect action sends the shopper to a card check page run by Adyen or the card
     * issuer. This stub's page only shows the order number and amount, with no form or link, so
     * nothing comes back from it. The payment stays PENDING until a separate payments/details call
     * settles it.
     */
    private Object redirectPage(Call c) {
        Order o = all.stream().filter(x -> x.id.equals(c.param(0))).findFirst().orElse(null);
        String text = o == null ? "Unknown payment." : "Card check for order " + o.id + " (EUR " + money(o.total) + ").";
        return new Raw("text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Object cancel(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        Order o = find(a, String.valueOf(str(body, "orderId", "order_id", "order")));
        if (o == null) return fail("ORDER", "This order doesn't exist.");
        switch (o.state) {
            case "PENDING" -> {
                o.state = "CANCELLED";
                return ok("The payment is cancelled and order " + o.id + " withdrawn.");
            }
            case "PLACED" -> {
                if ("S".equals(stage(o, b.now().toInstant()))) {
                    o.state = "CANCELLED";
                    b.customer.revokeOrder(a, o);
                    return ok("Order " + o.id + " is cancelled.");
                }
                return fail("STARTED", "The store has already started on order " + o.id + "; it can't be cancelled any more.");
            }
            default -> {
                return fail("CLOSED", "Order " + o.id + " is already closed.");
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Tracker

    /** Where an order is at that moment; null when it isn't placed or finished more than 30 minutes ago. */
    String stage(Order o, Instant now) {
        if (!o.state.equals("PLACED")) return null;
        double total = Math.max(5, o.prepMinutes);
        double m = Duration.between(o.due.minus(Duration.ofMinutes(o.prepMinutes)), now).toSeconds() / 60.0;
        if (m < Math.max(1, 0.1 * total)) return "S";
        if (m < 0.35 * total) return "P";
        if (m < 0.55 * total) return "O";
        if (m < 0.65 * total) return "Q";
        if (m < total) return "delivery".equals(o.method) ? "D" : "R";
        if (m < total + 30) return "F";
        return null;
    }

    private Object activeOrder(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        Instant now = b.now().toInstant();
        JsonObject r = ok();
        r.addProperty("show_tracker", placedBy(a).stream().anyMatch(o -> stage(o, now) != null));
        return r;
    }

    private Object status(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        Instant now = b.now().toInstant();
        Order o = placedBy(a).stream().filter(x -> stage(x, now) != null).findFirst().orElse(null);
        if (o == null) return obj("status", "NOORDER", "success", true, "message", "You have no active order.");
        String stage = stage(o, now);
        JsonObject store = b.shops.store(o.storeId);
        String storeName = str(store, "store_name");
        String[] text = switch (stage) {
            case "S" -> new String[]{"Order received", storeName + " has received your order."};
            case "P" -> new String[]{"Preparation", "Your order is being prepared."};
            case "O" -> new String[]{"In the oven", "Your pizza is in the oven."};
            case "Q" -> new String[]{"Quality check", "We're checking your order before it leaves the kitchen."};
            case "R" -> new String[]{"Ready for pick-up", "Your order is waiting for you at " + storeName + "."};
            case "D" -> new String[]{"On its way", "Your order has left the store and is on its way to you."};
            default -> new String[]{"Enjoy your meal!", "Your game code from the box: " + o.gameCode};
        };
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject line : o.lines) {
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject p : objects(arrOf(line, "parts"))) {
                data.add(obj("title", str(line, "ps_name"), "name", str(p, "name"),
                        "toppings", obj("default", p.get("default"), "extra", p.get("extra"), "removed", p.get("removed"))));
            }
            items.add(obj("quantity", str(line, "quantity"), "pan_size_title", str(line, "ps_name"), "data", data));
        }
        boolean delivery = "delivery".equals(o.method);
        JsonObject order = obj("order_num", o.id, "status", stage, "title", text[0], "description", text[1],
                "total", money(o.total), "payment_method", payLabel(o.paymentMethod),
                "address", delivery ? Customer.addressView(o.address).get("fulladdress").getAsString() : str(store, "fulladdress"),
                "delivery_method", delivery ? "D" : "C", "delivery_time", WHEN.format(o.due.atZone(ZONE)),
                "store", storeName, "order_method_title", delivery ? "Delivery" : "Carry-out",
                "store_data", obj("store_id", o.storeId, "store_name", storeName, "phone", str(store, "phone"),
                        "fulladdress", str(store, "fulladdress"), "lat", str(store, "lat"), "lng", str(store, "lng")),
                "items", items, "youtube", "");
        JsonObject r = ok();
        r.add("order", order);
        return r;
    }

    private static String payLabel(String pay) {
        return switch (pay) {
            case "cash" -> "Cash";
            case "POS" -> "Card at the door";
            default -> "Card";
        };
    }

    // ---------------------------------------------------------------------------------------------
    // History and reorder

    private Object archive(Call c) {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        List<JsonObject> orders = new ArrayList<>();
        for (Order o : placedBy(a)) {
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject line : o.lines) {
                List<JsonObject> prods = new ArrayList<>();
                for (JsonObject p : objects(arrOf(line, "parts"))) {
                    List<String> changes = new ArrayList<>();
                    strings(arrOf(p, "extra")).forEach(t -> changes.add("+ " + t));
                    strings(arrOf(p, "removed")).forEach(t -> changes.add("- " + t));
                    prods.add(obj("name", str(p, "name"), "toppings", String.join(", ", changes)));
                }
                products.add(obj("ps_name", str(line, "ps_name"), "quantity", line.get("quantity").getAsInt(), "prods", prods));
            }
            orders.add(obj("id", Long.parseLong(o.id), "isFavorite", 0, "orderDate", LISTED.format(o.created.atZone(ZONE)),
                    "pay_method", payLabel(o.paymentMethod), "products", products));
        }
        JsonObject r = ok();
        put(r, "orders", orders);
        return r;
    }

    private Object reorder(Call c) throws Exception {
        Accounts.Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        Order o = find(a, String.valueOf(str(body, "order_id")));
        if (o == null || !o.state.equals("PLACED")) return fail("ORDER", "This order isn't in your history.");
        JsonObject store = b.shops.store(String.valueOf(str(body, "store_id")));
        if (store == null) return fail("STORE", "Please choose a store first.");
        String method = str(body, "delivery_method");
        if (!"delivery".equals(method) && !"carryout".equals(method)) return fail("METHOD", "Please choose delivery or carry-out.");
        var time = b.shops.orderTime(str(body, "time"), b.now());
        if (time == null) return fail("TIME", "The order time " + str(body, "time") + " isn't valid.");
        Catalog.Ctx ctx = new Catalog.Ctx(store, method, time);
        List<JsonObject> products = new ArrayList<>();
        List<String> expiredProducts = new ArrayList<>(), expiredToppings = new ArrayList<>();
        for (JsonObject line : o.lines) {
            String kind = str(line, "kind");
            if ("extra".equals(kind)) continue;
            if ("combo".equals(kind)) {
                expiredProducts.add(str(line, "ps_name"));
                continue;
            }
            JsonArray productIds = new JsonArray(), specIds = new JsonArray(), toppings = new JsonArray();
            boolean gone = false;
            for (JsonObject p : objects(arrOf(line, "parts"))) {
                JsonObject[] current = b.catalog.spec(str(p, "spec_id"));
                if (current == null || b.catalog.unavailable(current[1], current[2], ctx) != null) {
                    expiredProducts.add(str(p, "name") + " (" + str(line, "ps_name") + ")");
                    gone = true;
                    break;
                }
                JsonArray kept = new JsonArray();
                for (JsonObject t : objects(arrOf(p, "toppings"))) {
                    JsonObject top = objects(arrOf(current[0], "toppings")).stream()
                            .filter(x -> str(x, "id").equals(str(t, "id"))).findFirst().orElse(null);
                    if (top == null || Catalog.listed(store, "_sold_out_toppings", str(t, "id"))) {
                        String name = top == null ? str(t, "id") : str(top, "name");
                        if (!expiredToppings.contains(name)) expiredToppings.add(name);
                    } else {
                        kept.add(t.deepCopy());
                    }
                }
                productIds.add(Integer.parseInt(str(p, "product_id")));
                specIds.add(Integer.parseInt(str(p, "spec_id")));
                toppings.add(kept);
            }
            if (gone) continue;
            products.add(obj("product_id", productIds, "quantity", line.get("quantity").getAsInt(),
                    "comments", str(line, "comments") == null ? "" : str(line, "comments"), "specs", specIds, "toppings", toppings));
        }
        JsonObject r = ok(expiredProducts.isEmpty() && expiredToppings.isEmpty() ? null
                : "Some items of this order aren't available any more.");
        put(r, "products", products);
        r.add("expired", obj("products", expiredProducts, "toppings", expiredToppings));
        return r;
    }
}
