/*
 * Stand-in for the shop's REST backend, which can't be had here: customer accounts. Sign-up with
 * the GDPR consents, e-mail verification, sign-in by session cookie (plus a "remember" cookie that
 * makes an expired session answer AUTO_LOGIN), social sign-in/up (only for identities already
 * linked to an account: the stand-in can't ask Facebook or Windows Live), forgotten/renewed
 * password, updated terms, auto sign-in, profile read/update/delete, consents, device registration.
 * E-mails go to an in-memory outbox (Backend.mailbox); the verification mail links to a page this
 * server serves, which confirms the address.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static backend.Backend.*;

final class Accounts {
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Duration SESSION = Duration.ofMinutes(Long.getLong("backend.session.minutes", 30));
    private static final long REMEMBER_SECONDS = 30L * 24 * 3600;

    static final class Account {
        final String id;
        final String email;
        final Instant created;
        String salt = token(8), passwordHash, tempHash;
        String firstName, lastName, phone, countryCode, birthday;
        boolean verified;
        String verifyHash;
        int termsVersion;
        final Map<String, Boolean> gdpr = new LinkedHashMap<>();
        final String referralCode;
        String referredBy;
        int friends, points;
        final Set<String> social = new HashSet<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> invoices = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> loyalty = new ArrayList<>();

        Account(String id, String email, Instant created) {
            this.id = id;
            this.email = email;
            this.created = created;
            this.referralCode = "DP" + id + token(2).toUpperCase(Locale.ROOT);
        }

        String name() {
            return blank(firstName) ? email : firstName;
        }
    }

    private static final class Session {
        final String accountId;
        Instant lastSeen;

        Session(String accountId, Instant lastSeen) {
            this.accountId = accountId;
            this.lastSeen = lastSeen;
        }
    }

    private final Backend b;
    final Map<String, Account> byEmail = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, String> remember = new LinkedHashMap<>();
    private final Map<String, String> termsTokens = new LinkedHashMap<>();
    int termsVersion = 1;

    Accounts(Backend b) {
        this.b = b;
    }

    void routes() {
        b.on("POST", "api/customer/login", this::signIn);
        b.on("POST", "api/customer/verify", this::verify);
        b.on("GET", "verify", this::verifyPage);
        b.on("POST", "api/customer/register", this::signUp);
        b.on("POST", "api/customer/resendVerification", this::resendVerification);
        b.on("POST", "api/customer/forgot", this::forgot);
        b.on("POST", "api/customer/renew_password", this::renewPassword);
        b.on("POST", "api/customer/update_terms", this::updateTerms);
        b.on("POST", "api/customer/autologin", this::autoSignIn);
        b.on("POST", "api/customer/login/{service}", c -> social(c, false));
        b.on("POST", "api/customer/register/{service}", c -> social(c, true));
        b.on("GET", "api/customer/get_gdpr/{case}", this::consents);
        b.on("GET", "api/customer", this::profile);
        b.on("PUT", "api/customer", this::updateProfile);
        b.on("DELETE", "api/customer", this::deleteProfile);
        b.on("POST", "api/customer/device", this::registerDevice);
    }

    // ---------------------------------------------------------------------------------------------
    // Sessions

    Account byId(String id) {
        for (Account a : byEmail.values()) if (a.id.equals(id)) return a;
        return null;
    }

    Account current(Call c) {
        Session s = sessions.get(String.valueOf(c.cookie("session")));
        Instant now = b.now().toInstant();
        if (s == null || s.lastSeen.plus(SESSION).isBefore(now)) return null;
        Account a = byId(s.accountId);
        if (a != null) s.lastSeen = now;
        return a;
    }

    /**
     * No status and no error, only the action: the app's repositories hand such an answer to the
     * screens, which sign in again (AUTO_LOGIN) or ask for a sign-in (LOGIN).
     */
    JsonObject authFailure(Call c) {
        String r = c.cookie("remember");
        if (r != null && remember.containsKey(r) && byId(remember.get(r)) != null) {
            return action(null, "AUTO_LOGIN", "Your session has expired.");
        }
        return action(null, "LOGIN", "Please sign in to continue.");
    }

    private void startSession(Call c, Account a) {
        String session = token(16);
        sessions.put(session, new Session(a.id, b.now().toInstant()));
        String rem = token(16);
        remember.put(rem, a.id);
        c.setCookie("session", session, -1);
        c.setCookie("remember", rem, REMEMBER_SECONDS);
    }

    JsonObject profile(String email) {
        Account a = byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null) return null;
        JsonObject p = profileOf(a);
        p.add("gdpr", Backend.GSON.toJsonTree(a.gdpr));
        p.addProperty("referral_code", a.referralCode);
        return p;
    }

    boolean link(String email, String service, String token) {
        Account a = byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null) return false;
        a.social.add(service + ":" + token);
        return true;
    }

    private static String hash(String salt, String password) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(h);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the password is acceptable, else the message. */
    private static String passwordProblem(String password, String confirm) {
        if (blank(password) || password.length() < 6) return "The password needs at least 6 characters.";
        if (confirm != null && !confirm.equals(password)) return "The passwords don't match.";
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Sign-in, sign-up

    private Object signIn(Call c) throws Exception {
        JsonObject body = c.body();
        String email = str(body, "email", "username", "userName");
        String password = str(body, "password");
        if (blank(email) || blank(password)) return fail("MISSING_CREDENTIALS", "Please enter your e-mail address and password.");
        Account a = byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        boolean temp = a != null && a.tempHash != null && a.tempHash.equals(hash(a.salt, password));
        if (a == null || !(temp || a.passwordHash.equals(hash(a.salt, password)))) {
            return fail("WRONG_CREDENTIALS", "The e-mail address or the password is wrong.");
        }
        if (!a.verified) {
            return action("UNVERIFIED", "IS_NOT_VERIFIED", "Please confirm your e-mail address first; we sent you a link.");
        }
        return admit(c, a, temp, null);
    }

    /** Signs the account in, unless it still has to accept updated terms. */
    private JsonObject admit(Call c, Account a, boolean renewPassword, String service) {
        if (a.termsVersion < termsVersion) {
            String t = token(12);
            termsTokens.put(t, a.id);
            JsonObject r = ok("Our terms have changed.");
            put(r, "type", service);
            r.add("update_terms", obj("token", t, "title", "Updated terms (version " + termsVersion + ")",
                    "text", "Please accept the updated terms and privacy policy to keep using your account.",
                    "delete_text", "Would you rather delete your account instead?"));
            return r;
        }
        startSession(c, a);
        JsonObject r = ok("Welcome back, " + a.name() + "!");
        put(r, "type", service);
        if (renewPassword) {
            r.addProperty("action", "RENEW_PASSWORD");
            r.addProperty("message", "You signed in with a temporary password. Please choose a new one.");
        }
        return r;
    }

    private Object signUp(Call c) throws Exception {
        JsonObject body = c.body();
        String email = str(body, "email", "username", "userName", "user_name");
        String password = str(body, "password");
        String confirm = str(body, "confirm_password", "confirmPassword", "password_confirmation");
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) return fail("EMAIL", "Please enter a valid e-mail address.");
        email = email.trim().toLowerCase(Locale.ROOT);
        if (byEmail.containsKey(email)) return fail("EMAIL_TAKEN", "An account with this e-mail address already exists. Please sign in.");
        String problem = passwordProblem(password, confirm);
        if (problem != null) return fail("PASSWORD", problem);
        Map<String, Boolean> gdpr = gdpr(objOf(body, "gdpr"));
        for (JsonObject option : consentOptions("register")) {
            if (bool(option, "required") && !Boolean.TRUE.equals(gdpr.get(str(option, "checkbox")))) {
                return fail("CONSENT_" + str(option, "checkbox"), str(option, "error"));
            }
        }
        String referral = str(body, "referral_code", "referralCode");
        Account referrer = null;
        if (!blank(referral)) {
            referrer = byEmail.values().stream().filter(x -> x.referralCode.equalsIgnoreCase(referral.trim())).findFirst().orElse(null);
            if (referrer == null) return fail("REFERRAL", "The referral code " + referral + " doesn't exist.");
        }
        Account a = new Account(b.nextId(), email, b.now().toInstant());
        a.passwordHash = hash(a.salt, password);
        a.firstName = str(body, "first_name", "firstName");
        a.lastName = str(body, "last_name", "lastName");
        a.phone = str(body, "contact_phone", "contactPhone");
        a.countryCode = str(body, "country_code", "countryCode");
        a.birthday = str(body, "birthday", "birth_date", "birthDate");
        a.gdpr.putAll(gdpr);
        a.termsVersion = termsVersion;
        a.referredBy = referrer == null ? null : referrer.id;
        a.verifyHash = token(12);
        byEmail.put(email, a);
        b.mail(email, "Confirm your e-mail address", verifyLink(c, a));
        JsonObject r = ok("We sent a confirmation e-mail to " + email + ". Please open the link in it.");
        r.addProperty("action", "IS_NOT_VERIFIED");
        return r;
    }

    /** The mail's link to the page that confirms the address. */
    private static String verifyLink(Call c, Account a) {
        return "Please open this link to confirm your e-mail address: " + c.base() + "verify?hash=" + a.verifyHash;
    }

    /** The page the mailed link opens in the customer's browser: it confirms the address and says so. */
    private Object verifyPage(Call c) {
        String text = str(verify(c, c.query("hash")), "message");
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Object verify(Call c) throws Exception {
        return verify(c, str(c.body(), "hash"));
    }

    private JsonObject verify(Call c, String hash) {
        Account a = blank(hash) ? null : byEmail.values().stream().filter(x -> hash.equals(x.verifyHash)).findFirst().orElse(null);
        if (a == null) return fail("HASH", "This confirmation link is invalid or has already been used.");
        a.verified = true;
        a.verifyHash = null;
        b.customer.welcome(a);
        startSession(c, a);
        return ok("Thank you, your e-mail address is confirmed.");
    }

    private Object resendVerification(Call c) throws Exception {
        String email = str(c.body(), "email");
        Account a = blank(email) ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null) return fail("EMAIL", "There is no account with this e-mail address.");
        if (a.verified) return fail("VERIFIED", "This e-mail address is already confirmed. Please sign in.");
        a.verifyHash = token(12);
        b.mail(a.email, "Confirm your e-mail address", verifyLink(c, a));
        return ok("We sent the confirmation e-mail to " + a.email + " again.");
    }

    private Object forgot(Call c) throws Exception {
        String email = str(c.body(), "email");
        Account a = blank(email) ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null) return fail("EMAIL", "There is no account with this e-mail address.");
        String temp = token(4);
        a.tempHash = hash(a.salt, temp);
        b.mail(a.email, "Your temporary password", "password=" + temp);
        return ok("We sent a temporary password to " + a.email + ".");
    }

    private Object renewPassword(Call c) throws Exception {
        Account a = c.account();
        if (a == null) return c.signInFirst();
        String password = str(c.body(), "password");
        String problem = passwordProblem(password, null);
        if (problem != null) return fail("PASSWORD", problem);
        a.passwordHash = hash(a.salt, password);
        a.tempHash = null;
        return ok("Your new password is saved.");
    }

    private Object updateTerms(Call c) throws Exception {
        JsonObject body = c.body();
        String id = termsTokens.remove(String.valueOf(str(body, "token")));
        Account a = id == null ? null : byId(id);
        if (a == null) return fail("TOKEN", "This request has expired. Please sign in again.");
        if (bool(body, "delete")) {
            delete(a);
            // Sent as an error, so that the app shows it and stays signed out.
            return fail("ACCOUNT_DELETED", "Your account has been deleted.");
        }
        if (!bool(body, "update")) return fail("TERMS", "You have to accept the updated terms to keep using your account.");
        a.termsVersion = termsVersion;
        startSession(c, a);
        return ok("Thank you for accepting the updated terms.");
    }

    private Object autoSignIn(Call c) {
        String r = c.cookie("remember");
        Account a = r == null ? null : byId(String.valueOf(remember.remove(r)));
        if (a == null) return action("FAILED", "LOGIN", "Please sign in to continue.");
        startSession(c, a);
        return ok("Signed in again.");
    }

    private Object social(Call c, boolean signUp) throws Exception {
        String service = c.param(0);
        if (!service.equals("facebook") && !service.equals("windowslive")) {
            return fail("SERVICE", "Signing in with " + service + " isn't supported.");
        }
        JsonObject body = c.body();
        String t = str(body, "token", "tokenForFacebook", "token_for_facebook", "accessToken", "access_token");
        if (blank(t)) return fail("TOKEN", "The sign-in with " + service + " didn't return a token.");
        Account a = byEmail.values().stream().filter(x -> x.social.contains(service + ":" + t)).findFirst().orElse(null);
        if (a != null) {
            if (!a.verified) a.verified = true;
            return admit(c, a, false, service);
        }
        if (signUp) {
            return fail("SOCIAL_UNKNOWN", "We couldn't confirm your " + service + " account. Please sign up with your e-mail address.");
        }
        JsonObject r = ok("There is no account for this " + service + " sign-in yet.");
        r.addProperty("action", "REGISTER");
        r.addProperty("type", service);
        r.addProperty("token", t);
        put(r, "authArray", body.get("authArray"));
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // Consents and profile

    /** The options of shop.json's consents that apply to a case ("register" for unknown cases). */
    List<JsonObject> consentOptions(String kase) {
        JsonObject consents = objOf(b.shopData, "consents");
        String k = blank(kase) || !objects(arrOf(consents, "options")).stream()
                .anyMatch(o -> strings(arrOf(o, "_cases")).contains(kase)) ? "register" : kase;
        return objects(arrOf(consents, "options")).stream().filter(o -> strings(arrOf(o, "_cases")).contains(k)).toList();
    }

    private Object consents(Call c) {
        String kase = c.param(0);
        Account a = c.account();
        List<JsonObject> options = new ArrayList<>();
        for (JsonObject o : consentOptions(kase)) {
            JsonObject v = visible(o).getAsJsonObject();
            Boolean given = a == null ? null : a.gdpr.get(str(o, "checkbox"));
            if ("checkout".equals(kase) && Boolean.TRUE.equals(given)) continue;
            v.addProperty("ticked", Boolean.TRUE.equals(given));
            options.add(v);
        }
        JsonObject r = ok();
        r.addProperty("title", str(objOf(b.shopData, "consents"), "title"));
        put(r, "options", options);
        return r;
    }

    static Map<String, Boolean> gdpr(JsonObject o) {
        Map<String, Boolean> m = new LinkedHashMap<>();
        if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), bool(o, e.getKey()));
        return m;
    }

    JsonObject profileOf(Account a) {
        List<Orders.Order> placed = b.orders.placedBy(a);
        String last = placed.isEmpty() ? null : DAY.format(placed.get(0).created.atZone(ZONE));
        return obj("id", a.id, "first_name", a.firstName, "last_name", a.lastName, "email", a.email,
                "contact_phone", a.phone, "last_order", last, "total_orders", String.valueOf(placed.size()),
                "country_code", a.countryCode, "birthday", a.birthday);
    }

    private Object profile(Call c) {
        Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : profileOf(a).entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    private Object updateProfile(Call c) throws Exception {
        Account a = c.account();
        if (a == null) return c.signInFirst();
        JsonObject body = c.body();
        String password = str(body, "password");
        if (!blank(password)) {
            String current = str(body, "current_password");
            if (blank(current) || !a.passwordHash.equals(hash(a.salt, current))) {
                return fail("CURRENT_PASSWORD", "Your current password is wrong.");
            }
            String problem = passwordProblem(password, str(body, "confirm_password"));
            if (problem != null) return fail("PASSWORD", problem);
        }
        String phone = str(body, "contact_phone");
        if (!blank(phone) && !phone.replaceAll("[\\s/()-]", "").matches("\\+?\\d{6,15}")) {
            return fail("PHONE", "Please enter a valid phone number.");
        }
        String birthday = str(body, "birthday");
        if (!blank(birthday)) {
            try {
                DAY.parse(birthday);
            } catch (RuntimeException e) {
                return fail("BIRTHDAY", "Please enter your birthday as dd/mm/yyyy.");
            }
        }
        if (!blank(password)) {
            a.passwordHash = hash(a.salt, password);
            a.tempHash = null;
        }
        if (!blank(str(body, "first_name"))) a.firstName = str(body, "first_name");
        if (!blank(str(body, "last_name"))) a.lastName = str(body, "last_name");
        if (!blank(phone)) a.phone = phone;
        if (!blank(str(body, "country_code"))) a.countryCode = str(body, "country_code");
        if (!blank(birthday)) a.birthday = birthday;
        a.gdpr.putAll(gdpr(objOf(body, "gdpr")));
        JsonObject r = ok("Your profile is saved.");
        for (Map.Entry<String, JsonElement> e : profileOf(a).entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    private Object deleteProfile(Call c) {
        Account a = c.account();
        if (a == null) return c.signInFirst();
        delete(a);
        c.setCookie("session", "", 0);
        c.setCookie("remember", "", 0);
        return ok("Your account has been deleted.");
    }

    private void delete(Account a) {
        byEmail.remove(a.email);
        sessions.values().removeIf(s -> s.accountId.equals(a.id));
        remember.values().removeIf(id -> id.equals(a.id));
        termsTokens.values().removeIf(id -> id.equals(a.id));
    }

    // ---------------------------------------------------------------------------------------------
    // Devices (push registration)

    private final Map<String, JsonObject> devices = new LinkedHashMap<>();

    JsonObject device(String udid) {
        return devices.get(udid);
    }

    private Object registerDevice(Call c) throws Exception {
        JsonObject body = c.body();
        String udid = str(body, "udid");
        if (blank(udid)) return fail("UDID", "The device token is missing.");
        Account a = c.account();
        boolean known = devices.containsKey(udid);
        devices.put(udid, obj("udid", udid, "model", str(body, "model"), "os", str(body, "os"),
                "app_version", str(body, "app_version"), "account_id", a == null ? null : a.id,
                "registered", b.now().toString()));
        return ok(known ? "The device registration is updated." : "The device is registered.");
    }
}
