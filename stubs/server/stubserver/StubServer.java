// Stand-in for the app's real server, written for tests and local runs: start, stop and main.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on the four ports of the app's Config: the HTTP API, the file port and the two
 * socket.io channels. Data comes fresh from stubs/seed.json (relative to the working directory,
 * the project root) on every start and lives in memory only.
 */
public class StubServer {
    static final int SERVER_PORT = 12343;
    static final int FILE_PORT = 13344;
    static final int SOCKS_PORT = 12342;
    static final int SOCKS_PORT2 = 11111;

    private final Store store;
    private final Sockets sockets;
    private Api handler;
    private HttpServer api;
    private HttpServer files;
    private ExecutorService executor;
    /** what listens on the socket ports while they hang */
    private ServerSocket[] hung = new ServerSocket[0];

    private StubServer(Store store) {
        this.store = store;
        this.sockets = new Sockets(store);
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer(Store.load());
        server.executor = Executors.newCachedThreadPool();
        server.sockets.start();
        server.api = HttpServer.create(new InetSocketAddress(SERVER_PORT), 0);
        server.handler = new Api(server.store, server.sockets);
        server.api.createContext("/", server.handler);
        server.api.setExecutor(server.executor);
        server.api.start();
        server.files = HttpServer.create(new InetSocketAddress(FILE_PORT), 0);
        server.files.createContext("/", new FileServer(server.store));
        server.files.setExecutor(server.executor);
        server.files.start();
        return server;
    }

    /** From now on the API answers these paths with HTTP 500 and no body. */
    public void failPaths(String... paths) {
        handler.failing.addAll(java.util.Arrays.asList(paths));
    }

    /** From now on the API closes the connection of requests to these paths without an answer. */
    public void dropPaths(String... paths) {
        handler.dropping.addAll(java.util.Arrays.asList(paths));
    }

    /** The socket channels go down, dropping their connections; new ones are then taken but never answered, as by a hung server. */
    public void hangSockets() throws IOException {
        sockets.stop();
        hung = new ServerSocket[]{new ServerSocket(SOCKS_PORT), new ServerSocket(SOCKS_PORT2)};
    }

    /** The socket channels answer again, fresh: their clients log in anew. */
    public void answerSockets() throws IOException {
        for (ServerSocket socket : hung) socket.close();
        hung = new ServerSocket[0];
        sockets.start();
    }

    public void stop() {
        api.stop(0);
        files.stop(0);
        sockets.stop();
        executor.shutdownNow();
        for (ServerSocket socket : hung) {
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: API " + SERVER_PORT + ", files " + FILE_PORT
                + ", chat " + SOCKS_PORT + ", session " + SOCKS_PORT2);
        Thread.currentThread().join();
    }
}
