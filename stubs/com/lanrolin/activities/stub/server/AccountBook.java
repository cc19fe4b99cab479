// Stand-in for the listings server's accounts (MobileAccount.ashx and MobileEmail.ashx): sign-up,
// sign-in, uids, profile, password, shortlist, saved searches and email activity, written from the
// app's calls in ApiClient and the presenters that read the replies. Seed accounts come from
// listings.json; everything else lives in memory while the server runs.
package com.lanrolin.activities.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrolin.activities.stub.server.ListingsStore.DealerRec;
import com.lanrolin.activities.stub.server.ListingsStore.Failure;
import com.lanrolin.activities.stub.server.ListingsStore.Postcode;
import com.lanrolin.activities.stub.server.ListingsStore.VehicleRec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.lanrolin.activities.stub.server.ListingsStore.CODE_BAD_REQUEST;
import static com.lanrolin.activities.stub.server.ListingsStore.flag;
import static com.lanrolin.activities.stub.server.ListingsStore.get;
import static com.lanrolin.activities.stub.server.ListingsStore.id;
import static com.lanrolin.activities.stub.server.ListingsStore.str;

class AccountBook {
    static final int CODE_LOGIN_FAILED = 601;
    static final int CODE_PASSWORD_MISMATCH = 602;
    static final int CODE_UNKNOWN_SAVED_SEARCH = 606;
    static final int CODE_INVALID_EMAIL = 609;
    static final int CODE_TERMS = 610;
    static final int CODE_UNKNOWN_ACTIVITY = 611;
    static final int CODE_EMAIL_TAKEN = 614;
    static final int CODE_MOBILE_TAKEN = 615;
    static final int CODE_UID_EXPIRED = 633;
    /** The uid a social sign-in gets when no account has that provider id yet; the app then opens the register form. */
    static final String NEW_SOCIAL_USER = "NEW_SOCIAL_USER";

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    static class Address {
        String line1, line2, line3, town, county, postcode;
    }

    static class SeedSearch {
        String name;
        boolean alert;
        JsonObject params;
    }

    static class SeedEmail {
        long vehicleId;
        String name, description;
    }

    static class Account {
        String email, password, salutation, firstName, lastName, mobile, provider, ticket;
        Address address;
        boolean competitions, motorsUpdates, latestNews, thirdParties;
        List<Long> shortlist;
        List<SeedSearch> savedSearches;
        List<SeedEmail> emails;
        transient long id;
        transient String membershipKey, salt, passwordHash;
        transient LocalDateTime created;
        transient List<Saved> searches;
    }

    static class Saved {
        long id;
        String name, site;
        boolean alert;
        JsonObject params;
        JsonElement schedule;
        LocalDateTime created;
    }

    static class Activity {
        long id, vehicleId;
        Long accountId;
        String email, name, description;
        LocalDateTime created;
    }

    final ListingsStore store;
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> byUid = new HashMap<>();
    final List<Activity> activities = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    long nextAccount = 1, nextSearch = 1, nextActivity = 1;

    AccountBook(ListingsStore store, List<Account> seeds) {
        this.store = store;
        if (seeds != null)
            for (Account a : seeds) {
                a.shortlist = a.shortlist == null ? new ArrayList<>() : new ArrayList<>(a.shortlist);
                String password = a.password;
                a.password = null;
                add(a, password);
                if (a.savedSearches != null)
                    for (SeedSearch s : a.savedSearches) {
                        Saved saved = new Saved();
                        saved.id = nextSearch++;
                        saved.name = s.name;
                        saved.alert = s.alert;
                        saved.params = s.params == null ? new JsonObject() : s.params;
                        saved.site = "Motors";
                        saved.created = a.created;
                        a.searches.add(saved);
                    }
                if (a.emails != null)
                    for (SeedEmail e : a.emails) {
                        Activity act = new Activity();
                        act.id = nextActivity++;
                        act.vehicleId = e.vehicleId;
                        act.accountId = a.id;
                        act.email = a.email;
                        act.name = e.name;
                        act.description = e.description;
                        act.created = a.created;
                        activities.add(act);
                    }
            }
    }

    Account add(Account a, String password) {
        a.id = nextAccount++;
        a.membershipKey = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
        a.created = LocalDateTime.now();
        a.searches = new ArrayList<>();
        if (a.shortlist == null) a.shortlist = new ArrayList<>();
        if (a.address == null) a.address = new Address();
        if (password != null) setPassword(a, password);
        accounts.add(a);
        return a;
    }

    void setPassword(Account a, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        a.salt = hex(salt);
        a.passwordHash = hash(a.salt, password);
    }

    static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    String issueUid(Account a) {
        String uid = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
        byUid.put(uid, a);
        return uid;
    }

    /** The account of the uid form field; an unknown or missing uid is the "uid expired" code the app refreshes on. */
    Account account(String uid) {
        Account a = uid == null ? null : byUid.get(uid);
        if (a == null) throw new Failure(CODE_UID_EXPIRED, "Your session has expired, please sign in again");
        return a;
    }

    Account byEmail(String email) {
        for (Account a : accounts) if (email != null && email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    static String validEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"))
            throw new Failure(CODE_INVALID_EMAIL, "Please enter a valid email address");
        return email.trim();
    }

    static String digits(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("[^0-9]", "").replaceFirst("^44", "0");
    }

    void checkFree(Account self, String email, String mobile) {
        for (Account a : accounts) {
            if (a == self) continue;
            if (email != null && email.equalsIgnoreCase(a.email))
                throw new Failure(CODE_EMAIL_TAKEN, "Email address already registered");
            if (!digits(mobile).isEmpty() && digits(mobile).equals(digits(a.mobile)))
                throw new Failure(CODE_MOBILE_TAKEN, "Mobile number already registered");
        }
    }

    // ---------------------------------------------------------------- User and FullDetail as the app reads them

    Map<String, Object> user(Account a, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UID", uid);
        if (a.ticket != null) m.put("Id", a.ticket);
        m.put("ProviderName", a.provider);
        m.put("Salutation", a.salutation);
        m.put("FirstName", a.firstName);
        m.put("LastName", a.lastName);
        m.put("EmailAddress", a.email);
        m.put("Username", a.email);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("Line1", a.address.line1);
        address.put("Line2", a.address.line2);
        address.put("Line3", a.address.line3);
        address.put("County", a.address.county);
        address.put("Town", a.address.town);
        address.put("Postcode", a.address.postcode);
        StringBuilder formatted = new StringBuilder();
        for (String part : new String[]{a.address.line1, a.address.line2, a.address.line3, a.address.town, a.address.county, a.address.postcode})
            if (part != null && !part.isEmpty()) formatted.append(formatted.length() > 0 ? ", " : "").append(part);
        address.put("FormattedAddress", formatted.toString());
        m.put("Address", address);
        List<String> subscriptions = new ArrayList<>();
        if (a.competitions) subscriptions.add("Competitions");
        if (a.motorsUpdates) subscriptions.add("MotorsUpdates");
        if (a.latestNews) subscriptions.add("LatestNews");
        if (a.thirdParties) subscriptions.add("ThirdParties");
        m.put("Subscriptions", subscriptions);
        m.put("MembershipUserKey", a.membershipKey);
        m.put("Year", String.valueOf(a.created.getYear()));
        m.put("Month", String.valueOf(a.created.getMonthValue()));
        m.put("MobileNumber", a.mobile);
        m.put("Competitions", a.competitions);
        m.put("MotorsUpdates", a.motorsUpdates);
        m.put("LatestNews", a.latestNews);
        m.put("ThirdParties", a.thirdParties);
        return m;
    }

    /** FullDetail: the user with the saved searches, shortlist and email activity. */
    Map<String, Object> fullDetail(Account a, String uid, String img) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserDetails", user(a, uid));
        m.put("SavedSearches", savedSearches(a, img));
        m.put("SavedVehicles", shortlistVehicles(a, null, img));
        Map<String, Object> email = new LinkedHashMap<>();
        email.put("EmailActivity", emailActivity(a, img));
        m.put("EmailActivity", email);
        int gone = 0;
        for (Long id : a.shortlist) {
            VehicleRec v = store.vehicles.get(id);
            if (v != null && (v.sold || v.removed)) gone++;
        }
        m.put("RemovedVehiclesCount", gone);
        return m;
    }

    // ---------------------------------------------------------------- sign-up, sign-in, profile

    /** motloin: a User body; Username + Password, or ProviderName + Id (the provider's user id). */
    Map<String, Object> login(JsonObject q) {
        String username = str(q, "Username") != null ? str(q, "Username") : str(q, "EmailAddress");
        String password = str(q, "Password"), ticket = str(q, "Id"), provider = str(q, "ProviderName");
        if (password != null) {
            Account a = byEmail(username);
            if (a == null || a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, password)))
                throw new Failure(CODE_LOGIN_FAILED, "The email address or password is incorrect");
            // A seed account takes the app's name for a password sign-in from its first sign-in.
            if ((a.provider == null || a.provider.isEmpty()) && provider != null) a.provider = provider;
            return user(a, issueUid(a));
        }
        if (ticket != null) {
            for (Account a : accounts)
                if (ticket.equals(a.ticket) && (provider == null || provider.equalsIgnoreCase(a.provider))) return user(a, issueUid(a));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("UID", NEW_SOCIAL_USER);
            m.put("MembershipUserKey", ticket);
            m.put("ProviderName", provider);
            m.put("EmailAddress", username);
            m.put("Username", username);
            return m;
        }
        throw new Failure(CODE_BAD_REQUEST, "Email address and password are required");
    }

    /** motcrac: a RegisterModel body. A password account, or a social one keyed by MembershipUserKey. */
    Map<String, Object> register(JsonObject q) {
        String email = validEmail(str(q, "EmailAddress"));
        String password = str(q, "Password"), ticket = str(q, "MembershipUserKey");
        if (str(q, "FirstName") == null || str(q, "LastName") == null)
            throw new Failure(CODE_BAD_REQUEST, "First name and last name are required");
        if (password == null && ticket == null) throw new Failure(CODE_BAD_REQUEST, "A password is required");
        if (!flag(q, "TermsAccepted")) throw new Failure(CODE_TERMS, "Please accept the terms and conditions");
        checkFree(null, email, str(q, "MobileNumber"));
        Account a = new Account();
        a.email = email;
        a.provider = str(q, "ProviderName") != null ? str(q, "ProviderName") : "";
        a.ticket = password == null ? ticket : null;
        apply(a, q);
        add(a, password);
        return user(a, issueUid(a));
    }

    /** Copies the RegisterModel fields the body carries. */
    void apply(Account a, JsonObject q) {
        if (str(q, "Salutation") != null) a.salutation = str(q, "Salutation");
        if (str(q, "FirstName") != null) a.firstName = str(q, "FirstName");
        if (str(q, "LastName") != null) a.lastName = str(q, "LastName");
        if (str(q, "MobileNumber") != null) a.mobile = str(q, "MobileNumber");
        if (a.address == null) a.address = new Address();
        JsonElement address = get(q, "Address");
        if (address != null && address.isJsonObject()) {
            JsonObject o = address.getAsJsonObject();
            a.address.line1 = str(o, "Line1") != null ? str(o, "Line1") : a.address.line1;
            a.address.line2 = str(o, "Line2") != null ? str(o, "Line2") : a.address.line2;
            a.address.line3 = str(o, "Line3") != null ? str(o, "Line3") : a.address.line3;
            a.address.town = str(o, "Town") != null ? str(o, "Town") : a.address.town;
            a.address.county = str(o, "County") != null ? str(o, "County") : a.address.county;
            String postcode = str(o, "Postcode");
            if (postcode != null) {
                String n = ListingsStore.normalise(postcode);
                a.address.postcode = n.length() >= 5 ? ListingsStore.outward(n) + " " + n.substring(n.length() - 3) : n;
                // A new postcode brings its town and county unless the body names them.
                Postcode place = store.locate(postcode);
                if (place != null && str(o, "Town") == null) a.address.town = place.town;
                if (place != null && str(o, "County") == null) a.address.county = place.county;
            }
        }
        if (str(q, "Line1") != null && a.address.line1 == null) a.address.line1 = str(q, "Line1");
        if (get(q, "Competitions") != null) a.competitions = flag(q, "Competitions");
        if (get(q, "MotorsUpdates") != null) a.motorsUpdates = flag(q, "MotorsUpdates");
        if (get(q, "LatestNews") != null) a.latestNews = flag(q, "LatestNews");
        if (get(q, "ThirdParties") != null) a.thirdParties = flag(q, "ThirdParties");
    }

    /** motupac: with a uid the signed-in account, without one the account the email and password name. */
    Map<String, Object> update(JsonObject q, String uid) {
        Account a;
        if (uid != null) {
            a = account(uid);
        } else {
            a = byEmail(str(q, "EmailAddress"));
            String password = str(q, "Password");
            if (a == null || password == null || a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, password)))
                throw new Failure(CODE_LOGIN_FAILED, "The email address or password is incorrect");
            uid = issueUid(a);
        }
        String email = str(q, "EmailAddress") != null ? validEmail(str(q, "EmailAddress")) : a.email;
        checkFree(a, email, str(q, "MobileNumber"));
        a.email = email;
        apply(a, q);
        return user(a, uid);
    }

    /** motrefuid: {"UID"}; a fresh uid for the same account. The old one stays valid. */
    Map<String, Object> refreshUid(JsonObject q) {
        Account a = account(str(q, "UID"));
        return user(a, issueUid(a));
    }

    /** motchpwd: {OldPassword, NewPassword, ConfirmPassword}. */
    Map<String, Object> changePassword(JsonObject q, String uid) {
        Account a = account(uid);
        String old = str(q, "OldPassword"), next = str(q, "NewPassword"), confirm = str(q, "ConfirmPassword");
        if (a.passwordHash == null || old == null || !a.passwordHash.equals(hash(a.salt, old)))
            throw new Failure(CODE_LOGIN_FAILED, "The current password is incorrect");
        if (next == null) throw new Failure(CODE_BAD_REQUEST, "Please enter a new password");
        if (!next.equals(confirm)) throw new Failure(CODE_PASSWORD_MISMATCH, "The new passwords do not match");
        setPassword(a, next);
        return user(a, uid);
    }

    /** motchemail: {"EmailAddress"}; valid when the address is well formed and not yet registered. */
    Map<String, Object> checkEmail(JsonObject q) {
        String email = validEmail(str(q, "EmailAddress"));
        checkFree(null, email, null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EmailAddress", email);
        m.put("Available", true);
        return m;
    }

    // ---------------------------------------------------------------- shortlist

    static List<Long> ids(JsonObject q) {
        List<Long> ids = new ArrayList<>();
        JsonElement e = get(q, "Ids");
        if (e == null || !e.isJsonArray()) throw new Failure(CODE_BAD_REQUEST, "Ids are required");
        for (JsonElement item : e.getAsJsonArray()) {
            Long id = id(item);
            if (id == null) throw new Failure(CODE_BAD_REQUEST, "Id " + item + " is not a number");
            ids.add(id);
        }
        return ids;
    }

    /** motsashli / motdeshli: {Ids:["vehicleId",…]} added to the front of, or taken off, the shortlist. */
    Map<String, Object> shortlist(JsonObject q, String uid, boolean add) {
        Account a = account(uid);
        List<Long> ids = ids(q);
        for (Long id : ids) store.vehicleRec(id);
        Set<Long> list = new LinkedHashSet<>();
        if (add) {
            for (int i = ids.size() - 1; i >= 0; i--) list.add(ids.get(i));
            list.addAll(a.shortlist);
        } else {
            list.addAll(a.shortlist);
            list.removeAll(ids);
        }
        a.shortlist = new ArrayList<>(list);
        return null;
    }

    List<Object> shortlistVehicles(Account a, String postcode, String img) {
        Postcode origin = store.locate(postcode != null ? postcode : a.address.postcode);
        List<Object> list = new ArrayList<>();
        for (Long id : a.shortlist) {
            VehicleRec v = store.vehicles.get(id);
            if (v != null) list.add(store.vehicle(v, origin, img, false));
        }
        return list;
    }

    /** motgeshli: {"SavedVehicles"} with distances from the PostCode form field. */
    Map<String, Object> wishList(String uid, String postcode, String img) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("SavedVehicles", shortlistVehicles(account(uid), postcode, img));
        return m;
    }

    // ---------------------------------------------------------------- saved searches

    Map<String, Object> savedSearch(Account a, Saved s, String img) {
        Postcode origin = store.locate(str(s.params, "PostCode"));
        List<VehicleRec> found = store.search(s.params, origin);
        Integer type = ListingsStore.num(s.params, "Type");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Domain", type == null ? 1 : type);
        m.put("ActionItem", "SaveSearch");
        m.put("Id", s.id);
        m.put("ResultCount", found.size());
        if (!found.isEmpty()) {
            Map<String, Object> vehicle = store.vehicle(found.get(0), origin, img, false);
            m.put("FirstResultImage", vehicle.get("MainImage"));
            double min = Double.MAX_VALUE, max = 0;
            for (VehicleRec v : found) {
                min = Math.min(min, v.price);
                max = Math.max(max, v.price);
            }
            m.put("MinPrice", min);
            m.put("MaxPrice", max);
        }
        m.put("Site", s.site);
        m.put("AccountId", a.id);
        m.put("Name", s.name);
        m.put("AlertEnabled", s.alert);
        m.put("CreatedDate", s.created.format(ListingsStore.SECOND));
        m.put("LastProcessedDate", LocalDateTime.now().format(ListingsStore.SECOND));
        m.put("Type", type != null && type == 2 ? "Vans" : "Cars");
        m.put("SearchParameters", s.params);
        if (s.schedule != null) m.put("Schedule", s.schedule);
        return m;
    }

    /** motgesase: every saved search with its current result count, first image and price range. */
    List<Object> savedSearches(Account a, String img) {
        List<Object> list = new ArrayList<>();
        for (Saved s : a.searches) list.add(savedSearch(a, s, img));
        return list;
    }

    Saved saved(Account a, Long id) {
        for (Saved s : a.searches) if (id != null && s.id == id) return s;
        throw new Failure(CODE_UNKNOWN_SAVED_SEARCH, "Saved search " + id + " not found");
    }

    /** motsase (new) and motresase (Id set: rename, alert and parameters): a SavedSearch body. */
    Map<String, Object> saveSearch(JsonObject q, String uid, boolean existing, String site, String img) {
        Account a = account(uid);
        Saved s;
        if (existing) {
            s = saved(a, id(get(q, "Id")));
        } else {
            if (str(q, "Name") == null) throw new Failure(CODE_BAD_REQUEST, "Please give the search a name");
            s = new Saved();
            s.id = nextSearch++;
            s.created = LocalDateTime.now();
            s.site = site;
            s.params = new JsonObject();
            a.searches.add(s);
        }
        if (str(q, "Name") != null) s.name = str(q, "Name");
        if (get(q, "AlertEnabled") != null) s.alert = flag(q, "AlertEnabled");
        JsonElement params = get(q, "SearchParameters");
        if (params != null && params.isJsonObject()) s.params = params.getAsJsonObject();
        if (get(q, "Schedule") != null) s.schedule = get(q, "Schedule");
        return savedSearch(a, s, img);
    }

    /** motdese: {Ids:[id]} deleted; the reply is the account's FullDetail without them. */
    Map<String, Object> deleteSearches(JsonObject q, String uid, String img) {
        Account a = account(uid);
        List<Saved> gone = new ArrayList<>();
        for (Long id : ids(q)) gone.add(saved(a, id));
        a.searches.removeAll(gone);
        return fullDetail(a, uid, img);
    }

    // ---------------------------------------------------------------- email activity

    /** motseem: {Type, ClientData:{FullName, Email, PhoneNumber, Message, DealerId, VehicleId, …}}. */
    Map<String, Object> emailDealer(JsonObject q, String uid, String img) {
        JsonElement c = get(q, "ClientData");
        if (c == null || !c.isJsonObject()) throw new Failure(CODE_BAD_REQUEST, "ClientData is required");
        JsonObject client = c.getAsJsonObject();
        String email = validEmail(str(client, "Email"));
        if (str(client, "FullName") == null) throw new Failure(CODE_BAD_REQUEST, "Please enter your name");
        VehicleRec v = store.vehicleRec(id(get(client, "VehicleId")));
        if (v.sold || v.removed) throw new Failure(ListingsStore.CODE_UNKNOWN_VEHICLE, "This vehicle is no longer available");
        Long dealerId = id(get(client, "DealerId"));
        if (dealerId != null && dealerId != v.dealer)
            throw new Failure(ListingsStore.CODE_UNKNOWN_DEALER, "Vehicle " + v.id + " is not sold by dealer " + dealerId);
        Account a = uid == null ? null : byUid.get(uid);
        if (a == null) a = byEmail(email);
        List<String> asks = new ArrayList<>();
        String[][] requests = {{"TestDrive", "test drive"}, {"Availability", "availability"}, {"ServiceHistory", "service history"},
                {"Reservation", "reservation"}, {"RequestMorePhotos", "more photos"}, {"RequestVideo", "a video"}};
        for (String[] r : requests) if (flag(client, r[0])) asks.add(r[1]);
        String message = str(client, "Message");
        Activity act = new Activity();
        act.id = nextActivity++;
        act.vehicleId = v.id;
        act.accountId = a == null ? null : a.id;
        act.email = email;
        act.name = str(q, "Type") != null ? str(q, "Type") : "Dealer enquiry";
        act.description = (asks.isEmpty() ? "Enquiry" : "Asked about " + String.join(", ", asks))
                + (message != null ? ": " + message : "") + (str(client, "Callbackinstruction") != null ? " (call back " + str(client, "Callbackinstruction") + ")" : "");
        act.created = LocalDateTime.now();
        activities.add(act);
        return activity(act, img);
    }

    Map<String, Object> activity(Activity act, String img) {
        VehicleRec v = store.vehicles.get(act.vehicleId);
        DealerRec d = store.dealers.get(v.dealer);
        Map<String, Object> vehicle = store.vehicle(v, null, img, false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ActivityId", act.id);
        m.put("Version", "1");
        m.put("EmailName", act.name);
        m.put("EmailDescription", act.description);
        m.put("CreatedDate", act.created.format(SHOWN));
        m.put("Vehicle", ListingsStore.title(v));
        m.put("VehicleId", String.valueOf(v.id));
        m.put("VehicleImageUrl", ((Map<?, ?>) vehicle.get("MainImage")).get("Normal"));
        List<Object> dealers = new ArrayList<>();
        dealers.add(store.dealer(d, img));
        m.put("DealerDetails", dealers);
        m.put("VehicleDetails", vehicle);
        return m;
    }

    boolean mine(Account a, Activity act) {
        return act.accountId != null ? act.accountId == a.id : act.email.equalsIgnoreCase(a.email);
    }

    /** The account's enquiries, newest first. */
    List<Object> emailActivity(Account a, String img) {
        List<Object> list = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0; i--) if (mine(a, activities.get(i))) list.add(activity(activities.get(i), img));
        return list;
    }

    /** motgeem: {"EmailActivity": […]}. */
    Map<String, Object> emailActivities(String uid, String img) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EmailActivity", emailActivity(account(uid), img));
        return m;
    }

    /** motdeem: {Ids:["activityId"]}. */
    Map<String, Object> removeEmailActivities(JsonObject q, String uid) {
        Account a = account(uid);
        List<Activity> gone = new ArrayList<>();
        for (Long id : ids(q)) {
            Activity found = null;
            for (Activity act : activities) if (act.id == id && mine(a, act)) found = act;
            if (found == null) throw new Failure(CODE_UNKNOWN_ACTIVITY, "Email activity " + id + " not found");
            gone.add(found);
        }
        activities.removeAll(gone);
        return null;
    }
}
