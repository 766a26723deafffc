// Stand-in for the app's backend server, which can't be had here. It serves the endpoints of
// app.api.ApiService (POST /api/v1/<name>, form-encoded) on 127.0.0.1, keeping its state in a
// JSON data file. Start it with: mvn compile exec:java -Dexec.args="PORT DATA_FILE"
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private static final String PREFIX = "/api/v1/";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final Path dataFile;
    private final JsonObject data;

    private BackendServer(HttpServer server, Path dataFile, JsonObject data) {
        this.server = server;
        this.dataFile = dataFile;
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Backend listening on http://127.0.0.1:" + backend.port() + PREFIX);
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        JsonObject data = new JsonParser().parse(Files.readString(dataFile)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(server, dataFile, data);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JsonObject answer = null;
            if ("POST".equals(exchange.getRequestMethod()) && path.startsWith(PREFIX)) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    answer = dispatch(path.substring(PREFIX.length()), parseForm(body));
                }
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    /** Returns the answer for an endpoint, or null if there is no such endpoint. */
    private JsonObject dispatch(String name, Map<String, String> form) throws IOException {
        if (name.equals("login")) {
            return login(form);
        }
        if (!name.matches("profile|claimreward|redeem|invitedata|referrals|notifications|offers|offer")) {
            return null;
        }
        JsonObject user = findUser("id", form.get("userId"));
        String token = form.get("securitytoken");
        if (user == null || token == null || !token.equals(str(user, "token"))) {
            return answer(401, "Invalid session, please sign in again");
        }
        int coins = user.has("coins") ? user.get("coins").getAsInt() : 0;
        JsonObject answer = answer(200, "OK");
        switch (name) {
            case "profile":
                addBalance(answer, coins);
                answer.addProperty("payCoinLimit", data.get("payCoinLimit").getAsInt());
                return answer;
            case "claimreward": {
                long reward = (long) parseInt(form.get("coins"), 0) * parseInt(form.get("multiplier"), 1);
                if (reward < 0 || coins + reward > Integer.MAX_VALUE) {
                    return answer(400, "Invalid reward");
                }
                user.addProperty("coins", coins + (int) reward);
                save();
                answer.addProperty("coins", (int) reward);
                answer.addProperty("message", "You earned " + reward + " coins");
                return answer;
            }
            case "redeem": {
                int amount = parseInt(form.get("amount"), -1);
                if (amount <= 0) {
                    return answer(400, "Amount must be a positive whole number");
                }
                int coinsPerUnit = data.get("coinsPerUnit").getAsInt();
                if (amount > coins / coinsPerUnit) {
                    return answer(400, "Your balance is too low for this redeem request");
                }
                coins -= amount * coinsPerUnit;
                user.addProperty("coins", coins);
                JsonObject redemption = new JsonObject();
                redemption.add("userId", user.get("id"));
                redemption.addProperty("paytmNumber", form.getOrDefault("paytmNumber", ""));
                redemption.addProperty("email", form.getOrDefault("email", ""));
                redemption.addProperty("amount", amount);
                redemption.addProperty("remark", form.getOrDefault("remark", ""));
                array("redemptions").add(redemption);
                save();
                addBalance(answer, coins);
                answer.addProperty("message", "Redeem request of " + amount + " " + str(data, "currency") + " received");
                return answer;
            }
            case "invitedata": {
                String code = str(user, "referralCode");
                answer.addProperty("referralCode", code);
                answer.addProperty("shareText", String.format(str(data, "shareText"), code));
                answer.addProperty("facebookShareText", String.format(str(data, "facebookShareText"), code));
                answer.add("infoLines", array("infoLines"));
                return answer;
            }
            case "referrals": {
                JsonArray referrals = new JsonArray();
                String code = str(user, "referralCode");
                for (JsonElement e : array("users")) {
                    JsonObject other = e.getAsJsonObject();
                    if (!code.isEmpty() && code.equals(str(other, "referredBy"))) {
                        JsonObject referral = new JsonObject();
                        referral.addProperty("name", str(other, "name"));
                        referral.addProperty("date", str(other, "joined"));
                        referrals.add(referral);
                    }
                }
                answer.add("referrals", referrals);
                return answer;
            }
            case "notifications":
                answer.add("notifications", array("notifications"));
                return answer;
            case "offers": {
                JsonArray offers = new JsonArray();
                for (JsonElement e : array("offers")) {
                    JsonObject offer = new JsonObject();
                    offer.add("id", e.getAsJsonObject().get("id"));
                    offer.add("title", e.getAsJsonObject().get("title"));
                    offers.add(offer);
                }
                answer.add("offers", offers);
                return answer;
            }
            default: { // offer
                for (JsonElement e : array("offers")) {
                    JsonObject offer = e.getAsJsonObject();
                    if (offer.get("id").getAsString().equals(form.get("offerId"))) {
                        answer.addProperty("url", str(offer, "url"));
                        return answer;
                    }
                }
                return answer(404, "Offer not found");
            }
        }
    }

    private JsonObject login(Map<String, String> form) throws IOException {
        String email = form.getOrDefault("email", "").trim();
        if (email.isEmpty()) {
            return answer(400, "Email is required");
        }
        JsonObject user = findUser("email", email);
        if (user == null) {
            int id = 1;
            for (JsonElement e : array("users")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            String code;
            do {
                code = "WB" + id + randomString("ABCDEFGHJKLMNPQRSTUVWXYZ", 4);
            } while (findUser("referralCode", code) != null);
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("email", email);
            user.addProperty("coins", 0);
            user.addProperty("referralCode", code);
            array("users").add(user);
        }
        user.addProperty("name", form.getOrDefault("name", ""));
        user.addProperty("adverId", form.getOrDefault("adverId", ""));
        user.addProperty("token", randomString("0123456789abcdef", 32));
        save();
        JsonObject answer = answer(200, "Signed in");
        answer.add("userId", user.get("id"));
        answer.addProperty("securityToken", str(user, "token"));
        return answer;
    }

    private void addBalance(JsonObject answer, int coins) {
        answer.addProperty("coins", coins);
        answer.addProperty("amount", coins / data.get("coinsPerUnit").getAsInt());
        answer.addProperty("currency", str(data, "currency"));
    }

    private JsonObject findUser(String field, String value) {
        for (JsonElement e : array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (value != null && user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonArray array(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private void save() throws IOException {
        Files.writeString(dataFile, GSON.toJson(data));
    }

    private static JsonObject answer(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String str(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
