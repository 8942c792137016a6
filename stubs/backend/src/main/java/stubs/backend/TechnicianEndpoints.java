// Stand-in for the provider's server: the technician's services, status, position, inbox, points, coupons, terms.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.str;

/** The home shell's and account's technician endpoints. */
final class TechnicianEndpoints {
    private static final String[] MONTHS = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli",
            "Agustus", "September", "Oktober", "November", "Desember"};

    private TechnicianEndpoints() { }

    static void register(Routes r) {
        r.post("technician/get-services-list", q -> {
            q.tech("technician_code");
            return ok(q.st.list("services"));
        });
        r.post("technician/get-services", q -> ok(chosenServices(q.st, q.tech("technician_code"))));
        r.post("technician/update-services", TechnicianEndpoints::updateServices);
        r.post("technician/get-status", TechnicianEndpoints::getStatus);
        r.post("technician/update-status", TechnicianEndpoints::updateStatus);
        r.post("technician/update-position", TechnicianEndpoints::updatePosition);
        r.post("technician/get-inbox", TechnicianEndpoints::inbox);
        r.post("technician/update-inbox-status", TechnicianEndpoints::readInbox);
        r.post("technician/cek-poin", q -> ok(str(q.tech("t_code"), "points")));
        r.post("technician-bonus/get-bonus", q -> ok(str(q.tech("t_code"), "bonus")));
        r.post("technician/list-kupon", TechnicianEndpoints::coupons);
        r.post("technician/sk-polis", q -> success(q.st.where("sk", "type", q.s("type"))));
        r.post("technician-bonus/sk-bonus", q -> success(q.st.find("sk_bonus", "type", q.s("type"))));
        r.post("technician/sk-order", q -> success(q.st.find("sk_order", "type", q.s("type"))));
    }

    /** The terms endpoints answer with status "Success" (capitalised), as the performance tab reads them. */
    private static Object success(Object result) {
        if (result == null || result instanceof List && ((List<?>) result).isEmpty()) return fail("Data tidak ditemukan");
        Map<String, Object> m = ok(result);
        m.put("status", "Success");
        return m;
    }

    private static List<JsonObject> chosenServices(State st, JsonObject a) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonElement e : a.getAsJsonArray("services")) codes.add(e.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.where("services", null, null)) if (codes.contains(str(s, "service_code"))) out.add(s);
        return out;
    }

    private static Object updateServices(Request q) {
        JsonObject a = q.tech("technician_code");
        JsonArray codes = new JsonArray();
        for (String c : q.all("services[]")) {
            if (q.st.find("services", "service_code", c) == null) return fail("Layanan tidak dikenal: " + c, new JsonArray());
            if (!codes.contains(new com.google.gson.JsonPrimitive(c))) codes.add(c);
        }
        if (codes.size() == 0) return fail("Pilih salah satu jasa & layanan terlebih dahulu!", new JsonArray());
        a.add("services", codes);
        return ok("Layanan berhasil disimpan", chosenServices(q.st, a));
    }

    /** The status field carries the technician's own status, ACT or DIS (AccountFragment reads it there). */
    private static Object getStatus(Request q) {
        JsonObject a = q.tech("technician_code");
        Map<String, Object> m = ok(str(a, "tech_status"));
        m.put("status", str(a, "tech_status"));
        return m;
    }

    private static Object updateStatus(Request q) {
        JsonObject a = q.tech("technician_code");
        String status = q.s("status").toUpperCase();
        if (!status.equals("ACT") && !status.equals("DIS")) return fail("Status tidak dikenal");
        a.addProperty("tech_status", status);
        a.getAsJsonObject("technician").addProperty("status", status);
        return ok(status.equals("ACT") ? "Layanan teknisi aktif" : "Layanan teknisi nonaktif", status);
    }

    /** Stores the position and messaging token; answers whether the technician is verified ("1"). */
    private static Object updatePosition(Request q) {
        JsonObject a = q.tech("technician_code");
        JsonObject t = a.getAsJsonObject("technician");
        if (!q.s("lat").isEmpty()) t.addProperty("lat", q.s("lat"));
        if (!q.s("lng").isEmpty()) t.addProperty("lng", q.s("lng"));
        a.addProperty("fcm_token", q.s("fcm_token"));
        return ok("Posisi tersimpan", str(a, "verified"));
    }

    /** Adds a message to the technician's inbox (what a push notification also carries). */
    static void notify(State st, String tCode, String type, String title, String message, String notifyCode, long now) {
        JsonObject n = new JsonObject();
        n.addProperty("t_code", tCode);
        n.addProperty("title", title);
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("title", title);
        body.addProperty("message", message);
        body.addProperty("notify_code", notifyCode);
        n.add("body", body);
        n.addProperty("status", 0);
        n.addProperty("created_at", State.time(now));
        st.add("inbox", n);
    }

    /** The inbox, newest first; each message field holds the notification body as JSON text. */
    private static Object inbox(Request q) {
        JsonObject a = q.tech("memberId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : q.st.where("inbox", "t_code", str(a.getAsJsonObject("technician"), "t_code"))) {
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("title", n.get("title"));
            o.addProperty("message", n.getAsJsonObject("body").toString());
            o.add("status", n.get("status"));
            o.add("created_at", n.get("created_at"));
            out.add(0, o);
        }
        return ok(out);
    }

    private static Object readInbox(Request q) {
        JsonObject a = q.tech(null);
        JsonObject n = q.st.find("inbox", "id", q.s("id"));
        if (n == null || !str(n, "t_code").equals(str(a.getAsJsonObject("technician"), "t_code")))
            return fail("Pesan tidak ditemukan");
        n.addProperty("status", 1);
        return ok("Pesan telah dibaca", null);
    }

    static String period(JsonObject coupon) {
        int m = State.num(coupon, "period_month");
        return (m >= 1 && m <= 12 ? MONTHS[m - 1] : "") + " " + str(coupon, "period_year");
    }

    /** The technician's coupons for a period ("all", or one of the labels the answer lists under periode). */
    private static Object coupons(Request q) {
        JsonObject a = q.tech("t_code");
        String periode = q.s("periode");
        Set<String> periods = new LinkedHashSet<>();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : q.st.where("coupons", "t_code", str(a.getAsJsonObject("technician"), "t_code"))) {
            periods.add(period(c));
            if (periode.isEmpty() || periode.equals("all") || periode.equals(period(c))) data.add(c);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", String.valueOf(data.size()));
        result.put("data", data);
        result.put("periode", periods);
        return ok(result);
    }
}
