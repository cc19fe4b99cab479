// Stand-in for the listings server (search, facets, vehicle details, dealers, static pages and the
// postcode look-ups), written from the app's calls in ApiClient and the presenters that read the
// replies. It works on the vehicles, dealers, postcodes and pages of listings.json beside it.
package com.lanrolin.activities.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Answers the app's listings requests from one JSON data file that is read once into memory:
 * search, facet counts, vehicle and dealer replies, reviews, static pages and postcode look-ups.
 * Each reply is built from maps and lists, and bad or unknown input is thrown as a Failure that
 * carries a numeric code.
 */
class ListingsStore {
    static final String DATA_FILE = "listings.json";
    static final String DATA_PATH = "stubs/com/lanrolin/activities/stub/server/" + DATA_FILE;

    static final int CODE_BAD_REQUEST = 102;
    static final int CODE_UNKNOWN_VEHICLE = 604;
    static final int CODE_UNKNOWN_DEALER = 605;
    static final int CODE_UNKNOWN_POSTCODE = 607;
    static final int CODE_UNKNOWN_PAGE = 608;

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static final int PAGE_SIZE = 15;
    static final int RECENT_DAYS = 7;
    static final String REDUCED = "Price Reduced";
    static final String RECENT = "Recently Added";
    static final String[] TAX_BANDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};
    static final int[] TAX_BAND_CO2 = {100, 110, 120, 130, 140, 150, 165, 175, 185, 200, 225, 255, Integer.MAX_VALUE};
    static final int[] TAX_BAND_COST = {0, 20, 30, 125, 145, 155, 190, 230, 255, 295, 315, 545, 555};
    static final String[] HISTORY = {"Passed: no finance, theft or write-off recorded", "Not checked",
            "Warning: outstanding finance recorded", "Warning: mileage discrepancy recorded",
            "Warning: imported vehicle", "Failed: recorded as a write-off", "Failed: recorded as stolen",
            "Failed: recorded as scrapped", "Failed: plate change with open finance", "Failed: recorded as a write-off"};
    static final String[] FEATURE_ORDER = {"Sat Nav", "Heated seats", "Rear camera", "Parking sensors",
            "Cruise control", "Apple CarPlay", "Climate control", "Bluetooth", "Twin side loading doors"};

    /** An error the app reads from ErrorMessages[0]. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Postcode {
        String postcode, town, county, ward, country;
        double lat, lon;
    }

    static class Review {
        String customer, review, date;
        double score;
    }

    static class DealerRec {
        long id;
        String name, postcode, line1, phone, email, website;
        List<String> franchises;
        boolean premium, privateSeller;
        List<Review> reviews;
    }

    static class VehicleRec {
        long id, dealer;
        int type, year, month, mileage, doors, seats, cc, bhp, topSpeed, co2, insurance, tankLitres, ncap;
        int towBraked, towUnbraked, batteryRange, chargeMinutes, days, images, history, reducedDaysAgo;
        double price, was, accel, mpg;
        String make, model, trim, variant, body, colour, fuel, gearbox, drive;
        boolean vatExcluded, sold, removed, voucher, standOut, batteryLeased;
        List<String> flags;
        Map<String, List<String>> equipment;
    }

    static class DataFile {
        List<Postcode> postcodes;
        List<DealerRec> dealers;
        List<VehicleRec> vehicles;
        List<AccountBook.Account> accounts;
        Map<String, String> pages;
    }

    /** One search condition; facet names the facet it narrows, so that facet's counts can leave it out. */
    static class Filter {
        final String facet;
        final Predicate<VehicleRec> test;

        Filter(String facet, Predicate<VehicleRec> test) {
            this.facet = facet;
            this.test = test;
        }
    }

    final Gson gson = new Gson();
    final List<Postcode> postcodes;
    final Map<Long, DealerRec> dealers = new LinkedHashMap<>();
    final Map<Long, VehicleRec> vehicles = new LinkedHashMap<>();
    final Map<String, String> pages = new HashMap<>();
    final List<Map<String, Object>> auditLog = new ArrayList<>();
    final AccountBook accounts;
    /** Listing ages count from the day the store was loaded. */
    final LocalDate today = LocalDate.now();

    ListingsStore(DataFile data) {
        postcodes = data.postcodes;
        for (DealerRec d : data.dealers) dealers.put(d.id, d);
        for (VehicleRec v : data.vehicles) vehicles.put(v.id, v);
        for (Map.Entry<String, String> p : data.pages.entrySet()) pages.put(p.getKey().toLowerCase(Locale.ROOT), p.getValue());
        accounts = new AccountBook(this, data.accounts);
    }

    /** Reads listings.json from the working directory's stubs/ tree, else from the class path. */
    static ListingsStore load(String path) throws IOException {
        File file = new File(path != null ? path : DATA_PATH);
        InputStream in = file.isFile() ? new FileInputStream(file) : ListingsStore.class.getResourceAsStream(DATA_FILE);
        if (in == null) throw new IOException("No " + DATA_PATH + " in the working directory and no " + DATA_FILE + " on the class path");
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return new ListingsStore(new Gson().<DataFile>fromJson(reader, DataFile.class));
        }
    }

    // ---------------------------------------------------------------- reading request values

    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null)
            for (Map.Entry<String, JsonElement> entry : o.entrySet())
                if (entry.getKey().replace("_", "").equalsIgnoreCase(key)) e = entry.getValue();
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    /** A number of the request; -1 (the app's "Any") and anything unreadable count as absent. */
    static Integer num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return null;
        try {
            double d = Double.parseDouble(s);
            return d < 0 ? null : (int) Math.round(d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long id(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try {
            return Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean flag(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static List<String> names(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = get(o, key);
        if (e != null && e.isJsonArray())
            for (JsonElement item : e.getAsJsonArray())
                if (item.isJsonPrimitive() && !item.getAsString().trim().isEmpty()) list.add(item.getAsString().trim());
        return list;
    }

    static boolean has(List<String> list, String value) {
        for (String s : list) if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    /** Drops a "Make#" prefix: model and trim names may arrive as the facet names they were picked from. */
    static String part(String name) {
        int i = name.indexOf('#');
        return i >= 0 ? name.substring(i + 1) : name;
    }

    // ---------------------------------------------------------------- postcodes

    static String normalise(String postcode) {
        return postcode == null ? "" : postcode.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    static String outward(String normalised) {
        return normalised.length() >= 5 ? normalised.substring(0, normalised.length() - 3) : normalised;
    }

    /** The postcode itself, else one in the same district, else one in the same area; null when none. */
    Postcode locate(String postcode) {
        String n = normalise(postcode);
        if (!n.matches("[A-Z]{1,2}[0-9][A-Z0-9]?([0-9][A-Z]{2})?")) return null;
        String area = n.replaceAll("[0-9].*", "");
        Postcode district = null, inArea = null;
        for (Postcode p : postcodes) {
            String pn = normalise(p.postcode);
            if (pn.equals(n)) return p;
            if (district == null && outward(pn).equals(outward(n))) district = p;
            if (inArea == null && pn.replaceAll("[0-9].*", "").equals(area)) inArea = p;
        }
        return district != null ? district : inArea;
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Postcode dealerPlace(DealerRec d) {
        return locate(d.postcode);
    }

    /** Miles from origin to the vehicle's dealer, or -1 when either end is unknown. */
    double distance(VehicleRec v, Postcode origin) {
        Postcode at = dealerPlace(dealers.get(v.dealer));
        return origin == null || at == null ? -1 : miles(origin.lat, origin.lon, at.lat, at.lon);
    }

    static String distanceText(double miles) {
        if (miles < 0) return "";
        if (miles < 1) return "Within 1 mile ";
        long m = Math.round(miles);
        return m + (m == 1 ? " mile " : " miles ");
    }

    /** postcodes.io's reverse look-up: the nearest known postcodes to lon/lat within radius metres. */
    Map<String, Object> reverseGeocode(String lonText, String latText, String limitText, String radiusText) {
        Map<String, Object> reply = new LinkedHashMap<>();
        double lon, lat;
        try {
            lon = Double.parseDouble(lonText);
            lat = Double.parseDouble(latText);
        } catch (NullPointerException | NumberFormatException e) {
            reply.put("status", 400);
            reply.put("error", "Invalid longitude/latitude submitted");
            return reply;
        }
        int limit = limitText != null && limitText.matches("\\d+") ? Math.max(1, Math.min(100, Integer.parseInt(limitText))) : 10;
        // Without a radius the search reaches 25,000 metres, and any larger value is accepted.
        // postcodes.io defaults to 100 metres and allows at most 2,000 metres.
        double radius = radiusText != null && radiusText.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(radiusText) : 25000;
        List<Object[]> near = new ArrayList<>();
        // Only the postcodes listed in listings.json are candidates. postcodes.io searches every
        // UK postcode, so a point far from all of these rows gets a null result here but not
        // there.
        for (Postcode p : postcodes) {
            double metres = miles(lat, lon, p.lat, p.lon) * 1609.344;
            if (metres <= radius) near.add(new Object[]{metres, p});
        }
        near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Object> result = new ArrayList<>();
        for (Object[] o : near.subList(0, Math.min(limit, near.size()))) {
            Postcode p = (Postcode) o[1];
            String n = normalise(p.postcode);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("postcode", p.postcode);
            r.put("outcode", outward(n));
            r.put("incode", n.substring(outward(n).length()));
            r.put("longitude", p.lon);
            r.put("latitude", p.lat);
            r.put("country", p.country);
            r.put("admin_county", p.county);
            // The postcode row has no district of its own, so admin_district repeats the town.
            r.put("admin_district", p.town);
            r.put("admin_ward", p.ward);
            // parish also repeats the town, whereas postcodes.io gives each postcode its own
            // parish value.
            r.put("parish", p.town);
            r.put("distance", Math.round((Double) o[0] * 10) / 10.0);
            // Each result carries only the fields set above. postcodes.io results also include
            // others, such as eastings, northings and region.
            result.add(r);
        }
        reply.put("status", 200);
        reply.put("result", result.isEmpty() ? null : result);
        return reply;
    }

    /** motgoogro: where a postcode is, as the JSON text the map screen reads. */
    String postcodeLocation(String raw) {
        String postcode = raw == null ? "" : raw.trim();
        if (postcode.startsWith("\"") && postcode.endsWith("\"") && postcode.length() > 1)
            postcode = postcode.substring(1, postcode.length() - 1);
        Postcode p = locate(postcode);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (p == null) {
            reply.put("status", "ZERO_RESULTS");
        } else {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("latitude", p.lat);
            location.put("longitude", p.lon);
            reply.put("status", "OK");
            reply.put("postcode", p.postcode);
            reply.put("location", location);
            reply.put("parish", p.town);
            reply.put("admin_ward", p.ward);
            reply.put("admin_county", p.county);
        }
        return gson.toJson(reply);
    }

    // ---------------------------------------------------------------- vehicle figures

    static String money(double amount) {
        return "£" + String.format(Locale.UK, "%,.0f", amount);
    }

    static String title(VehicleRec v) {
        return v.make + " " + v.model + " " + v.variant;
    }

    static boolean reduced(VehicleRec v) {
        return v.was > v.price;
    }

    boolean recent(VehicleRec v) {
        return v.days <= RECENT_DAYS;
    }

    static double incVat(VehicleRec v) {
        return v.vatExcluded ? Math.round(v.price * 1.2) : v.price;
    }

    static double exVat(VehicleRec v) {
        return v.vatExcluded ? v.price : Math.round(v.price / 1.2);
    }

    int age(VehicleRec v) {
        return Period.between(LocalDate.of(v.year, v.month, 1), today).getYears();
    }

    /** UK plate age identifier: March registrations take the year, September ones the year plus 50. */
    static String plate(VehicleRec v) {
        int id = v.month >= 9 ? v.year % 100 + 50 : v.month >= 3 ? v.year % 100 : (v.year - 1) % 100 + 50;
        return String.format(Locale.UK, "%02d", id);
    }

    static int taxBand(VehicleRec v) {
        for (int i = 0; i < TAX_BAND_CO2.length; i++) if (v.co2 <= TAX_BAND_CO2[i]) return i;
        return TAX_BANDS.length - 1;
    }

    static int tankRange(VehicleRec v) {
        return v.batteryRange > 0 ? v.batteryRange : (int) Math.round(v.tankLitres * v.mpg / 4.546);
    }

    static boolean flagged(VehicleRec v, String... names) {
        if (v.flags != null) for (String n : names) if (v.flags.contains(n)) return true;
        return false;
    }

    static List<String> equipment(VehicleRec v) {
        List<String> all = new ArrayList<>();
        if (v.equipment != null) for (List<String> items : v.equipment.values()) all.addAll(items);
        return all;
    }

    static List<String> highlights(VehicleRec v, int count) {
        List<String> all = equipment(v), picked = new ArrayList<>();
        for (String f : FEATURE_ORDER) if (all.contains(f) && picked.size() < count) picked.add(f);
        return picked;
    }

    /** Flat-rate finance: what is left after the deposit, plus 6.9% a year, over term months. */
    static double monthly(VehicleRec v, int deposit, int term) {
        double owed = Math.max(0, incVat(v) - deposit);
        return owed * (1 + 0.069 * term / 12.0) / term;
    }

    /** A code of the filter lists: "a-b" a range, "n+" at least n, a plain number a limit. */
    static Predicate<VehicleRec> byCode(String code, java.util.function.ToDoubleFunction<VehicleRec> value, boolean atLeast) {
        if (code == null || code.equals("*") || code.equalsIgnoreCase("any") || code.equalsIgnoreCase("both")) return null;
        try {
            if (code.matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?")) {
                String[] ends = code.split("-");
                double lo = Double.parseDouble(ends[0]), hi = Double.parseDouble(ends[1]);
                return v -> value.applyAsDouble(v) > 0 && value.applyAsDouble(v) >= lo && value.applyAsDouble(v) <= hi;
            }
            if (code.matches("\\d+(\\.\\d+)?\\+")) {
                double lo = Double.parseDouble(code.substring(0, code.length() - 1));
                return v -> value.applyAsDouble(v) >= lo;
            }
            if (code.matches("\\d+(\\.\\d+)?")) {
                double n = Double.parseDouble(code);
                return atLeast ? v -> value.applyAsDouble(v) >= n : v -> value.applyAsDouble(v) > 0 && value.applyAsDouble(v) <= n;
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    // ---------------------------------------------------------------- searching

    /** Every condition of a SearchData body (the JSON keys its @SerializedName fields carry). */
    List<Filter> filters(JsonObject q, Postcode origin) {
        List<Filter> f = new ArrayList<>();
        Integer type = num(q, "Type");
        int vehicleType = type == null ? 1 : type == 7 ? 1 : type == 8 ? 2 : type;
        f.add(new Filter(null, v -> v.type == vehicleType));
        f.add(new Filter(null, v -> !v.removed));
        String sold = str(q, "SelectedSoldStatus");
        if (sold == null || sold.equalsIgnoreCase("notsold")) f.add(new Filter(null, v -> !v.sold));
        else if (sold.equalsIgnoreCase("sold")) f.add(new Filter(null, v -> v.sold));
        Long dealer = id(get(q, "DealerId"));
        if (dealer != null) f.add(new Filter(null, v -> v.dealer == dealer));
        Integer within = num(q, "Distance");
        if (origin != null && within != null && within < 1000) f.add(new Filter(null, v -> {
            double d = distance(v, origin);
            return d >= 0 && d <= within;
        }));

        boolean searchExVat = get(q, "IsPriceExcludeVATSearch") == null || flag(q, "IsPriceExcludeVATSearch");
        Integer minPrice = num(q, "MinPrice"), maxPrice = num(q, "MaxPrice");
        if (minPrice != null || maxPrice != null) f.add(new Filter(null, v -> {
            double p = v.vatExcluded && !searchExVat ? incVat(v) : v.price;
            return (minPrice == null || p >= minPrice) && (maxPrice == null || p <= maxPrice);
        }));
        String vat = str(q, "SelectedVATInclusionType");
        if ("exclude".equalsIgnoreCase(vat)) f.add(new Filter(null, v -> v.vatExcluded));
        if ("include".equalsIgnoreCase(vat)) f.add(new Filter(null, v -> !v.vatExcluded));
        range(f, q, "MinAge", "MaxAge", this::age);
        range(f, q, "MinMileage", "MaxMileage", v -> v.mileage);
        range(f, q, "MinEngineSize", "MaxEngineSize", v -> v.cc);
        range(f, q, "MinPower", "MaxPower", v -> v.bhp);
        if (flag(q, "IsPaymentSearch")) {
            Integer deposit = num(q, "PaymentDeposit"), term = num(q, "PaymentTerm");
            int dep = deposit == null ? 0 : deposit, months = term == null || term == 0 ? 48 : term;
            Integer minCost = num(q, "MinPaymentMonthlyCost"), maxCost = num(q, "MaxPaymentMonthlyCost");
            f.add(new Filter(null, v -> {
                double m = monthly(v, dep, months);
                return (minCost == null || m >= minCost) && (maxCost == null || m <= maxCost);
            }));
        }

        // MakeModels: each chosen make, with the models and trims chosen under it.
        Map<String, JsonObject> makes = new LinkedHashMap<>();
        JsonElement mm = get(q, "MakeModels");
        if (mm != null && mm.isJsonArray())
            for (JsonElement e : mm.getAsJsonArray())
                if (e.isJsonObject() && str(e.getAsJsonObject(), "Name") != null)
                    makes.put(str(e.getAsJsonObject(), "Name").toLowerCase(Locale.ROOT), e.getAsJsonObject());
        if (!makes.isEmpty()) {
            f.add(new Filter("Manufacturers", v -> makes.containsKey(v.make.toLowerCase(Locale.ROOT))));
            f.add(new Filter("Models", v -> {
                JsonObject make = makes.get(v.make.toLowerCase(Locale.ROOT));
                List<String> models = make == null ? Collections.<String>emptyList() : names(make, "Models");
                for (String m : models) if (part(m).equalsIgnoreCase(v.model)) return true;
                return models.isEmpty();
            }));
            f.add(new Filter("Trims", v -> {
                JsonObject make = makes.get(v.make.toLowerCase(Locale.ROOT));
                List<String> trims = make == null ? Collections.<String>emptyList() : names(make, "Trims");
                for (String t : trims) if (part(t).equalsIgnoreCase(v.trim)) return true;
                return trims.isEmpty();
            }));
        }
        choice(f, q, "BodyStyles", "BodyTypes", v -> v.body);
        choice(f, q, "Colours", "Colours", v -> v.colour);
        choice(f, q, "Transmissions", "Transmissions", v -> v.gearbox);
        choice(f, q, "FuelTypes", "FuelType", v -> v.fuel);
        choice(f, q, "Doors", "Doors", v -> String.valueOf(v.doors));
        choice(f, q, "Seats", "Seats", v -> String.valueOf(v.seats));
        choice(f, q, "SafetyRatings", "SafetyRatings", v -> v.ncap > 0 ? v.ncap + " Star" : "");
        choice(f, q, "DriveTrains", "DriveTrains", v -> v.drive);
        if (flag(q, "IsReduced")) f.add(new Filter("OtherOptions", ListingsStore::reduced));
        if (flag(q, "IsRecentlyAdded")) f.add(new Filter("OtherOptions", this::recent));
        List<String> keywords = names(q, "Keywords");
        if (!keywords.isEmpty()) f.add(new Filter("Keywords", v -> {
            String text = (title(v) + " " + v.colour + " " + v.body + " " + v.fuel + " " + String.join(" ", equipment(v))).toLowerCase(Locale.ROOT);
            for (String k : keywords) if (!text.contains(k.toLowerCase(Locale.ROOT))) return false;
            return true;
        }));

        code(f, byCode(str(q, "SelectedTopSpeed"), v -> v.topSpeed, true));
        code(f, byCode(str(q, "SelectedAcceleration"), v -> v.accel, false));
        code(f, byCode(str(q, "SelectedInsuranceGroup"), v -> v.insurance, false));
        code(f, byCode(str(q, "SelectedFuelEfficiency"), v -> v.mpg, true));
        code(f, byCode(str(q, "SelectedTankRange"), ListingsStore::tankRange, true));
        code(f, byCode(str(q, "SelectedCO2Emission"), v -> v.co2 == 0 ? 0.1 : v.co2, false));
        code(f, byCode(str(q, "SelectedBatteryRangeMiles"), v -> v.batteryRange, true));
        code(f, byCode(str(q, "SelectedBatteryFastChargeMinutes"), v -> v.chargeMinutes, false));
        String braked = str(q, "SelectedTowingBrakedMax"), unbraked = str(q, "SelectedTowingUnBrakedMax");
        if (braked != null && !braked.equals("1")) code(f, byCode(braked, v -> v.towBraked, true));
        if (unbraked != null && !unbraked.equals("1")) code(f, byCode(unbraked, v -> v.towUnbraked, true));
        String tax = str(q, "SelectedCostAnnualTax");
        int band = tax == null ? -1 : Arrays.asList(TAX_BANDS).indexOf(tax.toUpperCase(Locale.ROOT));
        if (band >= 0) f.add(new Filter(null, v -> taxBand(v) <= band));
        String advert = str(q, "SelectedAdvertType");
        if ("private".equalsIgnoreCase(advert)) f.add(new Filter(null, v -> dealers.get(v.dealer).privateSeller));
        if ("trade".equalsIgnoreCase(advert)) f.add(new Filter(null, v -> !dealers.get(v.dealer).privateSeller));
        if (flag(q, "BatteryIsLeased")) f.add(new Filter(null, v -> v.batteryLeased));
        if (flag(q, "IsPreReg")) f.add(new Filter(null, v -> flagged(v, "PreReg")));
        if (flag(q, "IsExDemo")) f.add(new Filter(null, v -> flagged(v, "ExDemo")));
        if (flag(q, "ExcludeImports")) f.add(new Filter(null, v -> !flagged(v, "Import")));
        if (flag(q, "ExcludeHistoryCatNCatD")) f.add(new Filter(null, v -> !flagged(v, "CatN", "CatD")));
        if (flag(q, "ExcludeHistoryCatSCatC")) f.add(new Filter(null, v -> !flagged(v, "CatS", "CatC")));
        if (flag(q, "ExcludeExFleet")) f.add(new Filter(null, v -> !flagged(v, "ExFleet")));
        if (flag(q, "ExcludeExHire")) f.add(new Filter(null, v -> !flagged(v, "ExHire")));
        return f;
    }

    static void range(List<Filter> f, JsonObject q, String minKey, String maxKey, java.util.function.ToIntFunction<VehicleRec> value) {
        Integer min = num(q, minKey), max = num(q, maxKey);
        if (min != null || max != null)
            f.add(new Filter(null, v -> (min == null || value.applyAsInt(v) >= min) && (max == null || value.applyAsInt(v) <= max)));
    }

    static void choice(List<Filter> f, JsonObject q, String key, String facet, java.util.function.Function<VehicleRec, String> value) {
        List<String> chosen = names(q, key);
        if (!chosen.isEmpty()) f.add(new Filter(facet, v -> has(chosen, value.apply(v))));
    }

    static void code(List<Filter> f, Predicate<VehicleRec> test) {
        if (test != null) f.add(new Filter(null, test));
    }

    /** The vehicles passing every filter whose facet is not in skip. */
    List<VehicleRec> matching(List<Filter> filters, Set<String> skip) {
        List<VehicleRec> out = new ArrayList<>();
        next:
        for (VehicleRec v : vehicles.values()) {
            for (Filter f : filters) if ((f.facet == null || !skip.contains(f.facet)) && !f.test.test(v)) continue next;
            out.add(v);
        }
        return out;
    }

    /** SortOrder is the position in the app's sort list: distance, highest price, lowest price, newest, biggest reduction. */
    void sort(List<VehicleRec> list, Integer order, Postcode origin) {
        int o = order == null ? 0 : order;
        if (o == 0 && origin == null) o = 3;
        Comparator<VehicleRec> c;
        switch (o) {
            case 1:
                c = Comparator.comparingDouble(v -> -incVat(v));
                break;
            case 2:
                c = Comparator.comparingDouble(ListingsStore::incVat);
                break;
            case 3:
                c = Comparator.comparingInt(v -> v.days);
                break;
            case 4:
                c = Comparator.comparingDouble(v -> -(v.was > v.price ? v.was - v.price : 0));
                break;
            default:
                c = Comparator.comparingDouble(v -> {
                    double d = distance(v, origin);
                    return d < 0 ? Double.MAX_VALUE : d;
                });
        }
        list.sort(c.thenComparingLong(v -> v.id));
    }

    /** Runs a SearchData body: every match, sorted. */
    List<VehicleRec> search(JsonObject q, Postcode origin) {
        List<VehicleRec> found = matching(filters(q, origin), Collections.<String>emptySet());
        sort(found, num(q, "SortOrder"), origin);
        return found;
    }

    /** motsech and motdeastock: one page of results (PageSize a page, CurrentPage from 1). */
    Map<String, Object> searchPage(JsonObject q, String img) {
        Postcode origin = locate(str(q, "PostCode"));
        List<VehicleRec> found = search(q, origin);
        Integer size = num(q, "PageSize"), page = num(q, "CurrentPage");
        int pageSize = size == null || size == 0 ? PAGE_SIZE : size, from = ((page == null || page < 1 ? 1 : page) - 1) * pageSize;
        List<Object> results = new ArrayList<>();
        for (VehicleRec v : found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size())))
            results.add(vehicle(v, origin, img, false));
        JsonObject key = q.deepCopy();
        key.remove("CurrentPage");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Results", results);
        data.put("SearchGuid", UUID.nameUUIDFromBytes(key.toString().getBytes(StandardCharsets.UTF_8)).toString().toUpperCase(Locale.ROOT));
        data.put("TotalCount", found.size());
        return data;
    }

    /** motdeastock: the dealer's stock, searched like motsech. */
    Map<String, Object> dealerStock(JsonObject q, String img) {
        Long dealer = id(get(q, "DealerId"));
        if (dealer == null) throw new Failure(CODE_BAD_REQUEST, "DealerId is required");
        if (!dealers.containsKey(dealer)) throw new Failure(CODE_UNKNOWN_DEALER, "Dealer " + dealer + " not found");
        return searchPage(q, img);
    }

    /** motfacet: result count, counts per facet value, common equipment and trims. */
    Map<String, Object> facets(JsonObject q) {
        Postcode origin = locate(str(q, "PostCode"));
        List<Filter> filters = filters(q, origin);
        Map<String, Object> facets = new LinkedHashMap<>();
        facets.put("Manufacturers", count(matching(filters, set("Manufacturers", "Models", "Trims")), v -> v.make));
        facets.put("Models", count(matching(filters, set("Models", "Trims")), v -> v.make + "#" + v.model));
        facets.put("BodyTypes", count(matching(filters, set("BodyTypes")), v -> v.body));
        facets.put("Colours", count(matching(filters, set("Colours")), v -> v.colour));
        facets.put("Transmissions", count(matching(filters, set("Transmissions")), v -> v.gearbox));
        facets.put("FuelType", count(matching(filters, set("FuelType")), v -> v.fuel));
        facets.put("Doors", count(matching(filters, set("Doors")), v -> String.valueOf(v.doors)));
        facets.put("Seats", count(matching(filters, set("Seats")), v -> String.valueOf(v.seats)));
        facets.put("SafetyRatings", count(matching(filters, set("SafetyRatings")), v -> v.ncap > 0 ? v.ncap + " Star" : null));
        facets.put("DriveTrains", count(matching(filters, set("DriveTrains")), v -> v.drive));
        Map<String, Integer> other = new TreeMap<>();
        for (VehicleRec v : matching(filters, set("OtherOptions"))) {
            if (reduced(v)) other.merge(REDUCED, 1, Integer::sum);
            if (recent(v)) other.merge(RECENT, 1, Integer::sum);
        }
        facets.put("OtherOptions", other);
        keepChosen(facets, q);

        Map<String, Integer> equipment = new HashMap<>();
        for (VehicleRec v : matching(filters, set("Keywords")))
            for (String e : new HashSet<>(equipment(v))) equipment.merge(e, 1, Integer::sum);
        List<Map.Entry<String, Integer>> common = new ArrayList<>(equipment.entrySet());
        common.sort((a, b) -> b.getValue() - a.getValue() != 0 ? b.getValue() - a.getValue() : a.getKey().compareTo(b.getKey()));
        List<Object> keywords = new ArrayList<>();
        for (Map.Entry<String, Integer> e : common.subList(0, Math.min(12, common.size()))) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("Keyword", e.getKey().toLowerCase(Locale.ROOT));
            k.put("Name", e.getKey());
            k.put("Count", e.getValue());
            keywords.add(k);
        }
        Map<String, Integer> trimCounts = count(matching(filters, set("Trims")), v -> v.make + "#" + v.trim);
        List<Object> trims = new ArrayList<>();
        for (Map.Entry<String, Integer> e : trimCounts.entrySet()) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("Make", e.getKey().substring(0, e.getKey().indexOf('#')));
            t.put("Trim", e.getKey().substring(e.getKey().indexOf('#') + 1));
            t.put("Count", e.getValue());
            trims.add(t);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TotalCount", matching(filters, Collections.<String>emptySet()).size());
        data.put("Facets", facets);
        data.put("CommonKeywords", keywords);
        data.put("Trims", trims);
        return data;
    }

    static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    static Map<String, Integer> count(List<VehicleRec> list, java.util.function.Function<VehicleRec, String> value) {
        Map<String, Integer> counts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (VehicleRec v : list) {
            String s = value.apply(v);
            if (s != null && !s.isEmpty()) counts.merge(s, 1, Integer::sum);
        }
        return counts;
    }

    /** A chosen value stays listed (with 0) when the other filters leave no vehicle with it. */
    @SuppressWarnings("unchecked")
    static void keepChosen(Map<String, Object> facets, JsonObject q) {
        String[][] lists = {{"BodyStyles", "BodyTypes"}, {"Colours", "Colours"}, {"Transmissions", "Transmissions"},
                {"FuelTypes", "FuelType"}, {"Doors", "Doors"}, {"Seats", "Seats"}, {"SafetyRatings", "SafetyRatings"},
                {"DriveTrains", "DriveTrains"}};
        for (String[] l : lists)
            for (String name : names(q, l[0])) ((Map<String, Integer>) facets.get(l[1])).putIfAbsent(name, 0);
        JsonElement mm = get(q, "MakeModels");
        if (mm != null && mm.isJsonArray())
            for (JsonElement e : mm.getAsJsonArray()) {
                String make = e.isJsonObject() ? str(e.getAsJsonObject(), "Name") : null;
                if (make == null) continue;
                ((Map<String, Integer>) facets.get("Manufacturers")).putIfAbsent(make, 0);
                for (String model : names(e.getAsJsonObject(), "Models"))
                    ((Map<String, Integer>) facets.get("Models")).putIfAbsent(make + "#" + part(model), 0);
            }
    }

    // ---------------------------------------------------------------- vehicles and dealers as the app reads them

    static String image(String img, VehicleRec v, int n, String size) {
        return img + "v" + v.id + "_" + n + size + ".jpg";
    }

    Map<String, Object> address(String line1, Postcode place, String postcode) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("Line1", line1);
        if (place != null) {
            a.put("Town", place.town);
            a.put("County", place.county);
        }
        a.put("Postcode", postcode);
        a.put("FormattedAddress", line1 + (place != null ? ", " + place.town + ", " + place.county : "") + " " + postcode);
        return a;
    }

    Map<String, Object> dealer(DealerRec d, String img) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Name", d.name);
        m.put("Id", d.id);
        m.put("LogoImageUrl", img + "d" + d.id + ".jpg");
        m.put("PhoneNumber", d.phone);
        m.put("Address", address(d.line1, dealerPlace(d), d.postcode));
        m.put("AddressEnabled", true);
        m.put("MapEnabled", dealerPlace(d) != null);
        return m;
    }

    /** A MotorsVehicle: the list form, or with full the details page form (description, spec, equipment, more stock). */
    Map<String, Object> vehicle(VehicleRec v, Postcode origin, String img, boolean full) {
        DealerRec d = dealers.get(v.dealer);
        Postcode at = dealerPlace(d);
        LocalDate listed = today.minusDays(v.days);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("VehicleId", v.id);
        m.put("Title", title(v));
        m.put("Manufacturer", v.make);
        m.put("Model", v.model);
        m.put("ShortDescription", v.variant);
        m.put("ShortFeaturesSummary", String.join(", ", highlights(v, 3)));
        m.put("VehicleType", v.type);
        m.put("Type", v.type);
        m.put("Price", v.price);
        m.put("GBPPrice", money(v.price) + (v.vatExcluded ? " + VAT" : ""));
        m.put("IsPriceExcludingVAT", v.vatExcluded);
        m.put("GBPPriceExcVAT", money(exVat(v)));
        m.put("GBPPriceIncVAT", money(incVat(v)));
        m.put("IsReduced", reduced(v));
        if (reduced(v)) {
            m.put("OriginalPrice", v.was);
            m.put("GBPOriginalPrice", money(v.was));
            List<Object> history = new ArrayList<>();
            history.add(priceEntry(v, v.was, listed));
            history.add(priceEntry(v, v.price, today.minusDays(v.reducedDaysAgo)));
            // Sent as JSON text: the app reads this value back through toString() into a JSONArray.
            m.put("ReducedPriceHistory", gson.toJson(history));
        }
        m.put("Mileage", String.format(Locale.UK, "%,d", v.mileage));
        m.put("Transmission", v.gearbox);
        m.put("Colour", v.colour);
        m.put("BodyStyle", v.body);
        m.put("FuelType", v.fuel);
        m.put("RegistrationYear", String.valueOf(v.year));
        // The app reads the month by its name (StringUtils.toShortMonth, isAprilOrAfter).
        m.put("RegistrationMonth", java.time.Month.of(v.month).getDisplayName(java.time.format.TextStyle.FULL, Locale.UK));
        m.put("RegistrationNumberYear", plate(v));
        if (v.cc > 0) m.put("EngineSizeLitres", String.format(Locale.UK, "%.1f", v.cc / 1000.0));
        m.put("BHP", String.valueOf(v.bhp));
        m.put("Seats", String.valueOf(v.seats));
        if (v.insurance > 0) m.put("InsuranceGroup", String.valueOf(v.insurance));
        if (v.mpg > 0) m.put("MPG", String.valueOf(v.mpg));
        if (tankRange(v) > 0) m.put("TankRange", tankRange(v) + " miles");
        m.put("RoadTax", money(TAX_BAND_COST[taxBand(v)]) + " per year");
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("Normal", image(img, v, 1, ""));
        main.put("Thumbnail", image(img, v, 1, "a"));
        m.put("MainImage", main);
        m.put("ImageCount", v.images);
        m.put("Dealer", dealer(d, img));
        m.put("MotorsMobilePhoneNumber", d.phone);
        if (at != null) m.put("Location", at.town + ", " + at.county);
        m.put("PostCode", d.postcode);
        double miles = distance(v, origin);
        if (miles >= 0) m.put("Distance", Math.round(miles * 10) / 10.0);
        m.put("DistanceText", miles >= 0 ? distanceText(miles) + "- " : "");
        m.put("HistoryCheck", v.history);
        m.put("HistoryCheckDescription", HISTORY[Math.min(v.history, HISTORY.length - 1)]);
        m.put("IsVehicleStandOut", v.standOut);
        m.put("Status", !v.removed);
        m.put("Sold", v.sold);
        m.put("VendorType", d.privateSeller ? 2 : 1);
        // Out of opening hours (08:00-18:00) the app offers the out-of-hours contact form.
        LocalTime now = LocalTime.now();
        m.put("IsDisplayNightOwl", now.isBefore(LocalTime.of(8, 0)) || !now.isBefore(LocalTime.of(18, 0)));
        m.put("VoucherEnabled", v.voucher);
        if (v.voucher) m.put("VoucherDate", listed.plusDays(14).atTime(23, 59).format(MINUTE));
        m.put("is_full_data", full);
        if (full) {
            m.put("Description", description(v, d, listed));
            m.put("CapData", capData(v));
            List<Object> more = new ArrayList<>();
            for (VehicleRec o : vehicles.values())
                if (o.dealer == v.dealer && o.id != v.id && o.type == v.type && !o.sold && !o.removed && more.size() < 4)
                    more.add(vehicle(o, origin, img, false));
            m.put("IsAssociatedVehiclesRequired", !more.isEmpty());
            m.put("AssociatedVehicles", more);
        }
        return m;
    }

    static Map<String, Object> priceEntry(VehicleRec v, double price, LocalDate date) {
        Map<String, Object> e = new LinkedHashMap<>();
        // Amounts without the pound sign: the price history rows put it in front themselves.
        e.put("PriceExcVAT", money(v.vatExcluded ? price : Math.round(price / 1.2)).substring(1));
        e.put("PriceIncVAT", money(v.vatExcluded ? Math.round(price * 1.2) : price).substring(1));
        e.put("Price", money(price).substring(1));
        e.put("Date", date.format(DAY));
        e.put("isVatPrice", v.vatExcluded);
        return e;
    }

    String description(VehicleRec v, DealerRec d, LocalDate listed) {
        StringBuilder s = new StringBuilder();
        s.append(v.year).append(" (").append(plate(v)).append(") ").append(title(v)).append(" in ").append(v.colour.toLowerCase(Locale.ROOT))
                .append(", ").append(String.format(Locale.UK, "%,d", v.mileage)).append(" miles, ").append(v.gearbox.toLowerCase(Locale.ROOT))
                .append(" ").append(v.fuel.toLowerCase(Locale.ROOT)).append(". ");
        List<String> h = highlights(v, 4);
        if (!h.isEmpty()) s.append("Equipped with ").append(String.join(", ", h)).append(". ");
        if (reduced(v)) s.append("Reduced by ").append(money(v.was - v.price)).append(". ");
        s.append("Listed on ").append(listed.format(DAY)).append(" by ").append(d.name).append(", call ").append(d.phone).append(".");
        return s.toString();
    }

    static Map<String, Object> capData(VehicleRec v) {
        List<Object> equipment = new ArrayList<>();
        if (v.equipment != null)
            for (Map.Entry<String, List<String>> e : v.equipment.entrySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("Category", e.getKey());
                c.put("CategoryEquipmentList", e.getValue());
                equipment.add(c);
            }
        List<Object> specs = new ArrayList<>();
        specs.add(specs("Performance", "Power", v.bhp + " bhp", "Top speed", v.topSpeed + " mph",
                "0-62 mph", v.accel > 0 ? v.accel + " secs" : null));
        specs.add(specs("Engine and economy", "Engine size", v.cc > 0 ? v.cc + " cc" : null, "Fuel type", v.fuel,
                "Transmission", v.gearbox, "Drive", v.drive, "Fuel economy", v.mpg > 0 ? v.mpg + " mpg" : null,
                "CO2 emissions", v.co2 + " g/km", "Range", tankRange(v) > 0 ? tankRange(v) + " miles" : null,
                "Tax band", TAX_BANDS[taxBand(v)]));
        specs.add(specs("Body and capacity", "Body style", v.body, "Doors", String.valueOf(v.doors), "Seats", String.valueOf(v.seats),
                "Insurance group", v.insurance > 0 ? String.valueOf(v.insurance) : null,
                "Towing (braked)", v.towBraked > 0 ? v.towBraked + " kg" : null,
                "Towing (unbraked)", v.towUnbraked > 0 ? v.towUnbraked + " kg" : null,
                "Euro NCAP", v.ncap > 0 ? v.ncap + " Star" : null));
        List<Object> features = new ArrayList<>();
        for (String f : highlights(v, 4)) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("Name", f);
            n.put("ImageName", "feature_" + f.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_"));
            features.add(n);
        }
        Map<String, Object> cap = new LinkedHashMap<>();
        cap.put("Equipments", equipment);
        cap.put("TechnicalSpecs", specs);
        cap.put("Features", features);
        return cap;
    }

    static Map<String, Object> specs(String category, String... pairs) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2)
            if (pairs[i + 1] != null) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("Item1", pairs[i]);
                p.put("Item2", pairs[i + 1]);
                list.add(p);
            }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("Category", category);
        c.put("CategorySpecList", list);
        return c;
    }

    VehicleRec vehicleRec(Long id) {
        VehicleRec v = id == null ? null : vehicles.get(id);
        if (v == null) throw new Failure(CODE_UNKNOWN_VEHICLE, "Vehicle " + id + " not found");
        return v;
    }

    /** motvedet: {VehicleId, Type, Postcode, ClickOriginKey}. */
    Map<String, Object> vehicleDetails(JsonObject q, String img) {
        VehicleRec v = vehicleRec(id(get(q, "VehicleId")));
        if (v.removed) throw new Failure(CODE_UNKNOWN_VEHICLE, "Vehicle " + v.id + " has been removed");
        String postcode = str(q, "Postcode");
        return vehicle(v, locate(postcode != null ? postcode : str(q, "PostCode")), img, true);
    }

    /** motdealre: {Type, VehicleId, DealerId}; the dealer's reviews, newest first. */
    Map<String, Object> dealerReviews(JsonObject q) {
        Long dealerId = id(get(q, "DealerId"));
        if (dealerId == null && get(q, "VehicleId") != null) dealerId = vehicleRec(id(get(q, "VehicleId"))).dealer;
        DealerRec d = dealerId == null ? null : dealers.get(dealerId);
        if (d == null) throw new Failure(dealerId == null ? CODE_BAD_REQUEST : CODE_UNKNOWN_DEALER,
                dealerId == null ? "DealerId or VehicleId is required" : "Dealer " + dealerId + " not found");
        List<Review> reviews = new ArrayList<>(d.reviews);
        reviews.sort((a, b) -> b.date.compareTo(a.date));
        List<Object> items = new ArrayList<>();
        for (Review r : reviews) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("CustomerName", r.customer);
            item.put("ScorePercentage", r.score);
            item.put("Review", r.review);
            item.put("CreatedDateTime", r.date + "T00:00:00");
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DealerId", d.id);
        data.put("ReviewItems", items);
        return data;
    }

    /** motneardea: {PostCode, Type}; the ten dealers nearest the postcode that sell that type. */
    List<Object> nearestDealers(JsonObject q, String img) {
        String postcode = str(q, "PostCode");
        Postcode origin = locate(postcode);
        if (origin == null) throw new Failure(CODE_UNKNOWN_POSTCODE, "Postcode " + postcode + " not recognised");
        Integer type = num(q, "Type");
        List<DealerRec> list = new ArrayList<>();
        for (DealerRec d : dealers.values()) if (!d.privateSeller && dealerPlace(d) != null && stock(d, type == null ? 0 : type) > 0) list.add(d);
        list.sort(Comparator.comparingDouble(d -> miles(origin.lat, origin.lon, dealerPlace(d).lat, dealerPlace(d).lon)));
        List<Object> out = new ArrayList<>();
        for (DealerRec d : list.subList(0, Math.min(10, list.size()))) {
            Postcode at = dealerPlace(d);
            double miles = miles(origin.lat, origin.lon, at.lat, at.lon);
            String slug = d.name.toLowerCase(Locale.ROOT).replace("&", "and").replaceAll("[^a-z0-9]+", "-");
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("Longitude", at.lon);
            location.put("Latitude", at.lat);
            location.put("Address", address(d.line1, at, d.postcode).get("FormattedAddress"));
            location.put("Distance", (int) Math.round(miles));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Name", d.name);
            m.put("Id", d.id);
            m.put("LogoImageUrl", img + "d" + d.id + ".jpg");
            m.put("WebsiteLink", d.website);
            m.put("Email", d.email);
            m.put("PhoneNumber", d.phone);
            m.put("Address", address(d.line1, at, d.postcode));
            m.put("AddressEnabled", true);
            m.put("MapEnabled", true);
            m.put("WebsiteEnabled", d.website != null);
            m.put("NumberOfCars", stock(d, 1));
            m.put("NumberOfVans", stock(d, 2));
            m.put("IsPremium", d.premium);
            m.put("Franchises", d.franchises);
            m.put("Distance", Math.round(miles * 10) / 10.0);
            m.put("DistanceText", distanceText(miles).trim() + " from");
            m.put("Location", location);
            m.put("Type", type);
            m.put("NameSEOEncoded", slug);
            m.put("TownSEOEncoded", at.town.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
            m.put("NameURLEncoded", d.name.replace(" ", "%20").replace("&", "%26"));
            out.add(m);
        }
        return out;
    }

    /** Vehicles on sale at the dealer; type 1 cars, 2 vans, anything else both. */
    int stock(DealerRec d, int type) {
        int n = 0;
        for (VehicleRec v : vehicles.values())
            if (v.dealer == d.id && !v.sold && !v.removed && (type != 1 && type != 2 || v.type == type)) n++;
        return n;
    }

    /** motstacon: {PostCode, PageName}. */
    Map<String, Object> page(JsonObject q) {
        String name = str(q, "PageName");
        String body = name == null ? null : pages.get(name.toLowerCase(Locale.ROOT));
        if (body == null) throw new Failure(CODE_UNKNOWN_PAGE, "Page " + name + " not found");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Body", body);
        return data;
    }

    /** motlog: keeps the audit entry; a VehicleId in it must be one of ours. */
    Map<String, Object> audit(JsonObject q, Map<String, String> fields) {
        if (str(q, "Type") == null) throw new Failure(CODE_BAD_REQUEST, "Type is required");
        if (get(q, "VehicleId") != null) vehicleRec(id(get(q, "VehicleId")));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("EntryId", auditLog.size() + 1);
        entry.put("Time", LocalDateTime.now().format(SECOND));
        for (String k : new String[]{"uid", "searchguid", "device", "PostCode", "Type", "CurrentPage"})
            if (fields.get(k) != null) entry.put(k, fields.get(k));
        entry.put("Data", gson.fromJson(q, Map.class));
        auditLog.add(entry);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("EntryId", entry.get("EntryId"));
        return data;
    }
}
