// Stand-in for the provider's server: the technician's bank (Motion) account and bonus withdrawal.
package stubs.backend;

import com.google.gson.JsonObject;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.num;
import static stubs.backend.State.str;
import static stubs.backend.WalletEndpoints.rupiah;
import static stubs.backend.WalletEndpoints.tCode;

/**
 * The bank account the bonus is paid to ("motion_accounts": t_code, nama_bank, nama_rekening,
 * nomor_rekening, photo_rek, status), and the withdrawal of the technician's "bonus" to the wallet
 * (DOMPET) or to that account (MOTION).
 */
final class BonusEndpoints {
    private BonusEndpoints() { }

    static void register(Routes r) {
        r.post("technician-motion/detail", BonusEndpoints::detail);
        r.post("technician-motion/register", BonusEndpoints::registerAccount);
        r.post("withdrawl/bonus", BonusEndpoints::withdraw);
    }

    private static Object detail(Request q) {
        JsonObject b = q.st.find("motion_accounts", "t_code", tCode(q.tech("t_code")));
        if (b == null) return fail("Rekening belum terdaftar");
        return ok(b);
    }

    /** Registers (or replaces) the caller's account; it waits for the provider's verification. */
    private static Object registerAccount(Request q) {
        JsonObject a = q.tech("t_code");
        if (q.s("nama_rekening").isEmpty()) return fail("Nama pemilik rekening harus diisi");
        if (!q.s("nomor_rekening").matches("[0-9]{6,20}")) return fail("Nomor rekening tidak valid");
        if (q.s("photo_rek").isEmpty()) return fail("Lampirkan foto rekening terlebih dahulu");
        JsonObject b = q.st.find("motion_accounts", "t_code", tCode(a));
        if (b == null) {
            b = new JsonObject();
            b.addProperty("t_code", tCode(a));
            q.st.add("motion_accounts", b);
        }
        for (String f : new String[] {"nama_bank", "nama_rekening", "nomor_rekening"}) b.addProperty(f, q.s(f));
        b.addProperty("photo_rek", AccountEndpoints.storePhoto(q, q.s("photo_rek"), "rekening-" + tCode(a).toLowerCase()));
        b.addProperty("status", "Menunggu verifikasi");
        return ok("Rekening berhasil didaftarkan", b);
    }

    /** The bonus falls by the amount (refused above the bonus); DOMPET credits the wallet, MOTION the bank account. */
    private static Object withdraw(Request q) {
        JsonObject a = q.tech("t_code");
        int amount = CustomerEndpoints.amount(q.s("nominal")), bonus = num(a, "bonus");
        String type = q.s("tipe");
        if (amount <= 0) return fail("Nominal penarikan tidak valid");
        if (amount > bonus) return fail("Nominal melebihi saldo bonus anda (" + rupiah(bonus) + ")");
        String to;
        if (type.equals("DOMPET")) {
            a.addProperty("balance", num(a, "balance") + amount);
            to = "dompet K-Vision anda";
        } else if (type.equals("MOTION")) {
            JsonObject b = q.st.find("motion_accounts", "t_code", tCode(a));
            if (b == null) return fail("Rekening Motion belum terdaftar");
            to = "rekening " + str(b, "nomor_rekening") + " a.n " + str(b, "nama_rekening");
        } else {
            return fail("Pilih rekening tujuan");
        }
        a.addProperty("bonus", bonus - amount);
        HistoryEndpoints.record(q, a, "bonus", "", type, amount);
        return ok("Penarikan bonus sebesar " + rupiah(amount) + " ke " + to + " berhasil. Sisa bonus anda " + rupiah(bonus - amount), null);
    }
}
