// Stand-in for the provider's server: its in-memory data, seeded from seed.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: named collections of JSON records (seed.json's top-level arrays: "technicians",
 * "regions", "services", "products", "packages", "customers", "vouchers", "venues", "articles",
 * "rewards", "banks", ...; handlers may add more, e.g. history lists), records written with the JSON
 * names the app's models read. Plus the sessions (access token -> technician) and OTPs.
 */
public final class State {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The colour (RGB) of the placeholder served for each picture the seed names. */
    public static final int PLACEHOLDER_RGB = 0x5C7FA3;
    private static final byte[] PLACEHOLDER = placeholder(PLACEHOLDER_RGB);

    public final JsonObject db;
    /** access token -> account id of a signed-in technician (OTP verified). */
    public final Map<String, String> sessions = new HashMap<>();
    /** access token -> account id, given at log-in and waiting for the OTP. */
    public final Map<String, String> pending = new HashMap<>();
    /** account id -> the OTP sent at log-in: code, expires (server ms), token. */
    public final Map<String, JsonObject> otps = new HashMap<>();
    /** e-mailed link token -> account id (account confirmation and password reset links). */
    public final Map<String, String> links = new HashMap<>();
    /** e-mailed link token -> when it expires (server ms). */
    public final Map<String, Long> linkExpires = new HashMap<>();
    /** uploaded files (photos) and the seed's placeholder pictures by path, served at WEB_URL + path. */
    public final Map<String, byte[]> files = new HashMap<>();

    private State(JsonObject db) { this.db = db; }

    static State seed() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            State s = new State(new JsonParser().parse(r).getAsJsonObject());
            s.placeholders(s.db);
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** Serves each picture the seed names (an "uploads/....png" value) as the plain placeholder. */
    private void placeholders(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) placeholders(f.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) placeholders(x);
        else if (e.isJsonPrimitive() && e.getAsString().matches("uploads/[^/]+\\.png")) files.put(e.getAsString(), PLACEHOLDER);
    }

    /** A 64x64 PNG of this one colour (RGB), made once. */
    private static byte[] placeholder(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[64 * 64];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, 64, 64, px, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** The named collection (made empty when absent). */
    public JsonArray list(String name) {
        JsonArray a = db.getAsJsonArray(name);
        if (a == null) db.add(name, a = new JsonArray());
        return a;
    }

    /** The records of a collection whose field equals the value (as text); all of them when value is null. */
    public List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || value.equals(str(o, field))) out.add(o);
        }
        return out;
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String name, String field, String value) {
        List<JsonObject> l = value == null ? new ArrayList<JsonObject>() : where(name, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Appends the record, giving it the next numeric "id" when it has none; returns it. */
    public JsonObject add(String name, JsonObject o) {
        if (!o.has("id")) {
            int max = 0;
            for (JsonElement e : list(name)) max = Math.max(max, num(e.getAsJsonObject(), "id"));
            o.addProperty("id", max + 1);
        }
        list(name).add(o);
        return o;
    }

    /** A field as text ("" for a missing or null field). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a whole number (0 for missing or not a number). */
    public static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A random code of the given number of digits. */
    public static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** A random token of hex characters. */
    public static String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(RANDOM.nextInt(16)));
        return b.toString();
    }

    /** The time as the server writes it ("yyyy-MM-dd HH:mm:ss"). */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- technicians ----

    /** The technician by its t_code or by its account id (the Login id that some calls send as the code). */
    public JsonObject technician(String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonObject t : where("technicians", null, null)) {
            if (code.equals(str(t, "id")) || code.equals(str(t.getAsJsonObject("technician"), "t_code"))) return t;
        }
        return null;
    }

    /** The technician of a session made by a verified sign-in, or null. */
    public JsonObject technicianByToken(String token) {
        return token == null ? null : technician(sessions.get(token));
    }

    /** A new signed-in session for the account; returns its access token. */
    public String newSession(JsonObject account) {
        String t = token();
        sessions.put(t, str(account, "id"));
        return t;
    }

    /** A session that waits for the OTP; returns its access token. */
    public String newPendingSession(JsonObject account) {
        String t = token();
        pending.put(t, str(account, "id"));
        return t;
    }

    /** The OTP was right: the pending session is signed in. */
    public void activate(String token) {
        String id = pending.remove(token);
        if (id != null) sessions.put(token, id);
    }

    /** The account by e-mail (case-insensitive), or null. */
    public JsonObject byEmail(String email) {
        for (JsonObject a : where("technicians", null, null)) {
            if (email != null && !email.trim().isEmpty() && email.trim().equalsIgnoreCase(str(a, "email"))) return a;
        }
        return null;
    }
}
