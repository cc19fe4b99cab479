// Stand-in for the listings server the app talks to through ApiService (the Mobile*.ashx handlers,
// the operation named by the "res" form field) and for the postcode look-up it makes at
// api.postcodes.io, written from the app's calls. A loopback HTTP server on the JDK's
// com.sun.net.httpserver; ListingsStore and AccountBook do the work on the data of listings.json.
package com.lanrolin.activities.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.lanrolin.activities.stub.server.ListingsStore.Failure;
import com.lanrolin.activities.stub.server.ListingsStore.VehicleRec;

public class ListingsServer {
    /** Which handler (ApiService's .ashx path) serves each operation. */
    static final Map<String, String> HANDLERS = new HashMap<>();

    static {
        for (String res : new String[]{"motsech", "motfacet", "motneardea"}) HANDLERS.put(res, "MobileSearch");
        for (String res : new String[]{"motvedet", "motdealre"}) HANDLERS.put(res, "MobileVehicleDetails");
        for (String res : new String[]{"motusde", "motrefuid", "motloin", "motcrac", "motupac", "motchpwd", "motchemail",
                "motsase", "motresase", "motgesase", "motgegadet", "motdese", "motgeshli", "motsashli", "motdeshli", "motgeem", "motdeem"})
            HANDLERS.put(res, "MobileAccount");
        HANDLERS.put("motdeastock", "MobileDealer");
        HANDLERS.put("motseem", "MobileEmail");
        HANDLERS.put("motstacon", "MobileStaticContent");
        HANDLERS.put("motgoogro", "MobileStaticContent");
        HANDLERS.put("motlog", "MobileAudit");
    }

    static final Pattern VEHICLE_IMAGE = Pattern.compile("/img/v(\\d+)_(\\d+)([abc]?)\\.jpg");
    static final Pattern DEALER_LOGO = Pattern.compile("/img/d(\\d+)\\.jpg");

    private static HttpServer server;
    private static ExecutorService executor;
    private static ListingsStore store;
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Runs alone: args [port (0 or none: a free one)] [path of the data file]. */
    public static void main(String[] args) throws IOException, InterruptedException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println("Listings server: " + base + " (handlers " + base + "<Handler>.ashx, postcodes " + base + "postcodes?lon=&lat=)");
        // The server's threads are daemons, so main keeps the process up.
        Thread.currentThread().join();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: a free one) once per process and returns its base URL,
     * e.g. http://127.0.0.1:41234/. The .ashx handlers answer under any path, so the base URL, with
     * or without a further path, serves as the Retrofit base URL; base + "postcodes?" stands for the
     * postcode service URL.
     */
    public static String start(int port) throws IOException {
        return start(port, null);
    }

    static synchronized String start(int port, String dataPath) throws IOException {
        if (server == null) {
            store = ListingsStore.load(dataPath);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.createContext("/", ListingsServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "listings-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            // Started from a daemon thread, the server's dispatcher thread is a daemon too and does
            // not keep a process that uses the server in-process alive.
            Thread starter = new Thread(s::start, "listings-server-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            server = s;
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> fields = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), fields);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(ex.getRequestBody());
            // Every ApiClient call is a FormBody (x-www-form-urlencoded); only the unused plate
            // recognition call would be multipart.
            if (body.length > 0 && (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")))
                form(new String(body, StandardCharsets.UTF_8), fields);
            String host = ex.getRequestHeaders().getFirst("Host");
            String img = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/img/";
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.toLowerCase(Locale.ROOT).endsWith(".ashx")) {
                send(ex, 200, "application/json; charset=utf-8", api(name.substring(0, name.length() - 5), fields, img).getBytes(StandardCharsets.UTF_8));
            } else if (name.equals("postcodes")) {
                Map<String, Object> reply;
                synchronized (store) {
                    reply = store.reverseGeocode(fields.get("lon"), fields.get("lat"), fields.get("limit"), fields.get("radius"));
                }
                // postcodes.io answers "result": null when nothing is near, so nulls are written here.
                String json = new GsonBuilder().serializeNulls().create().toJson(reply);
                send(ex, (Integer) reply.get("status"), "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] jpeg = image(path);
                if (jpeg != null) send(ex, 200, "image/jpeg", jpeg);
                else send(ex, 404, "application/json; charset=utf-8", "{\"status\":404,\"error\":\"Resource not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Adds the fields of a query string or form body; a field sent twice (searchguid) keeps its first value. */
    static void form(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- the MotorsResponse envelope

    static String api(String handler, Map<String, String> fields, String img) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (store) {
                data = call(handler, fields, img);
            }
            reply.put("IsValid", true);
            reply.put("Data", data);
            reply.put("ErrorMessages", new ArrayList<>());
        } catch (Failure f) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("Code", f.code);
            error.put("Message", f.getMessage());
            error.put("FriendlyMessage", f.getMessage());
            List<Object> errors = new ArrayList<>();
            errors.add(error);
            reply.put("IsValid", false);
            reply.put("ErrorMessages", errors);
        }
        return gson.toJson(reply);
    }

    /** The Data form field: JSON, with unquoted keys where ApiClient builds it by hand. */
    static JsonObject data(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(new JsonReader(new StringReader(text)));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Failure(ListingsStore.CODE_BAD_REQUEST, "The request data could not be read");
    }

    static Object call(String handler, Map<String, String> f, String img) {
        String res = f.get("res");
        if (res == null || !handler.equalsIgnoreCase(HANDLERS.get(res)))
            throw new Failure(ListingsStore.CODE_BAD_REQUEST, "Unknown operation " + res + " for " + handler + ".ashx");
        if (empty(f.get("token1")) || empty(f.get("token2")))
            throw new Failure(ListingsStore.CODE_BAD_REQUEST, "The session tokens are missing");
        String uid = empty(f.get("uid")) ? null : f.get("uid");
        AccountBook accounts = store.accounts;
        if (res.equals("motgoogro")) return store.postcodeLocation(f.get("Data"));
        JsonObject data = data(f.get("Data"));
        switch (res) {
            case "motsech":
                return store.searchPage(data, img);
            case "motfacet":
                return store.facets(data);
            case "motneardea":
                return store.nearestDealers(data, img);
            case "motvedet":
                return store.vehicleDetails(data, img);
            case "motdealre":
                return store.dealerReviews(data);
            case "motdeastock":
                return store.dealerStock(data, img);
            case "motstacon":
                return store.page(data);
            case "motlog":
                return store.audit(data, f);
            case "motseem":
                return accounts.emailDealer(data, uid, img);
            case "motusde":
                return accounts.user(accounts.account(uid), uid);
            case "motrefuid":
                return accounts.refreshUid(data);
            case "motloin":
                return accounts.login(data);
            case "motcrac":
                return accounts.register(data);
            case "motupac":
                return accounts.update(data, uid);
            case "motchpwd":
                return accounts.changePassword(data, uid);
            case "motchemail":
                return accounts.checkEmail(data);
            case "motsase":
                return accounts.saveSearch(data, uid, false, f.get("apptype"), img);
            case "motresase":
                return accounts.saveSearch(data, uid, true, f.get("apptype"), img);
            case "motgesase":
                return accounts.savedSearches(accounts.account(uid), img);
            case "motgegadet":
                return accounts.fullDetail(accounts.account(uid), uid, img);
            case "motdese":
                return accounts.deleteSearches(data, uid, img);
            case "motgeshli":
                return accounts.wishList(uid, f.get("PostCode"), img);
            case "motsashli":
                return accounts.shortlist(data, uid, true);
            case "motdeshli":
                return accounts.shortlist(data, uid, false);
            case "motgeem":
                return accounts.emailActivities(uid, img);
            default:
                return accounts.removeEmailActivities(data, uid);
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- pictures behind the image URLs

    /** A drawn photo of the vehicle (n-th of its ImageCount; a thumbnail, b large, c the strip thumbnail) or a dealer logo; null when unknown. */
    static byte[] image(String path) throws IOException {
        Matcher vm = VEHICLE_IMAGE.matcher(path), dm = DEALER_LOGO.matcher(path);
        BufferedImage picture;
        if (vm.matches()) {
            VehicleRec v;
            synchronized (store) {
                v = store.vehicles.get(Long.parseLong(vm.group(1)));
            }
            int n = Integer.parseInt(vm.group(2));
            if (v == null || n < 1 || n > v.images) return null;
            int w = vm.group(3).equals("a") ? 160 : vm.group(3).equals("b") ? 800 : 400;
            picture = vehicle(v, n, w, w * 3 / 4);
        } else if (dm.matches()) {
            ListingsStore.DealerRec d;
            synchronized (store) {
                d = store.dealers.get(Long.parseLong(dm.group(1)));
            }
            if (d == null) return null;
            picture = logo(d);
        } else {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", out);
        return out.toByteArray();
    }

    static Color paint(String colour) {
        switch (colour == null ? "" : colour.toLowerCase(Locale.ROOT)) {
            case "red": return new Color(190, 30, 35);
            case "blue": return new Color(30, 80, 170);
            case "white": return new Color(236, 236, 236);
            case "black": return new Color(28, 28, 32);
            case "silver": return new Color(186, 190, 196);
            case "orange": return new Color(235, 120, 20);
            case "yellow": return new Color(240, 200, 30);
            default: return new Color(110, 115, 122);
        }
    }

    static BufferedImage vehicle(VehicleRec v, int n, int w, int h) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(170, 200, 230), 0, h * 0.7f, Color.WHITE));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(150, 150, 150));
        g.fillRect(0, (int) (h * 0.8), w, h);
        if (n % 2 == 0) {
            g.translate(w, 0);
            g.scale(-1, 1);
        }
        Color body = paint(v.colour), glass = new Color(60, 80, 100);
        g.setColor(body);
        if (v.type == 2) {
            g.fillRoundRect(px(w, .08), px(h, .22), px(w, .84), px(h, .52), px(w, .06), px(w, .06));
            g.setColor(glass);
            g.fillPolygon(new Polygon(new int[]{px(w, .74), px(w, .88), px(w, .90), px(w, .74)},
                    new int[]{px(h, .28), px(h, .28), px(h, .48), px(h, .48)}, 4));
        } else {
            g.fillRoundRect(px(w, .08), px(h, .48), px(w, .84), px(h, .26), px(w, .08), px(w, .08));
            g.fillPolygon(new Polygon(new int[]{px(w, .26), px(w, .36), px(w, .64), px(w, .76)},
                    new int[]{px(h, .50), px(h, .30), px(h, .30), px(h, .50)}, 4));
            g.setColor(glass);
            g.fillPolygon(new Polygon(new int[]{px(w, .30), px(w, .38), px(w, .49), px(w, .49)},
                    new int[]{px(h, .49), px(h, .33), px(h, .33), px(h, .49)}, 4));
            g.fillPolygon(new Polygon(new int[]{px(w, .51), px(w, .51), px(w, .62), px(w, .71)},
                    new int[]{px(h, .49), px(h, .33), px(h, .33), px(h, .49)}, 4));
        }
        int r = px(w, .08);
        for (double x : new double[]{.26, .74}) {
            g.setColor(new Color(20, 20, 20));
            g.fillOval(px(w, x) - r, px(h, .74) - r, 2 * r, 2 * r);
            g.setColor(new Color(190, 190, 190));
            g.fillOval(px(w, x) - r / 2, px(h, .74) - r / 2, r, r);
        }
        g.dispose();
        return im;
    }

    static BufferedImage logo(ListingsStore.DealerRec d) {
        BufferedImage im = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.getHSBColor((d.id * 37 % 360) / 360f, 0.7f, 0.75f));
        g.fillOval(20, 20, 160, 160);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(10));
        g.drawOval(50, 50, 100, 100);
        g.dispose();
        return im;
    }

    static int px(int size, double fraction) {
        return (int) Math.round(size * fraction);
    }
}
