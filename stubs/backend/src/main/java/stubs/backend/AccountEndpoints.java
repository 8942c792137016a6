// Stand-in for the provider's server: technician accounts (register, confirm, passwords, profile).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.str;

/**
 * Register (pending e-mail confirmation), the e-mailed link (technician/confirm?token=) that confirms
 * the account or resets the password, change password, update profile.
 */
final class AccountEndpoints {
    private AccountEndpoints() { }

    static void register(Routes r) {
        r.post("technician/register", AccountEndpoints::registerTechnician);
        r.post("technician/resend-email", AccountEndpoints::resendEmail);
        r.post("technician/get-user-by-token", AccountEndpoints::userByToken);
        r.post("technician/reset-password", AccountEndpoints::resetPassword);
        r.post("technician/change-password", AccountEndpoints::changePassword);
        r.post("technician/update-profile", AccountEndpoints::updateProfile);
    }

    /** E-mails the account a link to UserConfirmationActivity (confirm the account / set a password). */
    static void sendLink(Request q, JsonObject account, String subject) {
        String token = State.token();
        q.st.links.put(token, str(account, "id"));
        String link = q.backend.url() + "technician/confirm?token=" + token;
        q.backend.send("email", str(account, "email"), subject + ": " + link, token);
    }

    /** Stores a base64 photo under uploads/ and returns its path (relative to WEB_URL). */
    static String storePhoto(Request q, String base64, String name) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Request.Refused("Foto tidak valid");
        }
        String path = "uploads/" + name + "-" + (q.st.files.size() + 1) + ".png";
        q.st.files.put(path, bytes);
        return path;
    }

    private static Object registerTechnician(Request q) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String f : new String[] {"techName", "techType", "storeName", "address", "province", "city", "kecamatan",
                "kelurahan", "postCode", "mobilePhone", "email", "password", "pswdRepeat", "identityId", "profileImg"}) {
            if (q.s(f).isEmpty()) errors.put(f, "Lengkapi semua data terlebih dahulu! (" + f + ")");
        }
        String email = q.s("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", "Email tidak valid");
        else if (q.st.byEmail(email) != null) errors.put("email", "Email sudah terdaftar");
        if (!q.s("techType").isEmpty() && !q.s("techType").matches("[PI]")) errors.put("techType", "Tipe teknisi tidak dikenal");
        if (q.s("identityId").length() > 16) errors.put("identityId", "KTP/SIM maksimal 16 karakter");
        if (!q.s("password").isEmpty() && q.s("password").length() < 6) errors.put("password", "Password minimal 6 karakter");
        else if (!q.s("password").equals(q.s("pswdRepeat"))) errors.put("pswdRepeat", "Konfirmasi password tidak sesuai");
        if (!"1".equals(q.s("termcond"))) errors.put("termcond", "Setujui syarat dan ketentuan");
        if (!errors.isEmpty()) {
            JsonObject validation = new JsonObject();
            for (Map.Entry<String, String> e : errors.entrySet()) {
                JsonArray a = new JsonArray();
                a.add(e.getValue());
                validation.add(e.getKey(), a);
            }
            JsonObject result = new JsonObject();
            result.add("data", validation);
            return fail(errors.values().iterator().next(), result);
        }

        JsonObject a = new JsonObject();
        int id = State.num(q.st.add("technicians", a), "id");
        String tCode = String.format("TK%04d", id);
        a.addProperty("username", email);
        a.addProperty("password", q.s("password"));
        a.addProperty("email", email);
        a.addProperty("name", q.s("techName"));
        a.addProperty("address", q.s("address"));
        for (String f : new String[] {"province", "city", "kecamatan", "kelurahan", "postCode", "techType"}) a.addProperty(f, q.s(f));
        a.addProperty("confirmed", false);
        a.addProperty("verified", "0");
        a.addProperty("balance", 0);
        a.addProperty("points", 0);
        a.addProperty("bonus", 0);
        a.addProperty("tech_status", "ACT");
        a.add("services", new JsonArray());
        JsonObject t = new JsonObject();
        t.addProperty("t_code", tCode);
        t.addProperty("t_number", String.format("%04d", id));
        t.addProperty("pic_name", q.s("techName"));
        t.addProperty("store_name", q.s("storeName"));
        t.addProperty("phone", q.s("mobilePhone"));
        t.addProperty("alt_phone", q.s("altPhone"));
        t.addProperty("email", email);
        t.addProperty("identity_id", q.s("identityId"));
        t.addProperty("t_level", "Silver");
        t.addProperty("status", "ACT");
        t.addProperty("lat", q.s("latitude"));
        t.addProperty("lng", q.s("longitude"));
        t.addProperty("profile_img", storePhoto(q, q.s("profileImg"), tCode.toLowerCase()));
        t.addProperty("created_at", State.time(q.backend.now()));
        a.add("technician", t);
        sendLink(q, a, "Konfirmasi pendaftaran akun K-Vision anda");

        JsonObject model = new JsonObject();
        model.addProperty("tCode", tCode);
        model.addProperty("techName", q.s("techName"));
        model.addProperty("email", email);
        model.addProperty("techType", q.s("techType"));
        model.addProperty("storeName", q.s("storeName"));
        model.addProperty("registeredTech", true);
        JsonObject result = new JsonObject();
        result.add("model", model);
        return ok("Pendaftaran berhasil, silakan cek email anda untuk konfirmasi akun", result);
    }

    private static Object resendEmail(Request q) {
        JsonObject a = q.st.byEmail(q.s("email"));
        if (a == null) return fail("Email tidak terdaftar");
        if (a.get("confirmed").getAsBoolean()) return fail("Akun anda sudah aktif, silakan login");
        sendLink(q, a, "Konfirmasi pendaftaran akun K-Vision anda");
        return ok("Email konfirmasi telah dikirim ulang ke " + str(a, "email"), null);
    }

    private static Object userByToken(Request q) {
        JsonObject a = q.st.technician(q.st.links.get(q.s("token")));
        if (a == null) return fail("Link tidak valid atau sudah digunakan");
        return ok(str(a, "email"));
    }

    /** Sets the password of an account that has an unused e-mailed link; confirms it and signs it in. */
    private static Object resetPassword(Request q) {
        JsonObject a = q.st.byEmail(q.s("email"));
        if (a == null || !q.st.links.containsValue(str(a, "id"))) return fail("Link tidak valid atau sudah digunakan");
        String refused = checkPassword(q);
        if (refused != null) return fail(refused);
        a.addProperty("password", q.s("password"));
        a.addProperty("confirmed", true);
        q.st.links.values().removeIf(id -> id.equals(str(a, "id")));
        return ok("Password berhasil disimpan", SiteEndpoints.login(a, q.st.newSession(a)));
    }

    private static String checkPassword(Request q) {
        if (q.s("password").length() < 6) return "Password minimal 6 karakter";
        if (!q.s("password").equals(q.s("password_confirm"))) return "Konfirmasi password tidak sesuai";
        return null;
    }

    private static Object changePassword(Request q) {
        JsonObject a = q.tech(null);
        if (!q.s("email").equalsIgnoreCase(str(a, "email"))) return fail("Email tidak sesuai dengan akun anda");
        if (!q.s("old_password").equals(str(a, "password"))) return fail("Password lama salah");
        String refused = checkPassword(q);
        if (refused != null) return fail(refused);
        a.addProperty("password", q.s("password"));
        return ok("Password berhasil diubah", null);
    }

    /** Updates the fields sent (null ones are not sent, so they stay); answers the Technician. */
    private static Object updateProfile(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject t = a.getAsJsonObject("technician");
        String email = q.p("email");
        if (email != null) {
            JsonObject other = q.st.byEmail(email);
            if (other != null && other != a) return fail("Email sudah digunakan akun lain");
            a.addProperty("email", email.trim());
            t.addProperty("email", email.trim());
        }
        if (q.p("pic_name") != null) {
            a.addProperty("name", q.s("pic_name"));
            t.addProperty("pic_name", q.s("pic_name"));
        }
        for (String f : new String[] {"store_name", "phone", "alt_phone", "identity_id"}) {
            if (q.p(f) != null) t.addProperty(f, q.s(f));
        }
        if (q.p("address") != null) a.addProperty("address", q.s("address"));
        if (q.p("password") != null) a.addProperty("password", q.s("password"));
        if (q.p("profile_img") != null && !q.s("profile_img").isEmpty())
            t.addProperty("profile_img", storePhoto(q, q.s("profile_img"), str(t, "t_code").toLowerCase()));
        t.addProperty("updated_at", State.time(q.backend.now()));
        return ok("Profil berhasil diubah", t);
    }
}
