// Stand-in for the provider's server: the technician's transaction history and order history.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.Request.ok;
import static stubs.backend.State.str;
import static stubs.backend.WalletEndpoints.tCode;

/**
 * What the technician did, kept in "transactions" (t_code, kind, trx_code, id_pelanggan, name, nominal,
 * created_at, status; kind: customer_topup, package, stb, vplus, bonus) by the endpoints that do it, and the
 * wallet top-ups in "topups" (the same names); answered as HistoryTopUp rows, newest first, narrowed by the fields sent.
 * Orders ("orders") are the customers' service requests taken by the technician (status ACT / DON).
 */
final class HistoryEndpoints {
    private HistoryEndpoints() { }

    static void register(Routes r) {
        r.post("transaction-order/topup-history", q -> { // the paid wallet top-ups only
            List<JsonObject> paid = rows(q, "topups", null);
            paid.removeIf(t -> !str(t, "status").equals("success"));
            return range(q, paid);
        });
        r.post("transaction-order/topupcust-history", q -> range(q, rows(q, "transactions", "customer_topup")));
        r.post("transaction-order/stb-history", q -> range(q, rows(q, "transactions", "stb")));
        r.post("transaction-order/aktivasi-history", q -> range(q, rows(q, "transactions", "package")));
        r.post("transaction-order/hist-vplus", q -> single(q, rows(q, "transactions", "vplus")));
        r.post("withdrawl/history", q -> single(q, rows(q, "transactions", "bonus")));
        r.post("technician/get-order-list", HistoryEndpoints::orders);
    }

    /** Records what the technician did; returns the record (its trx_code is the transaction's number). */
    static JsonObject record(Request q, JsonObject account, String kind, String idPelanggan, String name, int nominal) {
        JsonObject h = new JsonObject();
        h.addProperty("t_code", tCode(account));
        h.addProperty("kind", kind);
        h.addProperty("id_pelanggan", idPelanggan);
        h.addProperty("name", name);
        h.addProperty("nominal", String.valueOf(nominal));
        h.addProperty("created_at", State.time(q.backend.now()));
        h.addProperty("status", "success");
        q.st.add("transactions", h);
        h.addProperty("trx_code", String.format("TRX%06d", State.num(h, "id")));
        return h;
    }

    /** The caller's records (of one kind, when given), newest first. */
    private static List<JsonObject> rows(Request q, String collection, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : q.st.where(collection, "t_code", tCode(q.tech("t_code")))) {
            if (kind == null || str(h, "kind").equals(kind)) out.add(0, h);
        }
        return out;
    }

    /** Rows from start_date to end_date (yyyy-MM-dd, either may be empty) of the customer (or transaction) id sent, if any. */
    private static Object range(Request q, List<JsonObject> rows) {
        String from = q.s("start_date"), to = q.s("end_date"), id = q.s("id_pelanggan");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows) {
            String day = str(h, "created_at").substring(0, 10);
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (id.isEmpty() || id.equals(str(h, "id_pelanggan")) || id.equals(str(h, "trx_code"))) out.add(h);
        }
        return ok(out.isEmpty() ? "Tidak ada transaksi" : "Berhasil", out);
    }

    /** Rows of the day in filter (yyyy-MM-dd), or all of them for "all". */
    private static Object single(Request q, List<JsonObject> rows) {
        String filter = q.s("filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows) {
            if (filter.isEmpty() || filter.equals("all") || str(h, "created_at").startsWith(filter)) out.add(h);
        }
        return ok(out.isEmpty() ? "Tidak ada transaksi" : "Berhasil", out);
    }

    /** The technician's orders in the status sent (ACT active, DON done). */
    private static Object orders(Request q) {
        String code = tCode(q.tech("memberId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : q.st.where("orders", "t_code", code)) {
            if (str(o, "status").equals(q.s("status"))) out.add(o);
        }
        return ok(out);
    }
}
