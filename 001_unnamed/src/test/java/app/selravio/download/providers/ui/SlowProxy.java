package app.selravio.download.providers.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Test helper: passes connections on to a local server, handing the server's answers on 1 KB at a
 * time with {@link #pauseMs} between pieces, so a download can be watched, paused and resumed while it
 * runs. Setting pauseMs to 0 lets the rest through at once.
 */
final class SlowProxy {
    static volatile long pauseMs = 50;

    /** Starts a proxy for the server on 127.0.0.1:port; gives the base URL that reaches it. */
    static String to(final int port) throws IOException {
        final ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    for (;;) {
                        Socket client = listener.accept();
                        Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
                        pipe(client, server, false);
                        pipe(server, client, true);
                    }
                } catch (IOException ignored) {
                }
            }
        });
        return "http://127.0.0.1:" + listener.getLocalPort() + "/";
    }

    private static void pipe(final Socket from, final Socket to, final boolean slow) {
        daemon(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    for (int n; (n = from.getInputStream().read(buffer)) > 0; ) {
                        to.getOutputStream().write(buffer, 0, n);
                        Thread.sleep(slow ? pauseMs : 0);
                    }
                } catch (Exception ignored) {
                } finally {
                    try {
                        from.close();
                        to.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }
}
