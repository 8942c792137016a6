// Stand-in for the provider's server: set-top box (STB) activation and refresh, and the region lists.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.str;

/**
 * The provider's boxes ("stb_units": serial, smart_card, product K-VISION / VISIONKU, customer_code once
 * activated). Activation registers a box to a new customer: at once for K-VISION; for VISIONKU after the
 * OTP sent to the customer's phone is verified ("stb_registrations" keeps the registration meanwhile).
 */
final class StbEndpoints {
    private static final String[] REQUIRED = {"jenis_produk", "nohp", "nostb", "nosc", "nama", "provinsi", "kabupaten",
            "kecamatan", "desa", "alamat"};

    private StbEndpoints() { }

    static void register(Routes r) {
        r.post("site/province-list", q -> regions(q, "province", null));
        r.post("site/city-list", q -> regions(q, "city", "province"));
        r.post("site/kecamatan-list", q -> regions(q, "kecamatan", "city"));
        r.post("site/kelurahan-list", q -> regions(q, "kelurahan", "kecamatan"));
        r.post("aktivasi-stb/process", StbEndpoints::process);
        r.post("aktivasi-stb/verifikasi-otp", StbEndpoints::verifyOtp);
        r.post("aktivasi-stb/resend-otp", StbEndpoints::resendOtp);
        r.post("transaction-order/refresh-stb", StbEndpoints::refresh);
    }

    /** The regions of a level (Region: id, name) under the parent whose id is in the field. */
    private static Object regions(Request q, String level, String parentField) {
        String parent = parentField == null ? "" : q.s(parentField);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : q.st.where("regions", "level", level)) {
            if (!str(g, "parent").equals(parent)) continue;
            JsonObject o = new JsonObject();
            o.add("id", g.get("id"));
            o.add("name", g.get("name"));
            out.add(o);
        }
        return ok(out);
    }

    private static Map<String, Object> answer(String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.add("data", data);
        return ok(message, r);
    }

    private static Object process(Request q) {
        JsonObject a = q.tech("t_code");
        for (String f : REQUIRED) if (q.s(f).isEmpty()) return fail("Data " + f + " harus diisi");
        if (!q.s("nohp").matches("\\+?[0-9]{9,15}")) return fail("Nomor HP tidak valid");
        String product = q.s("jenis_produk"), serial = q.s("nostb");
        JsonObject unit = q.st.find("stb_units", "serial", serial);
        if (unit == null) return fail("Nomor STB " + serial + " tidak terdaftar");
        if (!str(unit, "customer_code").isEmpty()) return fail("STB " + serial + " sudah diaktivasi");
        if (!str(unit, "product").equals(product)) return fail("STB " + serial + " bukan perangkat " + product);
        if (!str(unit, "smart_card").equalsIgnoreCase(q.s("nosc"))) return fail("Nomor smart card tidak sesuai dengan STB " + serial);

        JsonObject reg = new JsonObject();
        for (String f : REQUIRED) reg.addProperty(f, q.s(f));
        for (String f : new String[] {"idtransaksi", "catatan", "kodepos", "latitude", "longitude"}) reg.addProperty(f, q.s(f));
        reg.addProperty("t_code", WalletEndpoints.tCode(a));
        reg.addProperty("status", "pending");
        q.st.add("stb_registrations", reg);
        reg.addProperty("noRegistrasi", String.format("REG%06d", State.num(reg, "id")));
        JsonObject d = new JsonObject();
        d.addProperty("noRegistrasi", str(reg, "noRegistrasi"));
        d.addProperty("noHP", q.s("nohp"));
        d.addProperty("noSerialSTB", serial);
        if (product.equals("K-VISION")) {
            d.addProperty("idPelanggan", str(activate(q, a, reg), "customer_code"));
            return answer("Aktivasi STB " + serial + " berhasil. ID pelanggan " + str(d, "idPelanggan"), d);
        }
        CustomerEndpoints.sendOtp(q, reg, q.s("nohp"), "aktivasi STB Visionku " + serial);
        return answer("Kode OTP aktivasi telah dikirim ke " + q.s("nohp"), d);
    }

    /** Registers the box to a new customer and records the activation; returns the customer. */
    private static JsonObject activate(Request q, JsonObject account, JsonObject reg) {
        JsonObject unit = q.st.find("stb_units", "serial", str(reg, "nostb"));
        if (!str(unit, "customer_code").isEmpty()) throw new Request.Refused("STB " + str(reg, "nostb") + " sudah diaktivasi");
        long next = 8100000000L;
        for (JsonObject c : q.st.where("customers", null, null)) next = Math.max(next, Long.parseLong(str(c, "customer_code")));
        JsonObject c = new JsonObject();
        c.addProperty("customer_code", String.valueOf(next + 1));
        c.addProperty("name", str(reg, "nama"));
        c.addProperty("phone", str(reg, "nohp"));
        c.addProperty("address", str(reg, "alamat"));
        for (String f : new String[] {"provinsi", "kabupaten", "kecamatan", "desa"}) c.addProperty(f, str(reg, f));
        c.addProperty("balance", 0);
        c.addProperty("stb", str(unit, "serial"));
        c.addProperty("smart_card", str(unit, "smart_card"));
        c.addProperty("product", str(unit, "product"));
        c.add("packages", new JsonArray());
        q.st.list("customers").add(c);
        unit.addProperty("customer_code", str(c, "customer_code"));
        reg.addProperty("status", "active");
        reg.addProperty("customer_code", str(c, "customer_code"));
        HistoryEndpoints.record(q, account, "stb", str(c, "customer_code"), str(unit, "product") + " " + str(unit, "serial"), 0);
        return c;
    }

    /** The VISIONKU registration waiting for its OTP (appnumber, msisdn, nostb as the activation answered). */
    private static JsonObject pending(Request q) {
        JsonObject reg = q.st.find("stb_registrations", "noRegistrasi", q.s("appnumber"));
        if (reg == null || !str(reg, "status").equals("pending") || !str(reg, "nohp").equals(q.s("msisdn"))
                || !str(reg, "nostb").equals(q.s("nostb"))) throw new Request.Refused("Data registrasi tidak ditemukan");
        return reg;
    }

    private static Object verifyOtp(Request q) {
        JsonObject a = q.tech("userentry");
        JsonObject reg = pending(q);
        CustomerEndpoints.checkOtp(q, reg, q.s("kodeotp"));
        JsonObject c = activate(q, a, reg);
        JsonObject d = new JsonObject();
        d.addProperty("IDPelanggan", str(c, "customer_code"));
        JsonObject r = new JsonObject();
        r.addProperty("Nomoref", str(reg, "noRegistrasi"));
        r.addProperty("IDPesan", "00");
        r.addProperty("Pesan", "Aktivasi berhasil");
        r.add("Data", d);
        return ok("Aktivasi STB Visionku berhasil. ID pelanggan " + str(c, "customer_code"), r);
    }

    private static Object resendOtp(Request q) {
        q.tech("userentry");
        JsonObject reg = pending(q);
        CustomerEndpoints.sendOtp(q, reg, str(reg, "nohp"), "aktivasi STB Visionku " + str(reg, "nostb"));
        return ok("Kode OTP telah dikirim ulang ke " + str(reg, "nohp"), null);
    }

    /** Sends the refresh command to the customer's box; answers status "Success" as RefreshStbActivity reads it. */
    private static Object refresh(Request q) {
        q.tech("t_code");
        JsonObject c = CustomerEndpoints.customer(q, "customer_code");
        if (str(c, "stb").isEmpty()) return fail("Pelanggan " + str(c, "customer_code") + " belum memiliki STB terdaftar");
        c.addProperty("last_refresh", State.time(q.backend.now()));
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", "0");
        r.addProperty("resultID", State.digits(10));
        r.addProperty("pesan", "Refresh STB");
        r.addProperty("idpelanggan", str(c, "customer_code"));
        r.addProperty("device", str(c, "stb"));
        r.addProperty("info1", "Perintah refresh telah dikirim ke perangkat");
        Map<String, Object> m = ok("Perintah refresh telah dikirim ke STB " + str(c, "stb"), r);
        m.put("status", "Success");
        return m;
    }
}
