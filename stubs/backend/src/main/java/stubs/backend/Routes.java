// Stand-in for the provider's server: the route table (path -> endpoint handler).
package stubs.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table.
 *
 * Registration pattern: each area of the API is one class XxxEndpoints (in this package) with
 * {@code static void register(Routes r)} that adds its paths, e.g.
 * {@code r.post("technician/get-inbox", q -> Request.ok(...))}; the paths are AppService's, without a
 * leading slash. A handler gets the {@link Request} (fields by q.p / q.s / q.all; the caller by
 * q.tech("t_code"), which answers status "999" for an unknown token; the data in q.st;
 * q.backend.send(...) for what the server "sends"; throw new Request.Refused(message) to refuse) and
 * returns the answer object, written as JSON with Gson (Request.ok / fail shapes).
 * A new area adds its file and one line below. Unknown paths answer 404.
 *
 * Wallet top-ups are kept in the collection "topups" (t_code, trx_code, nominal, name, status, created_at).
 */
final class Routes {
    /** An endpoint: the answer for a request (serialized with Gson; a String is sent as it is). */
    interface Handler {
        Object handle(Request q) throws Exception;
    }

    private final Map<String, Handler> table = new HashMap<>();

    Routes() {
        // sign-in, home shell, wallet, account
        SiteEndpoints.register(this);
        AccountEndpoints.register(this);
        TechnicianEndpoints.register(this);
        WalletEndpoints.register(this);
        ArticleEndpoints.register(this);
        // customers, packages, STB, venues, rewards, bonus, history
        CustomerEndpoints.register(this);
        StbEndpoints.register(this);
        VenueEndpoints.register(this);
        RewardEndpoints.register(this);
        BonusEndpoints.register(this);
        HistoryEndpoints.register(this);
    }

    void post(String path, Handler h) { table.put("POST " + path, h); }

    void get(String path, Handler h) { table.put("GET " + path, h); }

    Handler find(String method, String path) { return table.get(method + " " + path); }
}
