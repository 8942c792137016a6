// Stand-in for the provider's server: venue work orders ("pesta bola").
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.str;
import static stubs.backend.WalletEndpoints.tCode;

/**
 * Venues and their work orders ("venues", Venue / PestaBola fields). status: 0 open (listed by get-po),
 * 1 taken by a technician (t_code; the checklist), 3 invoice sent (pending), 2 invoice accepted. A
 * technician takes an open order, may cancel it (it is open again), and sends its completion invoice.
 */
final class VenueEndpoints {
    private static final String[] INVOICE_REQUIRED = {"id_stb", "nomor_serial_stb", "upload_spk", "upload_bap", "tanggal_survey",
            "tanggal_instalasi", "tanggal_penyelesaian", "type_perangkat"};
    private static final String[] INVOICE_FIELDS = {"nama_bank", "nama_pemilik_rekening", "no_rekening", "id_stb", "no_smart_card",
            "nomor_serial_stb", "tanggal_survey", "tanggal_instalasi", "tanggal_penyelesaian", "type_perangkat", "latitude", "longitude"};

    private VenueEndpoints() { }

    static void register(Routes r) {
        r.get("technician/province-list", VenueEndpoints::provinces);
        r.post("technician/kota-list", VenueEndpoints::cities);
        r.post("technician/get-po", VenueEndpoints::openOrders);
        r.post("technician/set-po", VenueEndpoints::join);
        r.post("technician/tpo", VenueEndpoints::myOrders);
        r.post("technician/po-status-update", VenueEndpoints::cancel);
        r.post("technician/invoice-photo", q -> {
            q.tech(null);
            return ok("Foto tersimpan", AccountEndpoints.storePhoto(q, q.s("b64"), "invoice"));
        });
        r.post("technician/submit-invoice", VenueEndpoints::submitInvoice);
    }

    /** Provinsi records: the provinces of the region list. */
    private static Object provinces(Request q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : q.st.where("regions", "level", "province")) {
            JsonObject o = new JsonObject();
            o.add("provinsi", g.get("name"));
            out.add(o);
        }
        return ok(out);
    }

    /** Kota records: the cities of the province named in "provinsi". */
    private static Object cities(Request q) {
        JsonObject p = q.st.find("regions", "name", q.s("provinsi"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : q.st.where("regions", "level", "city")) {
            if (p == null || !str(g, "parent").equals(str(p, "id"))) continue;
            JsonObject o = new JsonObject();
            o.add("kota", g.get("name"));
            out.add(o);
        }
        return ok(out);
    }

    /** The open orders in the city, of the venue type (category) and job type (category_pekerjaan) sent. */
    private static Object openOrders(Request q) {
        q.tech(null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : q.st.where("venues", "status", "0")) {
            if (str(v, "kota").equalsIgnoreCase(q.s("kota")) && str(v, "category_venue").equalsIgnoreCase(q.s("category"))
                    && str(v, "category_pekerjaan").equalsIgnoreCase(q.s("category_pekerjaan"))) out.add(v);
        }
        return ok(out.isEmpty() ? "Venue tidak ditemukan" : "Berhasil", out);
    }

    /** The order named by id_po (its id or its number). */
    private static JsonObject order(Request q) {
        for (JsonObject v : q.st.where("venues", null, null)) {
            if (str(v, "id").equals(q.s("id_po")) || str(v, "no_po").equals(q.s("id_po"))) return v;
        }
        throw new Request.Refused("Work order " + q.s("id_po") + " tidak ditemukan");
    }

    /** The caller's order named by id_po, still in the checklist (status 1). */
    private static JsonObject taken(Request q, JsonObject account) {
        JsonObject v = order(q);
        if (!str(v, "t_code").equals(tCode(account)) || !str(v, "status").equals("1"))
            throw new Request.Refused("Work order " + str(v, "no_po") + " tidak ada di daftar pekerjaan anda");
        return v;
    }

    private static Object join(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject v = order(q);
        if (!str(v, "status").equals("0")) return fail("Work order " + str(v, "no_po") + (str(v, "t_code").equals(tCode(a))
                ? " sudah ada di daftar pekerjaan anda" : " sudah diambil teknisi lain"));
        v.addProperty("status", 1);
        v.addProperty("t_code", tCode(a));
        v.addProperty("nama_teknisi", str(a, "name"));
        v.addProperty("tanggal_pickup", State.time(q.backend.now()));
        return ok("Work order " + str(v, "no_po") + " berhasil diambil", null);
    }

    /** ResponseDataList of the caller's orders in the status sent (1 checklist, 3 pending, 2 invoices). */
    private static Object myOrders(Request q) {
        String code = tCode(q.tech("t_code"));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject v : q.st.where("venues", "status", q.s("status"))) if (str(v, "t_code").equals(code)) data.add(v);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("respcode", "00");
        m.put("msg", data.isEmpty() ? "Tidak ada data" : "Berhasil");
        m.put("data", data);
        return m;
    }

    /** Status 0 with the reason: the technician gives the order back, and it is open again. */
    private static Object cancel(Request q) {
        JsonObject a = q.tech(null);
        if (!q.s("status").equals("0")) return fail("Status " + q.s("status") + " tidak dapat diubah dari aplikasi");
        if (q.s("notes").isEmpty()) return fail("Alasan pembatalan harus diisi");
        JsonObject v = taken(q, a);
        v.addProperty("status", 0);
        v.addProperty("t_code", "");
        v.remove("nama_teknisi");
        v.remove("tanggal_pickup");
        v.addProperty("cancel_notes", q.s("notes"));
        return ok("Work order " + str(v, "no_po") + " dibatalkan", null);
    }

    /** The completion invoice: the order moves to pending (3) with the invoice's data and photos. */
    private static Object submitInvoice(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject v = taken(q, a);
        for (String f : INVOICE_REQUIRED) if (q.s(f).isEmpty()) return fail("Data " + f + " harus diisi");
        if (str(v, "type_bayar").toLowerCase().contains("k-vision")) {
            for (String f : new String[] {"nama_bank", "nama_pemilik_rekening", "no_rekening"})
                if (q.s(f).isEmpty()) return fail("Data " + f + " harus diisi");
        }
        int biaya = CustomerEndpoints.amount(q.s("biaya"));
        if (biaya <= 0) return fail("Biaya tidak valid");
        for (String f : INVOICE_FIELDS) v.addProperty(f, q.s(f));
        for (String f : new String[] {"upload_spk", "upload_bap"}) {
            String path = q.s(f);
            v.addProperty(f, q.st.files.containsKey(path) ? path : AccountEndpoints.storePhoto(q, path, f + "-" + str(v, "no_po")));
        }
        v.addProperty("tanggal_installasi", q.s("tanggal_instalasi"));
        v.addProperty("biaya", biaya);
        v.addProperty("tanggal_invoice", State.time(q.backend.now()));
        v.addProperty("status", 3);
        return ok("Invoice " + str(v, "no_po") + " berhasil dikirim dan menunggu verifikasi", null);
    }
}
