// Stand-in for the provider's server: sign-in (site/login, site/verify-otp, site/forgot-password).
package stubs.backend;

import com.google.gson.JsonObject;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.str;

/**
 * Log in with password, then an OTP sent by SMS ("1") or WhatsApp ("2") that activates the session;
 * the forgot-password link. The OTP has {@link #OTP_DIGITS} digits and lives {@link #OTP_MILLIS} ms.
 */
final class SiteEndpoints {
    static final int OTP_DIGITS = 4;
    static final long OTP_MILLIS = 3 * 60 * 1000;

    private SiteEndpoints() { }

    static void register(Routes r) {
        r.post("site/login", SiteEndpoints::login);
        r.post("site/verify-otp", SiteEndpoints::verifyOtp);
        r.post("site/forgot-password", SiteEndpoints::forgotPassword);
    }

    /** The account by username, e-mail or phone (e-mail case-insensitive), or null. */
    static JsonObject account(State st, String name) {
        if (name == null || name.trim().isEmpty()) return null;
        String n = name.trim();
        for (JsonObject a : st.where("technicians", null, null)) {
            if (n.equals(str(a, "username")) || n.equalsIgnoreCase(str(a, "email"))
                    || n.equals(str(a.getAsJsonObject("technician"), "phone"))) return a;
        }
        return null;
    }

    /** The Login the app stores as DATA_USER: the account without its secrets, with the access token. */
    static JsonObject login(JsonObject account, String token) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "username", "name", "email", "address"}) o.addProperty(k, str(account, k));
        JsonObject t = account.getAsJsonObject("technician").deepCopy();
        if (token != null) {
            o.addProperty("access_token", token);
            t.addProperty("access_token", token);
        }
        o.add("technician", t);
        return o;
    }

    private static Object login(Request q) {
        if (!"technician".equals(q.header("user-type"))) return fail("Akses hanya untuk teknisi");
        JsonObject a = account(q.st, q.p("username"));
        if (a == null || !str(a, "password").equals(q.s("password"))) return fail("Username atau password salah");
        if (!a.get("confirmed").getAsBoolean())
            return fail("Akun anda belum aktif, silakan konfirmasi melalui link yang kami kirim ke email anda");
        String messenger = q.s("messenger");
        if (!messenger.equals("1") && !messenger.equals("2")) return fail("Pilih opsi OTP terlebih dahulu");

        String token = q.st.newPendingSession(a);
        String code = State.digits(OTP_DIGITS);
        JsonObject otp = new JsonObject();
        otp.addProperty("code", code);
        otp.addProperty("expires", q.backend.now() + OTP_MILLIS);
        otp.addProperty("token", token);
        q.st.otps.put(str(a, "id"), otp);
        a.addProperty("device_id", q.s("device_id"));
        String phone = str(a.getAsJsonObject("technician"), "phone");
        q.backend.send(messenger.equals("1") ? "sms" : "wa", phone,
                "Kode OTP K-Vision anda: " + code + ". Berlaku 3 menit. Jangan berikan kode ini kepada siapa pun.", code);
        return ok("Kode OTP telah dikirim ke " + phone, login(a, token));
    }

    private static Object verifyOtp(Request q) {
        JsonObject a = q.st.technician(q.p("t_code"));
        JsonObject otp = a == null ? null : q.st.otps.get(str(a, "id"));
        if (otp == null) return fail("Silakan login terlebih dahulu");
        if (q.backend.now() > otp.get("expires").getAsLong()) {
            q.st.otps.remove(str(a, "id"));
            return fail("Kode OTP sudah kedaluwarsa, silakan login ulang");
        }
        if (!str(otp, "code").equals(q.s("otp"))) return fail("Kode OTP salah");
        q.st.otps.remove(str(a, "id"));
        q.st.activate(str(otp, "token"));
        a.getAsJsonObject("technician").addProperty("last_login", State.time(q.backend.now()));
        return ok("Login berhasil", login(a, str(otp, "token")));
    }

    private static Object forgotPassword(Request q) {
        if (!"technician".equals(q.header("user-type"))) return fail("Akses hanya untuk teknisi");
        JsonObject a = q.st.byEmail(q.s("email"));
        if (a == null) return fail("Email tidak terdaftar");
        AccountEndpoints.sendLink(q, a, "Atur ulang password akun K-Vision anda");
        return ok("Link untuk mengatur ulang password telah dikirim ke email " + str(a, "email"), null);
    }
}
