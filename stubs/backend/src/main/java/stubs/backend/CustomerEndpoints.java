// Stand-in for the provider's server: customer services (customer top-up, packages, customer info, data update).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.num;
import static stubs.backend.State.str;
import static stubs.backend.WalletEndpoints.rupiah;
import static stubs.backend.WalletEndpoints.tCode;

/**
 * Customers ("customers": customer_code, name, phone, balance, stb, smart_card, packages) served by the
 * technician: top-up of a customer's balance and package purchase, both paid from the technician's
 * wallet; customer info; a data update that waits for the OTP sent to the customer's new phone.
 */
final class CustomerEndpoints {
    static final long DAY = 24L * 60 * 60 * 1000, OTP_MILLIS = 5 * 60 * 1000;
    static final int PACKAGE_DAYS = 30;

    private CustomerEndpoints() { }

    static void register(Routes r) {
        r.get("product/get-list", q -> {
            q.tech(null);
            return ok(q.st.list("products"));
        });
        r.post("transaction-order/order-saldo", CustomerEndpoints::orderSaldo);
        r.post("transaction-order/listing-paket", CustomerEndpoints::listingPaket);
        r.post("transaction-order/order-paket", CustomerEndpoints::orderPaket);
        r.post("technician/list-paket-pelanggan", CustomerEndpoints::custInfo);
        r.post("customer/sk-update", q -> {
            q.tech("t_code");
            return ok(q.st.list("sk_update").get(0));
        });
        r.post("customer/cek-pelanggan", CustomerEndpoints::check);
        r.post("customer/update-pelanggan", CustomerEndpoints::update);
        r.post("customer/generate-otp", CustomerEndpoints::resendOtp);
        r.post("customer/send-otp", CustomerEndpoints::verifyOtp);
    }

    /** The customer whose number is in the field; refused when unknown. */
    static JsonObject customer(Request q, String field) {
        JsonObject c = q.st.find("customers", "customer_code", q.s(field));
        if (c == null) throw new Request.Refused("ID pelanggan " + q.s(field) + " tidak ditemukan");
        return c;
    }

    /** Takes the amount from the technician's wallet (refused when it holds less); returns what is left. */
    static int charge(JsonObject account, int amount) {
        int balance = num(account, "balance");
        if (amount > balance) throw new Request.Refused("Saldo anda tidak mencukupi. Saldo anda " + rupiah(balance));
        account.addProperty("balance", balance - amount);
        return balance - amount;
    }

    /** A whole amount from the text the app sends (e.g. "50000" or "50000.00"); 0 when it is none. */
    static int amount(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String day(long millis) {
        return State.time(millis).substring(0, 10);
    }

    /** Noon of a "yyyy-MM-dd" day, in server ms. */
    static long millis(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() + DAY / 2;
        } catch (ParseException e) {
            throw new Request.Refused("Tanggal tidak valid: " + day);
        }
    }

    /** The period of a package bought now: from today, or from the day after the customer's running one. */
    static String[] period(JsonObject customer, String name, long now) {
        String start = day(now);
        for (JsonElement e : customer.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "namapaket").equals(name) && str(p, "enddate").compareTo(start) >= 0) start = day(millis(str(p, "enddate")) + DAY);
        }
        return new String[] {start, day(millis(start) + (PACKAGE_DAYS - 1) * DAY)};
    }

    /** The PackageActivation answer of a customer top-up or package order. */
    static JsonObject activation(JsonObject customer, JsonObject trx, int saldoMitra, String from, String to) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.addProperty("result", "SUCCESS");
        o.addProperty("pesan", "Transaksi berhasil");
        o.addProperty("idpelanggan", str(customer, "customer_code"));
        o.addProperty("namaPelanggan", str(customer, "name"));
        o.addProperty("saldoPelanggan", str(customer, "balance"));
        o.addProperty("saldoMitra", String.valueOf(saldoMitra));
        o.addProperty("idtransaksi", str(trx, "trx_code"));
        o.addProperty("tglMulai", from);
        o.addProperty("tglAkhir", to);
        return o;
    }

    /** Customer top-up, by a saldo product (topup_code) or by an amount (nominal_topup); the wallet pays. */
    private static Object orderSaldo(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject c = customer(q, "customer_code");
        int amount = amount(q.s("nominal_topup")), price = amount;
        if (q.p("topup_code") != null) {
            JsonObject product = q.st.find("products", "product_code", q.s("topup_code"));
            if (product == null) return fail("Produk " + q.s("topup_code") + " tidak ditemukan");
            amount = num(product, "amount");
            price = num(product, "sell_price");
        }
        if (amount <= 0) return fail("Nominal top up tidak valid");
        int saldoMitra = charge(a, price);
        c.addProperty("balance", num(c, "balance") + amount);
        JsonObject trx = HistoryEndpoints.record(q, a, "customer_topup", str(c, "customer_code"), "Top up saldo " + str(c, "name"), amount);
        long now = q.backend.now();
        return ok("Top up saldo pelanggan " + str(c, "customer_code") + " sebesar " + rupiah(amount) + " berhasil. Saldo pelanggan "
                + rupiah(num(c, "balance")), activation(c, trx, saldoMitra, day(now), day(now + (PACKAGE_DAYS - 1) * DAY)));
    }

    /** The packages the customer can buy, each with the day it would end if bought now (PackageResult). */
    private static Object listingPaket(Request q) {
        q.tech(null);
        JsonObject c = q.st.find("customers", "customer_code", q.s("customer_code"));
        JsonObject result = new JsonObject();
        JsonArray paket = new JsonArray();
        result.add("paket", paket);
        if (c == null) {
            result.addProperty("resultCode", "1");
            result.addProperty("pesan", "ID pelanggan tidak ditemukan");
            return fail("ID pelanggan " + q.s("customer_code") + " tidak ditemukan", result);
        }
        for (JsonObject p : q.st.where("packages", null, null)) {
            JsonObject l = new JsonObject();
            l.addProperty("kodepaket", str(p, "product_code"));
            l.addProperty("namapaket", str(p, "product_name"));
            l.addProperty("harga", str(p, "price"));
            l.addProperty("frequency", PACKAGE_DAYS + " hari");
            l.addProperty("enddate", period(c, str(p, "product_name"), q.backend.now())[1]);
            paket.add(l);
        }
        result.addProperty("resultCode", "0");
        result.addProperty("result", "SUCCESS");
        result.addProperty("pesan", "Daftar paket pelanggan " + str(c, "name"));
        return ok(result);
    }

    /** Activates the package for the customer (after a running period of it); the wallet pays its price. */
    private static Object orderPaket(Request q) {
        JsonObject a = q.tech("t_code");
        JsonObject c = customer(q, "customer_code");
        JsonObject p = q.st.find("packages", "product_code", q.s("product_code"));
        if (p == null) return fail("Paket " + q.s("product_code") + " tidak ditemukan");
        String name = str(p, "product_name");
        String[] period = period(c, name, q.backend.now());
        int saldoMitra = charge(a, num(p, "price"));
        JsonObject bought = new JsonObject();
        bought.addProperty("namapaket", name);
        bought.addProperty("startdate", period[0]);
        bought.addProperty("enddate", period[1]);
        bought.addProperty("status", "Aktif");
        c.getAsJsonArray("packages").add(bought);
        JsonObject trx = HistoryEndpoints.record(q, a, "package", str(c, "customer_code"), name, num(p, "price"));
        return ok("Aktivasi " + name + " untuk pelanggan " + str(c, "customer_code") + " berhasil",
                activation(c, trx, saldoMitra, period[0], period[1]));
    }

    /** Name, balance and packages of a customer (CustInfoResp); a package past its end is no longer active. */
    private static Object custInfo(Request q) {
        q.tech("t_code");
        JsonObject c = customer(q, "customer_code");
        JsonArray paket = new JsonArray();
        String today = day(q.backend.now());
        for (JsonElement e : c.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("status", str(p, "enddate").compareTo(today) >= 0 ? "Aktif" : "Tidak aktif");
            p.addProperty("StartDateOverride", str(p, "startdate"));
            p.addProperty("EndDateOverride", str(p, "enddate"));
            paket.add(p);
        }
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", "0");
        r.addProperty("result", "SUCCESS");
        r.addProperty("pesan", "Data pelanggan ditemukan");
        r.addProperty("namapelanggan", str(c, "name"));
        r.addProperty("saldo", str(c, "balance"));
        r.add("tipe", new JsonArray());
        r.add("paket", paket);
        return ok(r);
    }

    /** CheckCnResp: the customer's number, name, box and balance. */
    private static Object check(Request q) {
        q.tech("t_code");
        JsonObject c = customer(q, "idpelanggan");
        JsonObject d = new JsonObject();
        d.addProperty("IDPelanggan", str(c, "customer_code"));
        d.addProperty("NamaPelanggan", str(c, "name"));
        d.addProperty("noSTB", str(c, "stb"));
        d.addProperty("Saldo", str(c, "balance"));
        JsonObject r = new JsonObject();
        r.addProperty("Nomoref", State.digits(10));
        r.addProperty("IDPesan", "00");
        r.addProperty("Pesan", "Pelanggan ditemukan");
        r.addProperty("msisdn", str(c, "phone"));
        r.add("Data", d);
        return ok("Pelanggan ditemukan", r);
    }

    /** Makes a new OTP for the holder (customer update, STB registration) and "sends" it to the phone. */
    static String sendOtp(Request q, JsonObject holder, String phone, String what) {
        String code = State.digits(SiteEndpoints.OTP_DIGITS);
        holder.addProperty("otp", code);
        holder.addProperty("otp_expires", q.backend.now() + OTP_MILLIS);
        q.backend.send("sms", phone, "Kode OTP " + what + ": " + code + ". Berlaku 5 menit. Jangan berikan kode ini kepada siapa pun.", code);
        return code;
    }

    /** Checks the code against the holder's OTP (used once); refused when wrong or expired. */
    static void checkOtp(Request q, JsonObject holder, String code) {
        if (!holder.has("otp")) throw new Request.Refused("Tidak ada permintaan OTP, silakan ulangi");
        if (code.isEmpty() || !str(holder, "otp").equals(code)) throw new Request.Refused("Kode OTP salah");
        if (q.backend.now() > holder.get("otp_expires").getAsLong()) throw new Request.Refused("Kode OTP sudah kedaluwarsa, silakan kirim ulang");
        holder.remove("otp");
        holder.remove("otp_expires");
    }

    /** Keeps the new data as the customer's pending update and sends the OTP that confirms it to the new phone. */
    private static Object update(Request q) {
        JsonObject a = q.tech("user");
        JsonObject c = customer(q, "idpelanggan");
        for (String f : new String[] {"nama", "nohp", "provinsi", "kota", "kecamatan", "kelurahan"}) {
            if (q.s(f).isEmpty()) return fail("Data " + f + " harus diisi");
        }
        if (!q.s("nohp").matches("\\+?[0-9]{9,15}")) return fail("Nomor HP tidak valid");
        JsonObject u = new JsonObject();
        u.addProperty("name", q.s("nama"));
        u.addProperty("phone", q.s("nohp"));
        u.addProperty("email", q.s("email"));
        u.addProperty("address", q.s("alamat"));
        for (String f : new String[] {"provinsi", "kota", "kecamatan", "kelurahan", "noktp", "lat", "long"}) u.addProperty(f, q.s(f));
        if (!q.s("filektp").isEmpty()) u.addProperty("ktp_img", AccountEndpoints.storePhoto(q, q.s("filektp"), "ktp-" + str(c, "customer_code")));
        u.addProperty("updated_by", tCode(a));
        c.add("pending_update", u);
        sendOtp(q, u, q.s("nohp"), "perubahan data pelanggan K-Vision " + str(c, "customer_code"));
        JsonObject d = new JsonObject();
        d.addProperty("IDPelanggan", str(c, "customer_code"));
        d.addProperty("NamaPelanggan", q.s("nama"));
        d.addProperty("noHP", q.s("nohp"));
        JsonObject r = new JsonObject();
        r.add("data", d);
        return ok("Kode OTP telah dikirim ke nomor " + q.s("nohp"), r);
    }

    /** The pending update of the customer for this phone; refused when there is none. */
    private static JsonObject pending(Request q) {
        JsonObject c = customer(q, "idpelanggan");
        JsonObject u = c.getAsJsonObject("pending_update");
        if (u == null || !str(u, "phone").equals(q.s("msisdn"))) throw new Request.Refused("Tidak ada perubahan data yang menunggu verifikasi");
        return u;
    }

    private static Object resendOtp(Request q) {
        q.tech(null);
        JsonObject u = pending(q);
        sendOtp(q, u, str(u, "phone"), "perubahan data pelanggan K-Vision " + q.s("idpelanggan"));
        JsonObject r = new JsonObject();
        r.addProperty("KODE", "00");
        r.addProperty("KETERANGAN", "Kode OTP telah dikirim ulang ke " + str(u, "phone"));
        r.addProperty("Nomoref", State.digits(10));
        return ok("Kode OTP telah dikirim ulang", r);
    }

    /** The right code applies the pending update to the customer. */
    private static Object verifyOtp(Request q) {
        q.tech(null);
        JsonObject u = pending(q);
        checkOtp(q, u, q.s("kode_otp"));
        JsonObject c = customer(q, "idpelanggan");
        for (String f : u.keySet()) c.add(f, u.get(f));
        c.remove("pending_update");
        JsonObject d = new JsonObject();
        d.addProperty("IDPelanggan", str(c, "customer_code"));
        JsonObject r = new JsonObject();
        r.addProperty("Nomoref", State.digits(10));
        r.addProperty("IDPesan", "00");
        r.addProperty("Pesan", "Data pelanggan berhasil diperbarui");
        r.add("Data", d);
        return ok("Data pelanggan " + str(c, "customer_code") + " berhasil diperbarui", r);
    }
}
