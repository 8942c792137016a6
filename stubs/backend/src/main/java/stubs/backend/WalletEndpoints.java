// Stand-in for the provider's server: the technician's wallet (balance, voucher and DOKU top-ups, invoices).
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
 * The wallet: the balance, top-up with a physical voucher, and electronic top-up through DOKU: a pay
 * code (virtual account, minimarket) makes a pending invoice that stays unpaid until the payment is
 * reported (only tests do that, through {@link Backend#payInvoice}) or it is cancelled or expires;
 * DOKU wallet / credit card pay at once through doku/do-payment with the token the DOKU SDK gave.
 * Every top-up is a record in "topups" (HistoryTopUp's names): t_code, trx_code, nominal, name (the
 * channel), status (waiting, success, cancelled, expired), created_at, paid_at.
 */
final class WalletEndpoints {
    static final int MIN = 100000, MAX = 900000;
    static final long INVOICE_MILLIS = 24L * 60 * 60 * 1000;

    private WalletEndpoints() { }

    static void register(Routes r) {
        r.post("doku/get-saldo", q -> ok(str(q.tech("t_code"), "balance")));
        r.post("technician/last-saldo", WalletEndpoints::lastTopup);
        r.post("transaction-order/wallet-technician", WalletEndpoints::voucher);
        r.post("doku/check-waiting", WalletEndpoints::checkWaiting);
        r.post("doku/do-generate-paycode", WalletEndpoints::generatePayCode);
        r.post("doku/cancel-invoice", WalletEndpoints::cancelInvoice);
        r.post("doku/do-payment", WalletEndpoints::payment);
    }

    static String tCode(JsonObject account) {
        return str(account.getAsJsonObject("technician"), "t_code");
    }

    static String rupiah(int amount) {
        return "Rp" + String.format("%,d", amount).replace(',', '.');
    }

    /** Adds to the wallet, records the top-up as done and tells the technician's inbox; returns the new balance. */
    static int credit(State st, long now, JsonObject account, JsonObject topup) {
        int balance = State.num(account, "balance") + State.num(topup, "nominal");
        account.addProperty("balance", balance);
        topup.addProperty("status", "success");
        topup.addProperty("paid_at", State.time(now));
        TechnicianEndpoints.notify(st, tCode(account), "transaction", "Topup saldo berhasil", "Topup saldo "
                + rupiah(State.num(topup, "nominal")) + " (" + str(topup, "name") + ") berhasil. Saldo anda " + rupiah(balance),
                str(topup, "trx_code"), now);
        return balance;
    }

    static JsonObject topup(Request q, JsonObject account, String trxCode, int amount, String channel, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("t_code", tCode(account));
        t.addProperty("trx_code", trxCode);
        t.addProperty("nominal", amount);
        t.addProperty("name", channel);
        t.addProperty("status", status);
        t.addProperty("created_at", State.time(q.backend.now()));
        return q.st.add("topups", t);
    }

    private static Object lastTopup(Request q) {
        JsonObject last = null;
        for (JsonObject t : q.st.where("topups", "t_code", tCode(q.tech("t_code")))) {
            if (str(t, "status").equals("success")) last = t;
        }
        if (last == null) return fail("Belum ada data");
        return ok(rupiah(State.num(last, "nominal")) + " (" + str(last, "name") + ", " + str(last, "paid_at") + ")");
    }

    private static Object voucher(Request q) {
        JsonObject a = q.tech("t_code");
        String code = q.s("kodevoucher");
        if (code.isEmpty()) return fail("Kode voucher harus diisi");
        JsonObject v = null;
        for (JsonObject o : q.st.where("vouchers", "kind", "wallet")) if (str(o, "code").equalsIgnoreCase(code)) v = o;
        if (v == null) return fail("Kode voucher tidak ditemukan");
        if (v.get("used").getAsBoolean()) return fail("Kode voucher sudah digunakan");
        v.addProperty("used", true);
        v.addProperty("used_by", tCode(a));
        int amount = State.num(v, "value");
        JsonObject t = topup(q, a, str(v, "code"), amount, "voucher fisik", "waiting");
        t.addProperty("latitude", q.s("latitude"));
        t.addProperty("longitude", q.s("longitude"));
        int balance = credit(q.st, q.backend.now(), a, t);
        return ok("Topup saldo sebesar " + rupiah(amount) + " berhasil. Saldo anda " + rupiah(balance), String.valueOf(balance));
    }

    /** The technician's invoices still waiting for payment; the expired ones are marked so. */
    private static List<JsonObject> waiting(Request q, JsonObject account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : q.st.where("topups", "t_code", tCode(account))) {
            if (!str(t, "status").equals("waiting")) continue;
            if (q.backend.now() > t.get("expires").getAsLong()) t.addProperty("status", "expired");
            else out.add(t);
        }
        return out;
    }

    /** "success" when nothing waits for payment; else "waiting" with the invoices (DokuPending). */
    private static Object checkWaiting(Request q) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject t : waiting(q, q.tech("t_code"))) {
            JsonObject p = new JsonObject();
            p.addProperty("nominal", str(t, "nominal"));
            p.addProperty("trx_time", str(t, "created_at"));
            p.addProperty("trx_code", str(t, "trx_code"));
            p.addProperty("response", t.getAsJsonObject("pay_code").toString());
            result.add(p);
        }
        if (result.isEmpty()) return ok("Tidak ada invoice aktif", result);
        Map<String, Object> m = ok("Anda mempunyai invoice yang sedang aktif", result);
        m.put("status", "waiting");
        return m;
    }

    private static JsonObject payCode(String code, String message) {
        JsonObject p = new JsonObject();
        p.addProperty("res_response_code", code);
        p.addProperty("res_response_msg", message);
        return p;
    }

    /** The amount of "100000.00", or -1. */
    private static int amount(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A pay code for a virtual account (channel 3) or minimarket (channel 4) invoice "time_channel_tcode". */
    private static Object generatePayCode(Request q) {
        JsonObject a = q.tech("t_code");
        String trx = q.s("req_trans_id_merchant");
        String[] parts = trx.split("_");
        int amount = amount(q.s("req_amount"));
        String refused = null;
        if (parts.length != 3 || !parts[2].equals(tCode(a))) refused = "Nomor invoice tidak valid";
        else if (!parts[1].equals("3") && !parts[1].equals("4")) refused = "Channel pembayaran tidak dikenal";
        else if (amount < MIN || amount > MAX) refused = "Minimum topup adalah " + rupiah(MIN) + " dan maksimal adalah " + rupiah(MAX);
        else if (q.st.find("topups", "trx_code", trx) != null) refused = "Nomor invoice sudah digunakan";
        else if (!waiting(q, a).isEmpty()) refused = "Anda mempunyai invoice yang sedang aktif";
        if (refused != null) return fail(refused, payCode("5501", refused));

        JsonObject p = payCode("0000", "SUCCESS");
        String code = State.digits(8);
        p.addProperty("res_pay_code", code);
        p.addProperty("res_payment_code", code);
        p.addProperty("res_pairing_code", State.digits(12));
        p.addProperty("res_session_id", q.s("req_session_id"));
        JsonObject t = topup(q, a, trx, amount, parts[1].equals("3") ? "virtual account" : "minimarket", "waiting");
        t.addProperty("expires", q.backend.now() + INVOICE_MILLIS);
        t.add("pay_code", p);
        return ok("Kode pembayaran berhasil dibuat", p);
    }

    private static Object cancelInvoice(Request q) {
        JsonObject a = q.tech("t_code");
        for (JsonObject t : waiting(q, a)) {
            if (str(t, "trx_code").equals(q.s("trx_code"))) {
                t.addProperty("status", "cancelled");
                return ok("Invoice " + str(t, "trx_code") + " dibatalkan", new JsonArray());
            }
        }
        return fail("Invoice tidak ditemukan", new JsonArray());
    }

    /** DOKU wallet (04) / credit card (15) payment with the SDK's token: credits the wallet at once. */
    private static Object payment(Request q) {
        JsonObject a = q.tech("t_code");
        String trx = q.s("req_trans_id_merchant");
        int amount = amount(q.s("req_amount"));
        String refused = null;
        if (q.s("req_token_id").isEmpty()) refused = "Token pembayaran tidak valid";
        else if (!trx.endsWith("_" + tCode(a))) refused = "Nomor invoice tidak valid";
        else if (q.st.find("topups", "trx_code", trx) != null) refused = "Nomor invoice sudah digunakan";
        else if (amount < MIN || amount > MAX) refused = "Minimum topup adalah " + rupiah(MIN) + " dan maksimal adalah " + rupiah(MAX);
        if (refused != null) return fail(refused, payCode("5501", refused));
        JsonObject t = topup(q, a, trx, amount, q.s("req_payment_channel").equals("15") ? "kartu kredit" : "doku wallet", "waiting");
        int balance = credit(q.st, q.backend.now(), a, t);
        JsonObject p = payCode("0000", "SUCCESS");
        p.addProperty("res_pairing_code", q.s("req_token_id"));
        p.addProperty("res_session_id", q.s("req_session_id"));
        return ok("Topup saldo sebesar " + rupiah(amount) + " berhasil. Saldo anda " + rupiah(balance), p);
    }

    /** The bank / minimarket reported the invoice paid (for tests): credits the wallet. */
    static boolean pay(Backend b, String trxCode) {
        JsonObject t = b.state().find("topups", "trx_code", trxCode);
        if (t == null || !str(t, "status").equals("waiting") || b.now() > t.get("expires").getAsLong()) return false;
        credit(b.state(), b.now(), b.state().technician(str(t, "t_code")), t);
        return true;
    }
}
