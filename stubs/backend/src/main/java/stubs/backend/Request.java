// Stand-in for the provider's server: one request as the endpoint handlers see it, and the answer shapes.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: method, path (no leading slash), the query and form-encoded fields (repeated keys such as
 * services[] keep every value), headers, and the caller found by the access token.
 */
public final class Request {
    /** The header the app's KVisionApp puts the stored access token in: "Authorization: Bearer <token>". */
    public static final String TOKEN_HEADER = "Authorization";

    /** Thrown by {@link #tech(String)} when the caller is unknown (an unknown token or technician code): the answer becomes status "999". */
    static final class SessionExpired extends RuntimeException {
        SessionExpired() { super(null, null, false, false); }
    }

    /** Thrown by a handler to refuse the request: the answer becomes {status "failed", message}. */
    static final class Refused extends RuntimeException {
        Refused(String message) { super(message, null, false, false); }
    }

    public final Backend backend;
    public final State st;
    public final String method, path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    private final HttpExchange ex;

    Request(Backend backend, HttpExchange ex, String body) {
        this.backend = backend;
        this.st = backend.state();
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().toString().replaceAll("[?#].*", ""); // as sent: URI reads "//x/y" as host x
        this.path = p.replaceAll("/{2,}", "/").replaceAll("^/+", ""); // repeated slashes merge, as web servers do
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(body);
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field's (first) value, or null when it wasn't sent. */
    public String p(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The field's value, or "" when it wasn't sent. */
    public String s(String name) {
        String v = p(name);
        return v == null ? "" : v.trim();
    }

    /** Every value of a repeated field (e.g. "services[]"), empty when it wasn't sent. */
    public List<String> all(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The access token the app sent, or null. */
    public String token() {
        String h = header(TOKEN_HEADER);
        if (h == null) return null;
        h = h.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    /**
     * The signed-in technician who calls: by the access token when the app sends one (an unknown or
     * expired token answers status "999"); without a token, by the code in the given field (Login.id
     * or t_code; an unknown one answers "999"). A guest, with neither a token nor a code, has no session
     * to expire and is refused. A code field naming another technician than the token's is refused.
     */
    public JsonObject tech(String codeField) {
        String token = token(), code = codeField == null ? null : p(codeField);
        if (token == null || token.isEmpty()) {
            if (code == null || code.isEmpty()) throw new Refused("Silakan login terlebih dahulu");
            JsonObject t = st.technician(code);
            if (t == null) throw new SessionExpired();
            return t;
        }
        JsonObject t = st.technicianByToken(token);
        if (t == null) throw new SessionExpired();
        if (code != null && !code.isEmpty() && st.technician(code) != t) throw new Refused("Akses ditolak");
        return t;
    }

    // ---- answer shapes (network/model: ServerResponse, ServerResponseList, ServerResponseLogin) ----

    /** {status: "success", message, result}. */
    public static Map<String, Object> ok(String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("message", message);
        m.put("result", result);
        return m;
    }

    public static Map<String, Object> ok(Object result) {
        return ok("Berhasil", result);
    }

    /** {status: "failed", message}: a refusal the screens show as the server's message. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "failed");
        m.put("message", message);
        return m;
    }

    /** A refusal that still carries a result (e.g. an empty list for a list screen). */
    public static Map<String, Object> fail(String message, Object result) {
        Map<String, Object> m = fail(message);
        m.put("result", result);
        return m;
    }

    /** {status: "999", message}: the session is unknown or expired; the app signs out. */
    public static Map<String, Object> expired() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "999");
        m.put("message", "Sesi anda telah berakhir, silakan login kembali");
        return m;
    }
}
