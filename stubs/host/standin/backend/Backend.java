// Stands in for the app's cloud backend: the in-process HTTP server on 127.0.0.1 that the start and the tests run.
package standin.backend;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the stand-in on {@link #BASE_URL}. Every area adds its endpoints to one route table; a
 * call without an X-Token that this run issued gets 401 unless its route is open.
 */
public final class Backend {
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    /** One area of the backend, adding its endpoints. */
    public interface Area {
        void register(Routes routes);
    }

    public interface Handler {
        void handle(Call call) throws IOException;
    }

    static final List<Area> AREAS = List.of(
            new SignInArea(),
            new AccountArea(),
            new PartnerArea(),
            new LinoughArea(),
            new LinoughLockArea(),
            new HomeArea(),
            new DeviceArea(),
            new CameraArea(),
            new RemoconArea(),
            new SmartplugArea(),
            new SceneArea(),
            new DenkaArea(),
            new ProductCatalogueArea(),
            new AssurantArea(),
            new AccountLinkArea(),
            new GpsTrackerArea(),
            new MonitoringSensorArea(),
            new PagesArea());

    private static final String SERVER = "standin.backend.server";
    private static Routes routes;
    private static volatile State state = new State();

    private Backend() {
    }

    /**
     * Starts the server if it is not running and begins a run with fresh state. The server is one per
     * JVM: each Robolectric sandbox loads this class anew, so it hands the server its own routes.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void start() throws IOException {
        state = new State();
        if (routes == null) {
            routes = new Routes();
            for (Area area : AREAS) {
                area.register(routes);
            }
        }
        Properties jvm = System.getProperties();
        synchronized (jvm) {
            AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) jvm.get(SERVER + ".handler");
            if (current == null) {
                AtomicReference<HttpHandler> handler = new AtomicReference<>();
                // Past 200 idle connections the JDK's server closes each one it has answered without
                // telling the client, whose next call on it (the app's clients don't retry) fails.
                jvm.setProperty("sun.net.httpserver.maxIdleConnections", "100000");
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                server.createContext("/", exchange -> handler.get().handle(exchange));
                server.start();
                jvm.put(SERVER, server);
                jvm.put(SERVER + ".handler", handler);
                current = handler;
            }
            Routes mine = routes;
            current.set(exchange -> mine.dispatch(new Call(exchange)));
        }
    }

    public static synchronized void stop() {
        Properties jvm = System.getProperties();
        synchronized (jvm) {
            HttpServer server = (HttpServer) jvm.remove(SERVER);
            jvm.remove(SERVER + ".handler");
            if (server != null) {
                server.stop(0);
            }
        }
    }

    /** What this run holds: tests read what the app registered and set the account's data here. */
    public static State state() {
        return state;
    }

    /** Method and path to handler. A path ending in "*" matches by prefix. */
    public static final class Routes {
        private final Map<String, Handler> handlers = new HashMap<>();
        private final List<String> openKeys = new ArrayList<>();

        /** An endpoint that needs the session token. */
        public void add(String method, String path, Handler handler) {
            handlers.put(method + " " + path, handler);
        }

        /** An endpoint that is called before sign-in or without the app's headers. */
        public void open(String method, String path, Handler handler) {
            add(method, path, handler);
            openKeys.add(method + " " + path);
        }

        void dispatch(Call call) {
            try {
                String asked = call.method + " " + call.path;
                String key = handlers.containsKey(asked) ? asked : handlers.keySet().stream()
                        .filter(k -> k.endsWith("*") && asked.startsWith(k.substring(0, k.length() - 1)))
                        .findFirst().orElse(null);
                if (key == null) {
                    call.error(404, "no such endpoint");
                } else if (!openKeys.contains(key) && !state.sessions.contains(String.valueOf(call.header("X-Token")))) {
                    call.error(401, "unknown token");
                } else if (!openKeys.contains(key) && state.multiContractCode != null) {
                    // An account held under two contracts is refused with its owner or user code.
                    call.json(409, Map.of("code", state.multiContractCode, "message", "The account is held under two contracts"));
                } else {
                    handlers.get(key).handle(call);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    call.error(500, String.valueOf(e));
                } catch (IOException ignored) {
                    // the client went away
                }
            } finally {
                call.exchange.close();
            }
        }
    }
}
