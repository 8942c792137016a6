// Stand-in for the provider's server: articles (home slider, product knowledge) and the contact form.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.backend.Request.fail;
import static stubs.backend.Request.ok;
import static stubs.backend.State.str;

final class ArticleEndpoints {
    /** Where kontak-kami/send forwards the technicians' messages. */
    static final String SUPPORT_EMAIL = "cs@k-vision.example";

    private ArticleEndpoints() { }

    static void register(Routes r) {
        r.post("article/list-article", ArticleEndpoints::list);
        r.post("kontak-kami/send", ArticleEndpoints::contact);
    }

    /** Published articles of the category (all when cat_id is empty) whose texts contain the search. */
    private static Object list(Request q) {
        String cat = q.s("cat_id"), search = q.s("search").toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : q.st.where("articles", "status", "1")) {
            if (!cat.isEmpty() && !cat.equals(str(a, "category_id"))) continue;
            String text = (str(a, "title") + " " + str(a, "short") + " " + str(a, "text")).toLowerCase(Locale.ROOT);
            if (text.contains(search)) out.add(a);
        }
        return ok(out);
    }

    private static Object contact(Request q) {
        JsonObject a = q.tech("t_code");
        if (q.s("subject").isEmpty() || q.s("message").isEmpty()) return fail("Subjek dan pesan harus diisi");
        JsonObject m = new JsonObject();
        m.addProperty("t_code", WalletEndpoints.tCode(a));
        m.addProperty("name", q.s("name"));
        m.addProperty("email", q.s("email"));
        m.addProperty("subject", q.s("subject"));
        m.addProperty("message", q.s("message"));
        m.addProperty("created_at", State.time(q.backend.now()));
        q.st.add("contact_messages", m);
        q.backend.send("email", SUPPORT_EMAIL, "[" + q.s("subject") + "] dari " + q.s("name") + " <" + q.s("email") + ">: "
                + q.s("message"), null);
        return ok("Pesan anda telah terkirim. Kami akan membalas melalui email " + str(a, "email"), null);
    }
}
