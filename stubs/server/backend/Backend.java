/* Backend stand-in: the app's server can't be had, so this small in-process HTTP server plays it
 * on 127.0.0.1:30006 (every host name the app calls maps here through stubs/hosts). It routes by
 * method and path whatever the host, keeps its state in memory for one run (Store) and reads its
 * seed data from stubs/server/data. */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int PORT = 30006;
    private static HttpServer server;
    private static Store store;
    private static ExecutorService executor;

    private Backend() {
    }

    /** Starts the server (once) and gives it a fresh store: seed data only, no users' state. */
    public static synchronized Store start() {
        store = new Store();
        if (server == null) {
            Router router = new Router();
            StartApi.register(router);
            AccountApi.register(router);
            HomeApi.register(router);
            AssessApi.register(router);
            WalletApi.register(router);
            EnterpriseApi.register(router);
            ServicesApi.register(router);
            DealsApi.register(router);
            HumanApi.register(router);
            ReportApi.register(router);
            PayApi.register(router);
            UnreachedApi.register(router);
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", exchange -> router.handle(exchange, store()));
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
        }
        return store;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdown();
        }
    }

    public static synchronized Store store() {
        return store;
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT);
    }
}
