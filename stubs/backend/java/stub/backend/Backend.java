// Stand-in for the app's backend (lottery/betting game server and its payment gateway):
// one HTTPS MockWebServer on a loopback address, port 9091, that every fixed host name of the app reaches.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    public static final int PORT = 9091;
    private static final String HANDLE_KEY = "stub.backend.server";
    private static final String KEY_STORE = "target/stub-tls/server.p12";
    private static final char[] KEY_PASSWORD = "changeit".toCharArray();
    static final Gson GSON = new Gson();

    private static Backend instance;
    private static Closeable serverHandle;

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();

    /** Reference data from backend-data.json; never changed. */
    final JsonObject data;

    // State, rebuilt by reset().
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> openCodes = new HashMap<>();
    /** Seeding of the areas' own state, run by reset() after the accounts are built. */
    private final List<Runnable> seeds = new ArrayList<>();
    /** Orders placed through the app, oldest first. */
    public final List<PlacedOrder> orders = new ArrayList<>();

    private Backend() {
        data = loadData();
        new AccountRoutes(this).register();
        new DrawRoutes(this).register();
        new GatewayRoutes(this).register();
        new ReportRoutes(this).register();
        new HomeRoutes(this).register();
        new BetRoutes(this).register();
        new MoneyRoutes(this).register();
        reset();
    }

    /**
     * Starts the server once per class loader. A server left by another class loader (another
     * Robolectric sandbox) is closed first through the JVM-wide handle in the system properties;
     * if another loader closed this loader's server meanwhile, a new one is started.
     */
    public static Backend start() {
        synchronized (System.getProperties()) {
            Object current = System.getProperties().get(HANDLE_KEY);
            if (instance != null && current == serverHandle) {
                return instance;
            }
            if (current instanceof Closeable) {
                try {
                    ((Closeable) current).close();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot close the previous stand-in server", e);
                }
            }
            Backend backend = new Backend();
            backend.listen();
            serverHandle = backend.server::shutdown;
            System.getProperties().put(HANDLE_KEY, serverHandle);
            instance = backend;
            return backend;
        }
    }

    private void listen() {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(KEY_STORE).toAbsolutePath())) {
                keyStore.load(in, KEY_PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            server.useHttps(tls.getSocketFactory(), false);
            server.setProtocolNegotiationEnabled(false);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return handle(request);
                }
            });
            // The hosts file of the tests names the loopback address this checkout listens on.
            server.start(InetAddress.getByName("lottery-app.example"), PORT);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + PORT, e);
        }
    }

    // ---- API for tests ----

    /** Puts the state back to the reference data. */
    public synchronized void reset() {
        accounts.clear();
        invoices.clear();
        files.clear();
        lastCodes.clear();
        openCodes.clear();
        orders.clear();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsInt();
            a.userType = o.get("userType").getAsString();
            a.countryCode = o.get("countryCode").getAsString();
            a.mobile = o.get("mobile").getAsString();
            a.userName = a.countryCode + a.mobile;
            a.password = o.get("password").getAsString();
            a.name = o.get("name").getAsString();
            a.email = o.get("email").getAsString();
            a.nric = o.get("nric").getAsString();
            a.verified = o.get("verified").getAsBoolean();
            a.tncAccepted = o.get("tncAccepted").getAsBoolean();
            a.introducer = str(o, "introducer");
            accounts.put(a.id, a);
        }
        for (Runnable seed : seeds) {
            seed.run();
        }
    }

    /** How many requests the server has received so far. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** The last code "sent by SMS" to this user name (country code + mobile), or null. */
    public synchronized String lastCode(String userName) {
        return lastCodes.get(userName);
    }

    /** Marks the invoice behind this redirect URL paid; only a test calls this. */
    public synchronized void markInvoicePaid(String redirectUrl) {
        for (Invoice invoice : invoices.values()) {
            if (invoice.redirectUrl.equals(redirectUrl)) {
                invoice.paid = true;
                return;
            }
        }
        throw new IllegalArgumentException("no invoice " + redirectUrl);
    }

    /** Adds a seeding step that reset() runs. */
    void onReset(Runnable seed) {
        seeds.add(seed);
    }

    // ---- routing ----

    interface Handler {
        MockResponse handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** Adds a route; the path is relative to the host, "{name}" matches one path segment. */
    void on(String method, String path, Handler handler) {
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        int at = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(at, m.start())));
            regex.append("(?<").append(m.group(1)).append(">[^/]+)");
            at = m.end();
        }
        regex.append(Pattern.quote(path.substring(at)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), handler));
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        try {
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(request.getMethod()) && m.matches()) {
                    return route.handler.handle(new Req(request, m));
                }
            }
            throw fail(404, "No such path: " + request.getMethod() + " /" + path);
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return error(500, "Server error: " + e);
        }
    }

    /** One request as a handler sees it. */
    static final class Req {
        final RecordedRequest raw;
        private final Matcher path;
        private JsonObject body;

        Req(RecordedRequest raw, Matcher path) {
            this.raw = raw;
            this.path = path;
        }

        String path(String name) {
            return path.group(name);
        }

        int intPath(String name) {
            try {
                return Integer.parseInt(path(name));
            } catch (NumberFormatException e) {
                throw fail(404, "No such id: " + path(name));
            }
        }

        String query(String name) {
            return raw.getRequestUrl().queryParameter(name);
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        /** The JSON object body; an empty object when there is no body. */
        JsonObject body() {
            if (body == null) {
                String text = raw.getBody().clone().readUtf8();
                try {
                    body = text.trim().isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
                } catch (JsonParseException | ClassCastException e) {
                    throw fail(400, "Malformed JSON body");
                }
            }
            return body;
        }
    }

    // ---- state ----

    static final class Account {
        int id;
        String userType;
        String countryCode;
        String mobile;
        String userName;
        String password;
        String name;
        String email;
        String nric;
        boolean verified;
        boolean tncAccepted;
        String introducer;
        String fileName;
        Invoice invoice;
        String newPassword;
        // Money, shown by the dashboard and the profile.
        double credit;
        double creditLimit;
        double promoBalance;
        double winningAmount;
        String currency = "MYR";
        // Profile preferences.
        String betType;
        String betDateType;
        String boxType;
        boolean showFullName;
        boolean smsReceipt;
        boolean smsResults;
        boolean smsWin;
        // Dashboard figures: bet counts, this month's BTC, income per month [{name, income}].
        int newBets;
        int processedBets;
        double monthlyBitCoin;
        JsonArray months = new JsonArray();
        // Messages with support, newest first: [{message, time:{year, monthValue, dayOfMonth}}].
        final List<JsonObject> messages = new ArrayList<>();
    }

    static final class Invoice {
        int id;
        int accountId;
        String amount;
        String redirectUrl;
        boolean paid;
    }

    Account account(int id) {
        Account a = accounts.get(id);
        if (a == null) {
            throw fail(404, "No such account: " + id);
        }
        return a;
    }

    Account accountByUserName(String userName) {
        for (Account a : accounts.values()) {
            if (a.userName.equals(userName)) {
                return a;
            }
        }
        return null;
    }

    /** The account named by a Basic Authorization header (user name = country code + mobile), or null. */
    Account accountFromBasicAuth(Req req) {
        String header = req.header("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) {
            return null;
        }
        Account a = accountByUserName(pair.substring(0, colon));
        return a != null && a.password.equals(pair.substring(colon + 1)) ? a : null;
    }

    /** The signed-in account of a request (Basic user:password), or 401. */
    Account caller(Req req) {
        Account a = accountFromBasicAuth(req);
        if (a == null) {
            throw fail(401, "Unauthorized");
        }
        return a;
    }

    /** The caller, who must be the account named in the path: 404 for no such account, else 403. */
    Account pathUser(Req req, String name) {
        Account a = caller(req);
        if (a.id != req.intPath(name)) {
            account(req.intPath(name));
            throw fail(403, "Not your account");
        }
        return a;
    }

    int nextAccountId() {
        int max = 0;
        for (int id : accounts.keySet()) {
            max = Math.max(max, id);
        }
        return max + 1;
    }

    Invoice newInvoice(Account owner, String amount) {
        Invoice invoice = new Invoice();
        invoice.id = invoices.size() + 1;
        invoice.accountId = owner.id;
        invoice.amount = amount;
        invoice.redirectUrl = data.get("paymentBase").getAsString() + invoice.id;
        invoices.put(invoice.id, invoice);
        return invoice;
    }

    /** "Sends" a code by SMS: prints it and keeps it for lastCode and for the check of this mode. */
    void sendCode(Account a, String mode) {
        String code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(a.userName, code);
        openCodes.put(a.id + "/" + mode, code);
        System.out.println("[backend] SMS to " + a.userName + ": code " + code);
    }

    /** Checks and uses up the code sent to this account for this mode. */
    void checkCode(Account a, String mode, String code) {
        String key = a.id + "/" + mode;
        if (code == null || !code.equals(openCodes.get(key))) {
            throw fail(400, "Invalid code");
        }
        openCodes.remove(key);
    }

    // ---- data and answers ----

    private static JsonObject loadData() {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend-data.json");
        if (in == null) {
            throw new IllegalStateException("backend-data.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value != null) {
                o.add((String) keysAndValues[i], value instanceof JsonElement
                        ? (JsonElement) value : GSON.toJsonTree(value));
            }
        }
        return o;
    }

    /** A string member, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An object member, or null when absent or not an object. */
    static JsonObject objIn(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** {"status": "error", "error": the HTTP reason of the code, "message": ...}. */
    private static MockResponse error(int code, String message) {
        String reason = code == 400 ? "Bad Request" : code == 401 ? "Unauthorized"
                : code == 403 ? "Forbidden" : code == 404 ? "Not Found" : "Internal Server Error";
        return json(code, obj("status", "error", "error", reason, "message", message));
    }

    static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    /** An error answer: HTTP code with {"status": "error", "error": reason, "message": ...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }
}
