/*
 * Stand-in for the app's own backend, which can't be had: the HTTPS API under /api/v1, /api/v2
 * and /api-crm/v1 of the hosts in ng.jiji.app.provider.DomainsProvider, and the websockets /ws
 * (chats) and /ws-auction (auctions) of its websocket host. It is a small working server on
 * loopback (okhttp's MockWebServer with a Dispatcher of its own) whose answers are computed from
 * an in-memory Store seeded from seed.json. Not a part of the app: runs and tests start it.
 */
package backendstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendStub {

    /** the name the app's setting holds when it talks to the stand-in (see README.md) */
    public static final String DEFAULT_DOMAIN = "backend.test";

    private static BackendStub running;
    private static HeldCertificate certificate;

    private final MockWebServer server = new MockWebServer();
    private final String domain;
    private final Routes routes;
    private volatile Store store = new Store();

    /** an open websocket: who opened it and which one it is ("chat" or "auction") */
    static final class Socket {
        final WebSocket webSocket;
        final Integer userId;
        final String kind;

        Socket(WebSocket webSocket, Integer userId, String kind) {
            this.webSocket = webSocket;
            this.userId = userId;
            this.kind = kind;
        }
    }

    final List<Socket> sockets = new CopyOnWriteArrayList<>();

    private BackendStub(String domain) {
        this.domain = domain;
        this.routes = new Routes(this);
    }

    /**
     * Starts the stand-in once per JVM on 127.0.0.1, port "backendstub.port" (default 443, which
     * the app's https:// URLs use), and makes the JVM trust its certificate. Later calls return
     * the running one.
     */
    public static synchronized BackendStub start() {
        return start(Integer.getInteger("backendstub.port", 443));
    }

    public static synchronized BackendStub start(int port) {
        if (running == null) {
            BackendStub stub = new BackendStub(System.getProperty("backendstub.domain", DEFAULT_DOMAIN));
            try {
                stub.listen(port);
            } catch (Exception e) {
                throw new IllegalStateException("backendstub: cannot listen on 127.0.0.1:" + port, e);
            }
            running = stub;
            Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        }
        return running;
    }

    private void listen(int port) throws Exception {
        trust(domain);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the server keeps every request for takeRequest(); nothing reads them here
                while (drain()) {
                    // drop them
                }
                return routes.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    private boolean drain() {
        try {
            return server.takeRequest(0, TimeUnit.MILLISECONDS) != null;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * Makes a certificate for the domain, its subdomains, localhost and 127.0.0.1, once per JVM,
     * and has the JVM trust it beside the system CAs: a trust store file named by
     * javax.net.ssl.trustStore (which OkHttp's platform trust manager reads) and the default
     * SSLContext and HttpsURLConnection socket factory.
     */
    private static void trust(String domain) throws Exception {
        if (certificate != null) {
            return;
        }
        certificate = new HeldCertificate.Builder()
                .commonName(domain)
                .addSubjectAlternativeName(domain)
                .addSubjectAlternativeName("*." + domain)
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1")
                .duration(3650, TimeUnit.DAYS)
                .build();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        String current = System.getProperty("javax.net.ssl.trustStore");
        File cacerts = new File(current != null ? current
                : System.getProperty("java.home") + "/lib/security/cacerts");
        String password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        if (cacerts.isFile()) {
            try (InputStream in = new FileInputStream(cacerts)) {
                keyStore.load(in, password.toCharArray());
            }
        } else {
            keyStore.load(null, null);
        }
        X509Certificate cert = certificate.certificate();
        keyStore.setCertificateEntry("backendstub", cert);
        File file = File.createTempFile("backendstub-trust", ".p12");
        file.deleteOnExit();
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        p12.load(null, null);
        for (String alias : java.util.Collections.list(keyStore.aliases())) {
            if (keyStore.isCertificateEntry(alias)) {
                p12.setCertificateEntry(alias, keyStore.getCertificate(alias));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            p12.store(out, "backendstub".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "backendstub");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(p12);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** the certificate the stand-in serves, for a client that wants to trust it explicitly */
    public static X509Certificate certificate() {
        return certificate == null ? null : certificate.certificate();
    }

    public String domain() {
        return domain;
    }

    public String host() {
        return server.getHostName();
    }

    public int port() {
        return server.getPort();
    }

    /** e.g. https://api.backend.test, or with the port when it isn't 443 */
    public String baseUrl() {
        return "https://api." + domain + (port() == 443 ? "" : ":" + port());
    }

    public Store store() {
        return store;
    }

    /** starts over from seed.json; sessions end */
    public void reset() {
        store = new Store();
        for (Socket s : sockets) {
            // Open sockets are closed with 1001, the websocket "going away" code, so clients see a
            // reset as the server leaving.
            s.webSocket.close(1001, "reset");
        }
        sockets.clear();
    }

    public void shutdown() {
        synchronized (BackendStub.class) {
            stop();
            if (running == this) {
                running = null;
            }
        }
    }

    private void stop() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
            // already down
        }
    }

    /** the answer to a websocket upgrade: the socket is kept and gets the store's news */
    MockResponse upgrade(Integer userId, String kind) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            Socket socket;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = new Socket(webSocket, userId, kind);
                sockets.add(socket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(socket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(socket);
            }
        });
    }

    /** sends text to the open sockets of one kind, of the given users (or of all when null) */
    void push(String kind, List<Integer> userIds, java.util.function.Function<Integer, String> text) {
        for (Socket s : sockets) {
            if (s.kind.equals(kind) && (userIds == null || userIds.contains(s.userId))) {
                s.webSocket.send(text.apply(s.userId));
            }
        }
    }

    /**
     * Runs the stand-in alone: java -cp ... backendstub.BackendStub [port]. Try it with
     * curl -k --resolve api.backend.test:PORT:127.0.0.1 https://api.backend.test:PORT/api/v1/categories.json
     */
    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backendstub.port", 443));
        System.out.println("backendstub: " + stub.baseUrl() + " on " + stub.host() + ":" + stub.port()
                + " (domain " + stub.domain() + ")");
        Thread.currentThread().join();
    }
}
