/*
 * Stand-in for the lock-screen app's online theme catalogue server, which can't be had: a small HTTP
 * server on this machine (loopback only) serving, from a folder it holds, the paths the app's client
 * asks for. The folder holds theme APKs named <package>.apk, each with an optional preview image
 * <package>.jpg or .png and an optional title file <package>.txt. Lists are computed from the folder
 * on every request:
 *   locker_theme/data/locker_theme_list.json           every theme, by package name
 *   locker_theme/data/locker_theme_list_featured.json  themes with a preview, newest first
 *   locker_theme/data/locker_theme_list_hot.json       every theme, most downloaded (here) first
 * as {"themes":[{"n":package,"k":"online","d":title,"cin":preview file,"new":1 if under 7 days old}]};
 * previews at locker_theme/preview/<any size folder>/<cin>; APKs at locker_theme/apk/<package>.apk
 * (byte ranges "bytes=N-" honoured). Start: java stubs.catalogue.CatalogueServer FOLDER [PORT],
 * then point the app's setting catalogue.url at http://127.0.0.1:PORT/.
 */
package stubs.catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CatalogueServer {
    private static final String DATA = "/locker_theme/data/locker_theme_list";
    private static final String PREVIEW = "/locker_theme/preview/";
    private static final String APK = "/locker_theme/apk/";
    private static final long NEW_FOR_MS = 7L * 24 * 3600 * 1000;

    private final File folder;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<String, Integer>();
    private HttpServer server;
    private ExecutorService executor;

    public CatalogueServer(File folder) {
        this.folder = folder;
    }

    /** Starts serving on 127.0.0.1:port (0: any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** The address to give the app's setting catalogue.url. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(DATA) && path.endsWith(".json")) {
                String which = path.substring(DATA.length(), path.length() - ".json".length());
                List<Theme> themes = themes();
                if (which.equals("_featured")) {
                    themes.removeIf(t -> t.preview == null);
                    themes.sort(Comparator.comparingLong((Theme t) -> -t.apk.lastModified()));
                } else if (which.equals("_hot")) {
                    themes.sort(Comparator.comparingInt((Theme t) -> -downloads.getOrDefault(t.pkg, 0)));
                } else if (!which.isEmpty()) {
                    themes = null;
                }
                if (themes != null) {
                    send(ex, 200, "application/json; charset=utf-8", toJson(themes).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.startsWith(PREVIEW) && path.indexOf('/', PREVIEW.length()) > 0) {
                File f = file(path.substring(path.lastIndexOf('/') + 1), ".jpg", ".png");
                if (f != null) {
                    send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
                    return;
                }
            } else if (path.startsWith(APK)) {
                File f = file(path.substring(APK.length()), ".apk");
                if (f != null) {
                    sendApk(ex, f);
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The folder's file of that name, if it is a plain name with one of the endings. */
    private File file(String name, String... endings) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        for (String ending : endings) {
            File f = new File(folder, name);
            if (name.endsWith(ending) && f.isFile()) {
                return f;
            }
        }
        return null;
    }

    private void sendApk(HttpExchange ex, File f) throws IOException {
        long length = f.length();
        long from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Math.min(Long.parseLong(range.substring(6, range.length() - 1)), length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(from > 0 ? 206 : 200, length - from == 0 ? -1 : length - from);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        downloads.merge(f.getName().substring(0, f.getName().length() - 4), 1, Integer::sum);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Theme {
        String pkg, title;
        File apk, preview;
    }

    /** The folder's themes, by package name. */
    private List<Theme> themes() throws IOException {
        List<Theme> themes = new ArrayList<Theme>();
        File[] files = folder.listFiles();
        if (files == null) {
            return themes;
        }
        for (File f : files) {
            String name = f.getName();
            if (!f.isFile() || !name.endsWith(".apk")) {
                continue;
            }
            Theme t = new Theme();
            t.apk = f;
            t.pkg = name.substring(0, name.length() - 4);
            for (String ending : new String[] { ".jpg", ".png" }) {
                File p = new File(folder, t.pkg + ending);
                if (t.preview == null && p.isFile()) {
                    t.preview = p;
                }
            }
            File titleFile = new File(folder, t.pkg + ".txt");
            t.title = titleFile.isFile() ? new String(Files.readAllBytes(titleFile.toPath()), StandardCharsets.UTF_8).trim()
                    : t.pkg.substring(t.pkg.lastIndexOf('.') + 1);
            themes.add(t);
        }
        themes.sort(Comparator.comparing((Theme t) -> t.pkg));
        return themes;
    }

    private static String toJson(List<Theme> themes) {
        long now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("{\"themes\":[");
        for (Theme t : themes) {
            if (sb.charAt(sb.length() - 1) == '}') {
                sb.append(',');
            }
            sb.append("{\"n\":").append(quote(t.pkg))
                    .append(",\"k\":\"online\",\"d\":").append(quote(t.title))
                    .append(",\"cin\":").append(quote(t.preview == null ? "" : t.preview.getName()))
                    .append(",\"new\":").append(now - t.apk.lastModified() < NEW_FOR_MS ? 1 : 0).append('}');
        }
        return sb.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: CatalogueServer FOLDER [PORT]");
            System.exit(2);
        }
        CatalogueServer s = new CatalogueServer(new File(args[0]));
        s.start(args.length > 1 ? Integer.parseInt(args[1]) : 8642);
        System.out.println("catalogue server on " + s.getBaseUrl() + " serving " + args[0]);
    }
}
