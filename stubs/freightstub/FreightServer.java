/*
 * Stand-in for the freight backend that the app's Retrofit client (rest/LoadInterface) calls; the
 * real one can't be had here. A small HTTP server on 127.0.0.1 that does the work in memory from
 * the seed file stubs/seed.json: accounts are created, checked and changed, lists are filtered and
 * sorted from the seed data. Only the calls of the app's jobs are served. SMS, image hosting and
 * payments are not rebuilt: a new OTP is given back in the answer and printed here
 * ("SMS to ...") in place of the text message that the driver types it from.
 *
 * Run by itself:  FreightServer [port] [seed file]   (defaults 8080 and stubs/seed.json)
 */
package freightstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FreightServer {
    private static final double NEAR_KM = 50;
    /** Kept with the seed items but not part of the answers. */
    private static final List<String> INTERNAL = Arrays.asList("lat", "lon", "routes", "type_id", "password", "trips", "files");

    private final HttpServer server;
    private final Path seedFile;
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Integer> screenViews = new HashMap<>();
    private final List<JsonObject> helpRequests = new ArrayList<>();

    public FreightServer(int port, Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "freight-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/seed.json");
        FreightServer s = new FreightServer(port, seed);
        System.out.println("freight stand-in serving " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data: accounts, tokens, OTPs and records made since are dropped. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        tokens.clear();
        otps.clear();
        screenViews.clear();
        helpRequests.clear();
    }

    /** The stored account of a contact number (with its password and received file names), or null. */
    public synchronized JsonObject account(String contact) {
        JsonObject d = driver(contact);
        return d == null ? null : d.deepCopy();
    }

    /** The OTP kept for a contact number, as the SMS would bring it, or null. */
    public synchronized String otp(String contact) {
        return otps.get(contact);
    }

    public synchronized int screenViews(String screenName) {
        return screenViews.getOrDefault(screenName, 0);
    }

    public synchronized List<JsonObject> helpRequests() {
        return new ArrayList<>(helpRequests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int code = 200;
        try {
            Map<String, String> form = new HashMap<>();
            Map<String, String> files = new HashMap<>();
            readBody(exchange, form, files);
            String auth = exchange.getRequestHeaders().getFirst("authorization");
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            JsonObject reply;
            synchronized (this) {
                reply = route(path, form, files, auth);
            }
            if (reply == null) {
                code = 404;
                reply = message("404", "Unknown call " + path);
            }
            answer = reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            answer = message("500", "Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject route(String path, Map<String, String> f, Map<String, String> files, String auth) {
        JsonObject user = auth == null ? null : driver(tokens.get(auth));
        switch (path) {
            case "user/generateotp_user":
                return generateOtp(f.get("contact"));
            case "signupdriver":
                return signUp(f, files);
            case "user/login":
                return login(f.get("contact"), f.get("password"));
            case "user/forgot_password":
                return driver(f.get("contact")) != null
                        ? message("200", "Your password has been sent to your registered mobile number")
                        : message("500", "This mobile number is not registered");
            case "cities/getcitynational":
                return list("200", "", data.getAsJsonArray("cities"));
            case "addbar":
                return list("200", "", data.getAsJsonArray("ads"));
            case "driverjob/driverjob_type":
                return list("200", "", data.getAsJsonArray("job_types"));
            case "Vehicle_type/vehicle_type":
                return list("200", "", data.getAsJsonArray("vehicle_types"));
            case "user/analytics":
                screenViews.merge(String.valueOf(f.get("screen_name")), 1, Integer::sum);
                return message("200", "Recorded");
            default:
                break;
        }
        if (user == null) {
            return path.matches("user/\\w+|TransporterSearchByuser/\\w+|DriverjobFilter/\\w+|Driverjob/\\w+|trip_history_live/\\w+|help/help")
                    ? message("500", "Please log in again") : null;
        }
        switch (path) {
            case "user/userprofiledata":
                return profile(user);
            case "user/userupdate":
                if (f.containsKey("name")) {
                    user.addProperty("driver_name", f.get("name"));
                }
                if (f.containsKey("email")) {
                    user.addProperty("driver_email", f.get("email"));
                }
                if (files.containsKey("profile_image")) {
                    user.addProperty("profile_image", files.get("profile_image"));
                }
                return profile(user);
            case "user/change_password":
                if (!user.get("password").getAsString().equals(f.get("old_password")) || f.get("new_password") == null) {
                    return message("500", "The old password is wrong");
                }
                user.addProperty("password", f.get("new_password"));
                return message("200", "Password changed");
            case "TransporterSearchByuser/SearchTransporter":
                return transporters(f);
            case "TransporterSearchByuser/SearchTransporter_by_key":
                return found(matching(data.getAsJsonArray("transporters"), f.get("search_query"),
                        "firm_name", "owner_name", "address", "head_office", "city_office"), "transporter");
            case "DriverjobFilter/SearchDriverjob_by_type":
                JsonArray ofType = new JsonArray();
                for (JsonElement job : data.getAsJsonArray("jobs")) {
                    if (job.getAsJsonObject().get("type_id").getAsString().equals(f.get("driver_type"))) {
                        ofType.add(job);
                    }
                }
                return found(ofType, "job");
            case "DriverjobFilter/SearchDriverjob_by_key":
                return found(matching(data.getAsJsonArray("jobs"), f.get("search_query"), "driver_name", "address", "job_type"), "job");
            case "Driverjob/get_available_driverjob":
                double[] here = location(f);
                return here == null ? message("500", "Your location is not known")
                        : found(near(data.getAsJsonArray("jobs"), here), "job");
            case "trip_history_live/trip_history_user":
                JsonArray trips = user.has("trips") ? user.getAsJsonArray("trips") : new JsonArray();
                return trips.size() == 0 ? message("500", "No trips found") : list("200", "", trips);
            case "help/help":
                JsonObject request = new JsonObject();
                request.addProperty("driver_contact", user.get("driver_contact").getAsString());
                request.addProperty("contact", f.get("contact"));
                request.addProperty("message", f.get("message"));
                helpRequests.add(request);
                return message("200", "Your query has been sent");
            default:
                return null;
        }
    }

    private JsonObject generateOtp(String contact) {
        if (isBlank(contact)) {
            return message("0", "Please enter a mobile number");
        }
        if (driver(contact) != null) {
            return message("0", "This mobile number is already registered");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(contact, otp);
        System.out.println("SMS to " + contact + ": your OTP is " + otp);
        JsonObject reply = message("1", "OTP generated");
        JsonObject result = new JsonObject();
        result.addProperty("otp", otp);
        reply.add("result", result);
        return reply;
    }

    private JsonObject signUp(Map<String, String> f, Map<String, String> files) {
        String contact = f.get("driver_contact");
        if (driver(contact) != null) {
            return message("3", "This mobile number is already registered");
        }
        if (contact == null || otps.get(contact) == null || !otps.get(contact).equals(f.get("otp"))) {
            return message("2", "Wrong OTP");
        }
        JsonObject account = new JsonObject();
        for (Map.Entry<String, String> field : f.entrySet()) {
            if (!field.getKey().equals("otp")) {
                account.addProperty(field.getKey(), field.getValue());
            }
        }
        JsonObject received = new JsonObject();
        for (Map.Entry<String, String> file : files.entrySet()) {
            received.addProperty(file.getKey(), file.getValue());
        }
        account.add("files", received);
        account.addProperty("profile_image", files.getOrDefault("driver_profile_image", ""));
        otps.remove(contact);
        data.getAsJsonArray("drivers").add(account);
        return message("1", "Registered successfully");
    }

    private JsonObject login(String contact, String password) {
        JsonObject d = driver(contact);
        if (d == null || password == null || !d.get("password").getAsString().equals(password)) {
            return message("500", "Invalid mobile number or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, contact);
        JsonObject reply = message("200", "Login successful");
        reply.addProperty("result", token);
        return reply;
    }

    private JsonObject profile(JsonObject d) {
        JsonObject result = new JsonObject();
        result.addProperty("name", text(d, "driver_name"));
        result.addProperty("email", text(d, "driver_email"));
        result.addProperty("contact", text(d, "driver_contact"));
        result.addProperty("profile_image", text(d, "profile_image"));
        JsonObject reply = message("200", "");
        reply.add("result", result);
        return reply;
    }

    /** Transporters with a route between the two cities (either way); "16" keeps the near ones, nearest first. */
    private JsonObject transporters(Map<String, String> f) {
        JsonArray onRoute = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("transporters")) {
            for (JsonElement route : t.getAsJsonObject().getAsJsonArray("routes")) {
                String a = route.getAsJsonArray().get(0).getAsString();
                String b = route.getAsJsonArray().get(1).getAsString();
                if ((a.equals(f.get("from")) && b.equals(f.get("to"))) || (a.equals(f.get("to")) && b.equals(f.get("from")))) {
                    onRoute.add(t);
                    break;
                }
            }
        }
        if ("16".equals(f.get("status"))) {
            double[] here = location(f);
            if (here == null) {
                return message("500", "Your location is not known");
            }
            onRoute = near(onRoute, here);
        }
        return found(onRoute, "transporter");
    }

    private static double[] location(Map<String, String> f) {
        try {
            return new double[]{Double.parseDouble(f.get("src_lat")), Double.parseDouble(f.get("src_lon"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray near(JsonArray items, final double[] here) {
        List<JsonObject> close = new ArrayList<>();
        for (JsonElement item : items) {
            if (distanceKm(item.getAsJsonObject(), here) <= NEAR_KM) {
                close.add(item.getAsJsonObject());
            }
        }
        close.sort(Comparator.comparingDouble(item -> distanceKm(item, here)));
        JsonArray sorted = new JsonArray();
        close.forEach(sorted::add);
        return sorted;
    }

    /** Great-circle distance between an item's lat/lon and the given point. */
    static double distanceKm(JsonObject item, double[] here) {
        double lat1 = Math.toRadians(item.get("lat").getAsDouble()), lat2 = Math.toRadians(here[0]);
        double dLat = lat2 - lat1, dLon = Math.toRadians(here[1] - item.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static JsonArray matching(JsonArray items, String query, String... keys) {
        JsonArray hits = new JsonArray();
        if (isBlank(query)) {
            return hits;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement item : items) {
            for (String key : keys) {
                if (text(item.getAsJsonObject(), key).toLowerCase(Locale.ROOT).contains(q)) {
                    hits.add(item);
                    break;
                }
            }
        }
        return hits;
    }

    private static JsonObject found(JsonArray items, String what) {
        return items.size() == 0 ? message("404", "No " + what + " found")
                : list("200", items.size() + " " + what + (items.size() == 1 ? "" : "s") + " found", items);
    }

    private static JsonObject list(String status, String msg, JsonArray items) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            INTERNAL.forEach(copy::remove);
            result.add(copy);
        }
        JsonObject reply = message(status, msg);
        reply.add("result", result);
        return reply;
    }

    private static JsonObject message(String status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", msg);
        return reply;
    }

    private JsonObject driver(String contact) {
        if (contact == null) {
            return null;
        }
        for (JsonElement d : data.getAsJsonArray("drivers")) {
            if (contact.equals(text(d.getAsJsonObject(), "driver_contact"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Fills form with the url-encoded or multipart fields, and files with each file part's file name. */
    private static void readBody(HttpExchange exchange, Map<String, String> form, Map<String, String> files) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            // ISO-8859-1 maps each byte to one char, so part bodies can be cut out and turned back into bytes.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4).replaceAll("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (fileName.find()) {
                    files.put(name.group(1), fileName.group(1));
                } else {
                    form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }
}
