// Stand-in for the provider's server: reward points, insurance policies and Vision+ points.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.num;
import static stubs.backend.State.str;
import static stubs.backend.WalletEndpoints.tCode;

/**
 * Points are the technician's "points": redeeming a reward ("rewards") takes its qty_poin. Policies
 * ("polis": trx_id, t_code, pin_voucher, exp_time, the BENEFITs, and once claimed NOPOL and its dates)
 * are claimed with the insured's birth date, heirs and KTP photo. Vision+ unique codes
 * ("vplus_codes") are redeemed once, for a known customer.
 */
final class RewardEndpoints {
    static final long YEAR = 365L * CustomerEndpoints.DAY;

    private RewardEndpoints() { }

    static void register(Routes r) {
        r.get("technician/list-poin", RewardEndpoints::rewards);
        r.post("technician/withdrawal-poin", RewardEndpoints::redeem);
        r.post("technician/polis-detail", RewardEndpoints::polisDetail);
        r.post("technician/polis", RewardEndpoints::claim);
        r.get("transaction-order/wording-vplus", q -> wording(q, "vplus"));
        r.get("transaction-order/wording-vplus-info", q -> wording(q, "vplus_info"));
        r.post("transaction-order/poin-vplus", RewardEndpoints::visionPlus);
    }

    private static Object wording(Request q, String type) {
        String text = str(q.st.find("wording", "type", type), "text");
        return ok(text, text);
    }

    private static Object rewards(Request q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : q.st.where("rewards", null, null)) {
            JsonObject o = w.deepCopy();
            o.addProperty("isMerchandise", false);
            out.add(o);
        }
        return ok(out);
    }

    /** Redeems the reward: the points fall by its qty_poin; refused when the technician has fewer. */
    private static Object redeem(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject w = q.st.find("rewards", "product_code", q.s("product_code"));
        if (w == null) return fail("Hadiah " + q.s("product_code") + " tidak ditemukan");
        int points = num(a, "points"), price = num(w, "qty_poin");
        if (price > points) return fail("Poin anda tidak mencukupi. Poin anda " + points + ", dibutuhkan " + price);
        a.addProperty("points", points - price);
        JsonObject h = new JsonObject();
        h.addProperty("t_code", tCode(a));
        h.addProperty("product_code", str(w, "product_code"));
        h.addProperty("qty_poin", price);
        h.addProperty("created_at", State.time(q.backend.now()));
        q.st.add("point_redemptions", h);
        return ok("Penukaran " + price + " poin dengan nominal " + str(w, "amount") + " berhasil. Sisa poin anda " + (points - price), null);
    }

    /** DetailPolis of a claimed policy of the caller. */
    private static JsonObject detail(JsonObject p, String message) {
        JsonObject d = new JsonObject();
        for (String f : new String[] {"NOPOL", "ISSUEDATE", "ENDDATE", "BENEFIT1", "BENEFIT2", "BENEFIT3"}) d.add(f, p.get(f));
        JsonObject o = new JsonObject();
        o.addProperty("KODE", "00");
        o.addProperty("KETERANGAN", message);
        o.add("NOMOREF", p.get("NOMOREF"));
        o.add("DATA", d);
        return o;
    }

    private static Object polisDetail(Request q) {
        String code = tCode(q.tech(null));
        JsonObject p = q.st.find("polis", "trx_id", q.s("polis_id"));
        if (p == null || !str(p, "t_code").equals(code)) return fail("Polis tidak ditemukan");
        if (!p.has("NOPOL")) return fail("Polis belum diklaim");
        return ok(detail(p, str(p, "ENDDATE").compareTo(CustomerEndpoints.day(q.backend.now())) >= 0 ? "Polis aktif" : "Polis berakhir"));
    }

    /** Claims the caller's first unclaimed, unexpired policy voucher for the insured's data. */
    private static Object claim(Request q) {
        JsonObject a = q.tech("t_code");
        if (!q.s("tgllahir").matches("\\d{4}-\\d{2}-\\d{2}")) return fail("Tanggal lahir tidak valid");
        if (q.s("waris1").isEmpty()) return fail("Minimal masukkan 1 ahli waris");
        if (q.s("ktp_img").isEmpty()) return fail("Foto KTP harus dilampirkan");
        long now = q.backend.now();
        JsonObject p = null;
        for (JsonObject v : q.st.where("polis", "t_code", tCode(a))) {
            if (p == null && !v.has("NOPOL") && str(v, "exp_time").compareTo(State.time(now)) > 0) p = v;
        }
        if (p == null) return fail("Anda tidak memiliki voucher polis yang dapat diklaim");
        p.addProperty("tgllahir", q.s("tgllahir"));
        for (String f : new String[] {"waris1", "waris2", "waris3"}) p.addProperty(f, q.s(f));
        p.addProperty("ktp_img", AccountEndpoints.storePhoto(q, q.s("ktp_img"), "ktp-polis-" + str(p, "trx_id")));
        p.addProperty("NOMOREF", State.digits(12));
        p.addProperty("NOPOL", String.format("POL-%s-%06d", tCode(a), num(p, "trx_id")));
        p.addProperty("ISSUEDATE", CustomerEndpoints.day(now));
        p.addProperty("ENDDATE", CustomerEndpoints.day(now + YEAR));
        return ok("Klaim polis berhasil. Nomor polis anda " + str(p, "NOPOL"), detail(p, "Klaim polis berhasil"));
    }

    /** Redeems a Vision+ unique code for a known customer (once per code) and records it. */
    private static Object visionPlus(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject c = CustomerEndpoints.customer(q, "customer_code");
        JsonObject v = null;
        for (JsonElement e : q.st.list("vplus_codes")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(q.s("code_unique"))) v = e.getAsJsonObject();
        }
        if (v == null || !str(v, "used_by").isEmpty()) return fail("Kode unik tidak valid atau sudah digunakan");
        v.addProperty("used_by", str(c, "customer_code"));
        v.addProperty("tipe_trx", q.s("tipe_trx"));
        JsonObject h = HistoryEndpoints.record(q, a, "vplus", str(c, "customer_code"), "Vision+ " + q.s("tipe_trx"), 0);
        JsonObject d = new JsonObject();
        d.addProperty("namaPelanggan", str(c, "name"));
        d.addProperty("saldoPelanggan", str(c, "balance"));
        JsonObject r = new JsonObject();
        r.addProperty("Nomoref", str(h, "trx_code"));
        r.addProperty("IDPesan", "00");
        r.addProperty("Pesan", "Reward Vision+ berhasil");
        r.addProperty("IDRequest", str(v, "code"));
        r.add("data", d);
        return ok("Reward Vision+ untuk pelanggan " + str(c, "customer_code") + " (" + str(c, "name") + ") berhasil diproses", r);
    }
}
