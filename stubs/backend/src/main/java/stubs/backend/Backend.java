// Stand-in for the provider's server (the app's HTTP backend), for the start command and the tests.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 and a free port, one per JVM ({@link #start()}),
 * answering the app's AppService paths from an in-memory {@link State} seeded from seed.json.
 * What the real server would send (OTPs, e-mails, SMS) goes to the log and to {@link #outbox()}.
 */
public final class Backend {
    /** The system property the app's KVisionApp reads for its base URL and WEB_URL. */
    public static final String URL_PROPERTY = "kvision.url";
    static final Logger LOG = Logger.getLogger("backend-stand-in");
    static final Gson GSON = new GsonBuilder().create();

    private static Backend instance;

    private final HttpServer server;
    private final Routes routes = new Routes();
    private final List<Sent> outbox = Collections.synchronizedList(new ArrayList<Sent>());
    private volatile State state;
    private volatile long clockOffset;

    /** Something the real server would have sent to a phone (sms, wa) or an e-mail address. */
    public static final class Sent {
        public final String channel, to, text, code;

        Sent(String channel, String to, String text, String code) {
            this.channel = channel; this.to = to; this.text = text; this.code = code;
        }

        @Override public String toString() { return channel + " to " + to + ": " + text; }
    }

    private Backend() throws IOException {
        state = State.seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in once per JVM (class loader; later calls return the same one) and points
     * kvision.url at it. The app reads that property when its Application is created, so call this
     * before (e.g. in a test's @BeforeClass or static initializer).
     */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            LOG.info("backend stand-in listening at " + instance.url());
        }
        System.setProperty(URL_PROPERTY, instance.url());
        return instance;
    }

    /** Stops the server (the start command calls it before leaving); a later start() makes a new one. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) {
        System.out.println("backend stand-in: " + start().url());
    }

    /** The base URL, with the trailing slash Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seed state: seed data, no sessions, empty outbox, clock back to real time. */
    public synchronized void reset() {
        state = State.seed();
        outbox.clear();
        clockOffset = 0;
    }

    public State state() { return state; }

    /** What was "sent", oldest first (a copy). */
    public List<Sent> outbox() {
        synchronized (outbox) { return new ArrayList<>(outbox); }
    }

    /** The last thing sent to this phone number or e-mail address, or null. */
    public Sent lastSentTo(String to) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).to.equals(to)) return outbox.get(i);
        }
        return null;
    }

    /** The code (OTP) of the last message sent to this phone number or e-mail address, or null. */
    public String lastOtpFor(String phoneOrEmail) {
        Sent s = lastSentTo(phoneOrEmail);
        return s == null ? null : s.code;
    }

    /** The server's clock in ms: real time plus what {@link #advanceClock} added (OTP expiry uses it). */
    public long now() { return System.currentTimeMillis() + clockOffset; }

    public void advanceClock(long millis) { clockOffset += millis; }

    /**
     * The bank or minimarket reports a waiting pay-code invoice paid (what DOKU tells the real server):
     * the wallet is credited. Only tests call it; false when no such invoice waits.
     */
    public synchronized boolean payInvoice(String trxCode) {
        return WalletEndpoints.pay(this, trxCode);
    }

    /** Ends every session, as when they expire: calls with their tokens answer status "999". */
    public synchronized void expireSessions() {
        state.sessions.clear();
        state.pending.clear();
    }

    void send(String channel, String to, String text, String code) {
        Sent s = new Sent(channel, to, text, code);
        outbox.add(s);
        LOG.info("sent " + s);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            Request q = new Request(this, ex, readAll(ex.getRequestBody()));
            Routes.Handler h = routes.find(q.method, q.path);
            Object answer;
            if (h == null && q.method.equals("GET") && state.files.containsKey(q.path)) {
                answer = state.files.get(q.path);
            } else if (h == null) {
                code = 404;
                answer = Request.fail("Not found: " + q.method + " " + q.path);
            } else {
                try {
                    synchronized (this) { answer = h.handle(q); }
                } catch (Request.SessionExpired e) {
                    answer = Request.expired();
                } catch (Request.Refused e) {
                    answer = Request.fail(e.getMessage());
                }
            }
            if (answer instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) answer);
                return;
            }
            body = answer instanceof String ? (String) answer : GSON.toJson(answer);
            LOG.fine(q.method + " " + q.path + " " + q.params.keySet() + " -> " + body);
        } catch (Exception e) {
            code = 500;
            body = GSON.toJson(Request.fail(String.valueOf(e)));
            LOG.warning("backend stand-in error on " + ex.getRequestURI() + ": " + e);
        }
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
