// Stand-in for the app's servers (every host of api.ApiConstants): they can't be had, so one in-process server
// on loopback answers the calls of ApiService from in-memory tables. See README, section "Stand-in server".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server. Routes are found by the last segment of the request path (the ApiService method's name),
 * whatever the host; unknown routes answer 404. Answers of routes registered as encoded are 3DES-encoded as
 * api.JsonResponseBodyConverter decodes them (api.DES).
 * <p>
 * Where it listens: plain HTTP on one port, which also serves as the HTTP proxy of every host; the https host goes
 * through a CONNECT tunnel port to an HTTPS listener whose self-signed certificate is made at start.
 * {@link #start()} (tests) uses free ports and points this JVM at them (proxy and trust store properties);
 * {@link #main} (README) listens on 18765 (R.string.baseIP) and 18766 and prints the settings for a client.
 */
public class StubServer {
    public static final int BASE_PORT = 18765;
    /** Host names of ApiConstants served over https. */
    static final String HTTPS_HOST = "wallet.vendor.example";
    /** The chat service's REST host (ui.nim.NimUtil's account call), also served over https. */
    static final String NIM_HOST = "api.netease.im";
    /** The areas whose stubserver.AREARoutes class registers routes, if it exists. */
    private static final String[] AREAS = {"Start", "Main", "Member", "Bbs", "Biu", "Person", "Wallet", "Fivecard", "Live"};
    private static final String PASSWORD = "stubserver";
    /** 3DES key of the encoded answers, the same as api.DES's default key. */
    private static final String KEY = "cyvimex.default.3des.key";
    private static StubServer instance;

    private final Map<String, Object[]> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Store store = new Store(new File(System.getProperty("stubserver.seed", "stubs/stubserver/seed")), gson);
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final File trustStore;
    private boolean verbose;

    private StubServer(int httpPort, int tunnelPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        File keys = Files.createTempDirectory("stubserver").toFile();
        keys.deleteOnExit();
        trustStore = new File(keys, "trust.jks");
        SSLContext ssl = makeCertificate(new File(keys, "server.p12"), trustStore);

        ExecutorService oneThread = Executors.newSingleThreadExecutor(r -> daemon(r, "stubserver"));
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(oneThread); // route code runs on one thread: the tables need no locks
        }
        tunnel = new ServerSocket(tunnelPort, 50, loopback);
        // started from a daemon thread so that the servers' own threads are daemons too
        Thread starter = daemon(() -> {
            http.start();
            https.start();
            daemon(this::acceptTunnels, "stubserver-tunnel").start();
        }, "stubserver-start");
        starter.start();
        starter.join();

        for (String area : AREAS) {
            Class<?> routesClass;
            try {
                routesClass = Class.forName("stubserver." + area + "Routes");
            } catch (ClassNotFoundException notYet) {
                continue;
            }
            Method register = routesClass.getDeclaredMethod("register", StubServer.class);
            register.setAccessible(true);
            register.invoke(null, this);
        }
    }

    /**
     * Starts the server once and points this JVM's http(s) connections and trust store at it. Call it before each
     * test: each Robolectric sandbox loads its own copy of this class, so each has its own server and store, and
     * every call points the JVM's settings (proxy, trust store) back at the caller's one.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(0, 0);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        instance.settings().forEach(System::setProperty);
        return instance;
    }

    /** Runs the server alone on ports 18765 (http, http proxy) and 18766 (https proxy) until stopped. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(BASE_PORT, BASE_PORT + 1);
        server.verbose = true;
        System.out.println("Stand-in server on http://localhost:" + BASE_PORT + "/ ; a client's JVM settings:");
        server.settings().forEach((k, v) -> System.out.println("  -D" + k + "=" + v));
        Thread.currentThread().join();
    }

    /** The JVM settings that send every host of the app here (proxy) and trust the https certificate. */
    public Map<String, String> settings() {
        Map<String, String> settings = new java.util.LinkedHashMap<>();
        settings.put("http.proxyHost", "127.0.0.1");
        settings.put("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        settings.put("https.proxyHost", "127.0.0.1");
        settings.put("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        settings.put("http.nonProxyHosts", ""); // localhost (R.string.baseIP) too
        settings.put("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        settings.put("javax.net.ssl.trustStorePassword", PASSWORD);
        settings.put("javax.net.ssl.trustStoreType", "JKS");
        return settings;
    }

    /** Registers the route of the calls whose path ends with name; encoded: its answers are 3DES-encoded. */
    public void route(String name, boolean encoded, Route route) {
        routes.put(name, new Object[]{encoded, route});
    }

    public Store store() {
        return store;
    }

    /** 3DES (DESede/ECB/PKCS5Padding) of the UTF-8 text, as Base64: what api.DES.decrypt3DesNOIps(text, "") reverses. */
    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path == null ? "" : path.replaceAll("/+$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        Object[] found = routes.get(name);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (found == null) {
            status = 404;
            body = ("{\"errcode\":\"404\",\"errmsg\":\"no route " + name + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                Object answer = ((Route) found[1]).answer(new Call(exchange));
                if (answer instanceof URI) {
                    status = 302; // a redirect to that address
                    exchange.getResponseHeaders().set("Location", answer.toString());
                    body = new byte[0];
                } else if (answer instanceof byte[]) {
                    // web pages (the forum's and biu's pages) as HTML, other bytes (pictures, files) as they are
                    type = new String((byte[]) answer, 0, Math.min(15, ((byte[]) answer).length), StandardCharsets.UTF_8)
                            .startsWith("<!DOCTYPE html") ? "text/html; charset=utf-8" : "application/octet-stream";
                    body = (byte[]) answer;
                } else {
                    String json = gson.toJson(answer);
                    if ((Boolean) found[0]) {
                        type = "text/plain; charset=utf-8";
                        json = encode(json);
                    }
                    body = json.getBytes(StandardCharsets.UTF_8);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                status = 500;
                body = gson.toJson(Map.of("errcode", "500", "errmsg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (verbose || status != 200) {
            System.err.println("stubserver: " + status + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A self-signed certificate for the https host, made with the JDK's keytool; returns the server's TLS context. */
    private static SSLContext makeCertificate(File keyFile, File trustFile) throws Exception {
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HTTPS_HOST, "-ext", "SAN=dns:" + HTTPS_HOST + ",dns:" + NIM_HOST + ",dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyFile.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(Call.readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool: " + output);
        }
        keyFile.deleteOnExit();
        char[] password = PASSWORD.toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, password);
        }
        KeyStore trust = KeyStore.getInstance("JKS", "SUN");
        trust.load(null, null);
        trust.setCertificateEntry("stub", keys.getCertificate("stub"));
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, password);
        }
        trustFile.deleteOnExit();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // the JVM's first TLS provider: Robolectric puts Conscrypt first, and then the JDK's own fails to start
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** The https proxy: answers CONNECT and then passes the bytes both ways to the HTTPS listener. */
    private void acceptTunnels() {
        while (true) {
            Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException closed) {
                return;
            }
            daemon(() -> {
                try {
                    InputStream in = client.getInputStream();
                    String request = readLine(in);
                    while (!readLine(in).isEmpty()) {
                        // the CONNECT request's headers
                    }
                    if (!request.startsWith("CONNECT ")) {
                        client.getOutputStream().write("HTTP/1.1 405 Only CONNECT\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        client.close();
                        return;
                    }
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    daemon(() -> pipe(server, client), "stubserver-tunnel").start();
                    pipe(client, server);
                } catch (IOException e) {
                    close(client);
                }
            }, "stubserver-tunnel").start();
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ended) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static Thread daemon(Runnable run, String name) {
        Thread thread = new Thread(run, name);
        thread.setDaemon(true);
        return thread;
    }
}
