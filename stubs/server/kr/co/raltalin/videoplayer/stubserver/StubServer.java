package kr.co.raltalin.videoplayer.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's own servers (config files, on-air and VOD info, lists, likes, subscriptions,
 * my VODs, push token, badges, notifications, tickets, PlayOn, billing, login and log hosts), which
 * can't be reached here. {@link #start()} makes it the JVM's HTTP and HTTPS proxy, so every host the
 * code names stays as written and reaches it; it ends each HTTPS tunnel itself with a certificate made
 * at start for the hosts in data/hosts.txt, trusted through javax.net.ssl.trustStore. Answers are
 * computed from the request and the files in data/ (catalog.json, home.json, static/); likes,
 * subscriptions, my VODs, push tokens and badges change and stay changed while it runs. A login sets
 * the LOGIN_JWT cookie; the calls that need login take that token (jwt-token header, Bearer, cookie or
 * login_jwt/token field) and answer 401 without it. Billing answers unpaid: only a test's own call to
 * {@link #setPaid} makes a user paid.
 */
@DoNotInstrument
public final class StubServer {
    private static final Gson GSON = new Gson();
    private static final char[] PASS = "stand-in".toCharArray();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] SILENCE = silence();
    private static StubServer running;

    private final File dir;
    private final JsonObject catalog, home;
    private final Map<String, JsonObject> channels, programs, media, badges, users;
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> myVods = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> badgeEvents = new ConcurrentHashMap<>(), claimed = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pushTokens = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final List<String> logs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile String adMedia;
    private volatile String[] adMedias = new String[0];
    private final JsonObject adSequences = new JsonObject();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket proxy;

    private record Call(String method, String path, Map<String, String> query, String body, Headers headers, String client) {
        String param(String key) {
            return query.getOrDefault(key, "");
        }
    }

    private record Reply(int code, String type, byte[] body, List<String> cookies) {}

    /** Starts the server once per class loader and points the JVM's HTTP(S) traffic at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer server = new StubServer(new File(System.getProperty("stub.server.data", "stubs/server/data")));
                server.listen();
                running = server;
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in server did not start", e);
            }
        }
        return running;
    }

    private StubServer(File dir) throws IOException {
        this.dir = dir;
        catalog = read("catalog.json");
        home = read("home.json");
        channels = index("channels", "channelid");
        programs = index("programs", "programid");
        media = index("media", "mediaid");
        badges = index("badges", "id");
        users = index("users", "id");
        for (JsonObject user : users.values()) {
            String id = str(user, "id");
            Map<String, String> subs = new LinkedHashMap<>();
            user.getAsJsonArray("subscriptions").forEach(p -> subs.put(p.getAsString(), str(programs.get(p.getAsString()), "regdatetime")));
            subscriptions.put(id, subs);
            Map<String, JsonObject> vods = new LinkedHashMap<>();
            user.getAsJsonArray("myvods").forEach(v -> vods.put(str(v.getAsJsonObject(), "mediaid"), v.getAsJsonObject().deepCopy()));
            myVods.put(id, vods);
        }
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /** For tests only: marks a user (USER_NO) as having paid, or not. */
    public void setPaid(String userNo, boolean isPaid) {
        if (isPaid) paid.add(userNo); else paid.remove(userNo);
    }

    /** For tests only: the ad service answers one linear ad playing that media's stream (null: no ad again). */
    public void setAdMedia(String... mediaIds) {
        adMedia = mediaIds == null || mediaIds.length == 0 ? null : mediaIds[0];
        adMedias = adMedia == null ? new String[0] : mediaIds;
    }

    private volatile boolean adError;

    /** For tests only: the mid-roll ad service answers its error ({"response":"error"}, no ads); false: its ad list again. */
    public void setAdError(boolean error) {
        adError = error;
    }

    private volatile boolean adDown;

    /** For tests only: the ad service can't be reached (it drops the ad requests unanswered); false: it answers again. */
    public void setAdDown(boolean down) {
        adDown = down;
    }

    private volatile String downPath;

    /** For tests only: the requests whose path starts with this one get a server error (503); null: they are answered again. */
    public void setDown(String path) {
        downPath = path;
    }

    /** For tests only: the answers' "ad" block plays these ad types ("SBS", "SMR", "XC", "ADX") in the roll ("preroll", "midroll", "postroll"); none: the roll has no sequence again. */
    public void setAdSequence(String roll, String... types) {
        JsonArray sequence = new JsonArray();
        for (String type : types) sequence.add(type);
        if (types.length == 0) adSequences.remove(roll + "_ad_sequence"); else adSequences.add(roll + "_ad_sequence", array(sequence));
    }

    private volatile int streamSegments = 3;

    /** For tests only: the media streams (VOD, clip, the ads' stand-ins) last this long (2-second segments; 6 s unless set); live ones stay 6 s. */
    public void setStreamSeconds(int seconds) {
        streamSegments = Math.max(1, seconds / 2);
    }

    /** The log calls received so far, each "METHOD host/path {query} body": a copy, which calls arriving meanwhile leave as it is. */
    public List<String> logs() {
        return new ArrayList<>(logs);
    }

    /** The body registered with this push token, or null. */
    public JsonObject pushToken(String token) {
        return pushTokens.get(token);
    }

    private void listen() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        SSLContext tls = certificate();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        // the live subtitle server (socket.io): the caption lines of the main channel's programme on air
        List<String> captions = new ArrayList<>();
        JsonObject onAir = programs.get(str(channels.values().iterator().next(), "programid"));
        if (onAir.has("captions")) onAir.getAsJsonArray("captions").forEach(line -> captions.add(line.getAsString()));
        SubtitleSocket subtitles = new SubtitleSocket(captions);
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", this::handle);
            server.createContext("/socket.io/", subtitles);
            server.setExecutor(pool);
            server.start();
        }
        proxy = new ServerSocket(0, 50, loopback);
        pool.execute(this::accept);
        for (String scheme : List.of("http", "https")) {
            System.setProperty(scheme + ".proxyHost", loopback.getHostAddress());
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
    }

    // A self-signed certificate naming every host of hosts.txt (and its siblings), made with the JDK's keytool
    private SSLContext certificate() throws Exception {
        File work = Files.createTempDirectory("stub-server").toFile();
        File keys = new File(work, "server.p12"), trust = new File(work, "trust.p12");
        for (File f : List.of(work, keys, trust)) f.deleteOnExit();
        Set<String> names = new LinkedHashSet<>();
        for (String host : Files.readAllLines(new File(dir, "hosts.txt").toPath())) {
            host = host.trim();
            if (host.isEmpty() || host.startsWith("#")) continue;
            names.add("dns:" + host);
            names.add("dns:*" + host.substring(host.indexOf('.')));
        }
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stub", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                "-dname", "CN=stand-in server", "-ext", "SAN=" + String.join(",", names), "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
        KeyStore keyStore = KeyStore.getInstance("PKCS12"), trustStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASS);
        }
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stub", keyStore.getCertificate("stub"));
        try (FileOutputStream out = new FileOutputStream(trust)) {
            trustStore.store(out, PASS);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the JDK's own TLS for the server side: JDK's HttpsServer stalls on other providers' engines (Robolectric adds Conscrypt)
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, PASS);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE"), client = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        client.init(null, tmf.getTrustManagers(), null);
        // From here on, the JVM's default SSL context and HttpsURLConnection's default socket
        // factory trust only the certificate made above, not the platform's usual certificate
        // authorities. Any TLS peer other than this server fails verification for the rest of the
        // run.
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return server;
    }

    // The proxy: CONNECT tunnels go to the HTTPS server, plain proxy requests to the HTTP server
    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, ends = 0; ends < 4 && (b = in.read()) != -1; ends = b == '\r' || b == '\n' ? ends + 1 : 0) {
                head.write(b);
            }
            boolean connect = head.toString(ISO_8859_1).startsWith("CONNECT ");
            // Every CONNECT tunnel ends at the local HTTPS server, and every plain proxied request
            // goes to the local HTTP server, whatever host and port the request names. A real HTTP
            // proxy connects to the host it is asked for. Here every host reaches the same routes,
            // and route tells requests apart only by their path.
            try (Socket inner = new Socket(InetAddress.getLoopbackAddress(), (connect ? https : http).getAddress().getPort())) {
                if (connect) {
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                } else {
                    inner.getOutputStream().write(head.toByteArray());
                }
                Future<?> back = pool.submit(() -> pipe(inner, client));
                pipe(client, inner);
                back.get();
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (adDown && exchange.getRequestURI().getPath().startsWith("/ad/")) {
            exchange.close();
            return;
        }
        String down = downPath;
        if (down != null && exchange.getRequestURI().getPath().startsWith(down)) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) query.putAll(params(body));
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), query, body,
                    exchange.getRequestHeaders(), exchange.getRemoteAddress().getAddress().getHostAddress());
            synchronized (this) {
                reply = route(call);
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        for (String cookie : reply.cookies()) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        exchange.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        exchange.getResponseBody().write(reply.body());
        exchange.close();
    }

    private Reply route(Call c) throws IOException {
        String p = c.path();
        JsonObject user = user(c);
        Matcher m;
        File file = new File(dir, "static" + p);
        if (c.method().equals("GET") && !p.contains("..") && file.isFile()) {
            return new Reply(200, p.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream", Files.readAllBytes(file.toPath()), List.of());
        }
        if ((m = match(p, ".*/media/(\\w+)\\.m3u8")) != null) return playlist(m.group(1));
        if (match(p, ".*/media/\\w+-\\d+\\.mp3") != null) return new Reply(200, "audio/mpeg", SILENCE, List.of());
        if ((m = match(p, ".*/img/([\\w-]+)\\.png")) != null) return png(m.group(1));
        if ((m = match(p, "/login/(login|appAutoLogin|logout)\\.do")) != null) return login(c, m.group(1), user);
        // before luvstar's /1.0/ paths: the older push service posts its token to /1.0/push/token
        if (match(p, ".*/push/token") != null) return pushToken(c, user);
        Reply luvstar = luvstar(c, p, user);
        if (luvstar != null) return luvstar;
        if (match(p, ".*(\\.\\w*log(\\.debug)?|\\.sb|/playLogApi\\.do)") != null) return log(c);
        // a push receipt (received, click) is recorded and answered with the receipt it recorded, a JSON string as the app reads it
        if (match(p, ".*/push/status") != null) {
            log(c);
            return json(new JsonPrimitive(c.body()));
        }
        if (p.endsWith("/home")) return home(user);
        // the ad service: a stand-in that answers no ad (a VAST document without any Ad) unless a test set one
        if (match(p, ".*/ad/vast") != null) return new Reply(200, "application/xml; charset=utf-8", vast().getBytes(UTF_8), List.of());
        if (match(p, ".*/ad/track") != null) return log(c);
        if (match(p, ".*/ad/midroll") != null) return midroll(c);
        if ((m = match(p, ".*/onair/(?:binge-watch/)?channel/(\\w+)(/flag)?")) != null) return onAir(m.group(1), m.group(2) != null, user);
        if (match(p, ".*/onair/recommends") != null) return list(c, "vod", c.param("programid"), user);
        if ((m = match(p, ".*/(\\w+)/likecount/([\\w,]+)")) != null) return like(c, m.group(1).contains("program") ? "program" : "media", m.group(2).split(","), user);
        if ((m = match(p, ".*/clip/vodall/(\\w+)")) != null) {
            Reply page = list(c, "clip", m.group(1), user);
            return page.code() != 200 ? page : json(JsonParser.parseString(new String(page.body(), UTF_8)).getAsJsonObject().get("list"));
        }
        if ((m = match(p, ".*/(?:sbs_)?vodall/(preview/)?(\\w+)")) != null) return vod(m.group(2), user, m.group(1) != null);
        if (match(p, ".*/(sbs_)?vodalls|.*/vodalllist|.*/popular_vods\\.json") != null) return list(c, "vod", c.param("programid"), user);
        if (match(p, ".*/clips") != null) return list(c, "clip", c.param("programid"), user);
        if (match(p, ".*/programs") != null) return programList(c, user);
        if ((m = match(p, "/allvod-api/media_sub/alike_app/(\\w+)")) != null) return similarPrograms(m.group(1));
        if ((m = match(p, ".*/subscription/program/(\\w+)")) != null) return subscribe(c, m.group(1), user);
        if (match(p, ".*/(get)?subscriptions") != null) return subscriptions(c, user);
        if ((m = match(p, "/curation-api/program/(\\w+)")) != null) return programFeed(m.group(1));
        if ((m = match(p, ".*/program/(\\w+)(/tabs)?")) != null) return m.group(2) == null ? program(m.group(1), user) : tabs(m.group(1), user);
        if (match(p, "/content/rooms") != null) return rooms(c);
        if (match(p, ".*/(sbs_)?myvods/list") != null) return myVodList(c, user);
        if (match(p, ".*/sbs_myvod/time") != null) return myVodTime(c, user);
        if ((m = match(p, ".*/sbs_myvod/([\\w,]+)")) != null && c.method().equals("DELETE")) return deleteMyVods(m.group(1).split(","), user);
        if ((m = match(p, ".*/badge/(attend|vod)")) != null) return badgeEvent(m.group(1), user);
        if (match(p, ".*/badge/list") != null) return badgeList(user);
        if (match(p, ".*/badge/credit_points") != null) return claim(c.param("id"), user);
        if ((m = match(p, ".*/curation-api/noti/(\\w*)")) != null) return notifications(m.group(1), c, user);
        if ((m = match(p, ".*/ticket/get_my_(tickets|entry|entry_point)\\.jsp")) != null) return tickets(c, !m.group(1).equals("tickets"), user);
        if ((m = match(p, ".*/ticket/(get|set)_entrance\\.jsp")) != null) return entrance(c, m.group(1).equals("set"), user);
        if (match(p, ".*/playonnet") != null) return playOn(c);
        if ((m = match(p, ".*/billing/(\\w+)\\.jsp|.*/RestAPI/(\\w+)")) != null) return billing(c, m.group(1) != null ? m.group(1) : "RestAPI", user);
        Reply pushesOrOldMyVods = pushesOrOldMyVods(c, p, user);
        if (pushesOrOldMyVods != null) return pushesOrOldMyVods;
        return error(404, "No such resource: " + p);
    }

    // Push history, GET /play-api/1.0/push/{adid}: the pushes of pushes.json that the device whose push
    // token was registered with that advertising id agreed to (event pushes: "promotion", service
    // pushes: "service_promotion"), newest first, clicked where it posted a click receipt; an id no
    // token was registered with is 404. The older my-VOD page, get_my_vods.jsp?id=: the VODs the
    // logged-in user (who must be that id) saved, newest first.
    private Reply pushesOrOldMyVods(Call c, String p, JsonObject user) throws IOException {
        Matcher m = match(p, "/play-api/1\\.0/push/([\\w-]+)");
        if (m != null && c.method().equals("GET")) {
            String adId = m.group(1);
            JsonObject device = null;
            for (JsonObject token : pushTokens.values()) if (str(token, "ad_id").equals(adId)) device = token;
            if (device == null) return error(404, "No such device: " + adId);
            List<JsonObject> pushes = new ArrayList<>();
            for (JsonElement sent : read("pushes.json").getAsJsonArray("pushs")) {
                JsonObject push = sent.getAsJsonObject();
                if (!str(device, str(push, "kind").equals("event") ? "promotion" : "service_promotion").equals("true")) continue;
                String receipt = "\"type\":\"click\",\"id\":\"" + str(push, "id") + "\",\"ad_id\":\"" + adId + "\"";
                push.addProperty("click", logs.stream().anyMatch(log -> log.contains("/push/status") && log.contains(receipt)));
                push.remove("kind");
                pushes.add(push);
            }
            pushes.sort(Comparator.comparing((JsonObject x) -> str(x, "date")).reversed());
            return json(obj("pushs", GSON.toJsonTree(pushes)));
        }
        if (match(p, ".*/mobile_ticket/v1/media/program/get_my_vods\\.jsp") == null) return null;
        if (user == null) return error(401, "Login required");
        if (!c.param("id").equals(str(user, "id"))) return error(403, "Not this user's VODs");
        List<JsonObject> saved = new ArrayList<>(myVods.get(str(user, "id")).values());
        saved.sort(Comparator.comparing((JsonObject x) -> str(x, "regdatetime")).reversed());
        JsonArray vods = new JsonArray();
        for (JsonObject record : saved) {
            JsonObject item = media.get(str(record, "mediaid")), program = programs.get(str(item, "programid"));
            vods.add(obj("program", obj("id", str(program, "programid"), "name", str(program, "title"), "section", str(program, "section")),
                    "content", obj("id", str(item, "mediaid"), "thumb_url", image(str(item, "mediaid")), "name", str(item, "title"),
                            "date", str(record, "regdatetime"))));
        }
        return json(obj("response", obj("code", "200", "message", "OK", "timestamp", LocalDateTime.now().format(TIME)), "vods", vods));
    }

    // Luvstar (photo missions): luvstar-api.example/1.0/..., the location-terms pages of join.example,
    // the photo upload of upload.board.example and the reverse geocoding the result page asks for

    private static final String[][] STARS = {{"M001", "S001", "Star One", "P001", "Morning Story"}, {"M002", "S002", "Star Two", "P002", "Evening Drama"}};
    private static final Map<String, String> EVENTS = Map.of("E1", "Find the stars");
    private static final Object[][] PLACES = {{"L01", "City Hall", "Seoul", 37.5665, 126.978}, {"L02", "Palace", "Seoul", 37.5796, 126.977},
            {"L03", "Beach", "Busan", 35.1587, 129.1604}, {"L04", "Harbour", "Busan", 35.0969, 129.0387}};
    // each user's achievements, the claims of their JWTs (the mission, its person, the uploaded photo), by mission id
    private final Map<String, Map<String, JsonObject>> achieved = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> agreed = new ConcurrentHashMap<>();
    private int uploads;

    private Reply luvstar(Call c, String p, JsonObject user) {
        Matcher m = match(p, "/myzone/api_(chk|ins)agreeD04\\.do");
        // The terms (luvstar's own; the location terms, D04 of join.example) each user agreed to: not agreed until the
        // check screen's agree step sends them (POST /1.0/terms, api_insagreeD04.do); asked by the userid query, with the login token
        if (m != null || p.equals("/1.0/terms")) {
            if (user == null) return error(401, "Login required");
            if (!c.param("userid").equals(str(user, "id"))) return error(403, "Not this user's terms");
            Set<String> terms = agreed.computeIfAbsent(str(user, "id"), k -> ConcurrentHashMap.newKeySet());
            if (m != null ? m.group(1).equals("ins") : c.method().equals("POST")) terms.add(m != null ? "location" : "terms");
            return json(m != null ? obj("DL", terms.contains("location"), "under14", false, "insChk", true, "code", 1)
                    : obj("terms", obj("agreement", terms.contains("terms"))));
        }
        if (match(p, "/maps/api/geocode/json") != null) {
            String[] latlng = c.param("latlng").split(",", 2);
            Object[] near = nearest(number(latlng[0], 37.5665), number(latlng.length > 1 ? latlng[1] : "", 126.978));
            return json(obj("status", "OK", "results", array(obj("formatted_address", near[1] + ", " + near[2] + " (" + c.param("latlng") + ")"))));
        }
        if (match(p, ".*/directImageUploadProcess") != null) {
            if (!c.body().contains("name=\"file1\"")) return json(obj("code", "400", "message", "No file1"));
            return json(obj("code", "200", "fileUrl", "https://static.cdn-host.example/img/luvstar-photo-" + (++uploads) + ".png"));
        }
        if (!p.startsWith("/1.0/")) return null;
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (p.equals("/1.0/missions/discovery") || p.equals("/1.0/missions")) {
            // the missions of an event's place (the list by person and a star's discovery, type star with its personid, name no event)
            String event = c.param("eventid");
            boolean starOfPerson = c.param("type").equals("star") && !c.param("personid").isEmpty();
            if ((p.endsWith("/discovery") && !starOfPerson || !event.isEmpty()) && !EVENTS.containsKey(event)) return error(404, "No such event: " + event);
            JsonArray missions = new JsonArray();
            String title = EVENTS.getOrDefault(event, ""); // a star's missions with no event: the star's name, as the camera's title
            for (String[] star : STARS) {
                if (c.param("personid").isEmpty() || c.param("personid").equals(star[1])) missions.add(luvstarMission(star, user));
                if (starOfPerson && event.isEmpty() && c.param("personid").equals(star[1])) title = star[2];
            }
            String expires = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            return json(obj("count", missions.size(), "server_time", now, "mission_wait_time", 0,
                    "mission_information", obj("type", "star", "title", title, "event_id", event,
                            "expired_time", expires, "freezone", false,
                            "coordinates", obj("latitude", number(c.param("latitude"), 37.5665), "longitude", number(c.param("longitude"), 126.978))),
                    "completion", obj("popup_image_url", "https://static.cdn-host.example/img/luvstar-complete.png", "popup_link_url", ""),
                    "missions", missions));
        }
        if (p.equals("/1.0/missions/achievement")) {
            if (user == null) return error(401, "Login required");
            String[] token = c.param("value").split("\\.");
            if (token.length != 3) return error(400, "No achievement token");
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[1]), UTF_8)).getAsJsonObject();
            String missionId = claims.has("mission_id") ? str(claims, "mission_id") : str(claims, "missionId");
            claims.addProperty("created_time", now);
            achieved.computeIfAbsent(str(user, "id"), k -> new ConcurrentHashMap<>()).put(missionId, claims);
            return json(obj("success_url", "https://www.broadcaster.example/luvstar/success?missionid=" + missionId));
        }
        if ((m = match(p, "/1\\.0/mission/(\\w+)")) != null) {
            for (String[] star : STARS) if (star[0].equals(m.group(1))) return json(luvstarMission(star, user));
            return error(404, "No such mission: " + m.group(1));
        }
        if (p.equals("/1.0/missions/achievement/person")) {
            if (user == null) return error(401, "Login required");
            JsonArray missions = new JsonArray();
            for (String[] star : STARS) if (mine(user).containsKey(star[0])) missions.add(luvstarMission(star, user));
            return json(obj("count", missions.size(), "server_time", now, "missions", missions));
        }
        if (p.equals("/1.0/photos")) {
            if (user == null) return error(401, "Login required");
            JsonArray photos = new JsonArray();
            for (JsonObject done : mine(user).values()) {
                if (!c.param("personid").isEmpty() && !c.param("personid").equals(str(done, "person_id"))) continue;
                String id = str(done, "mission_id");
                photos.add(obj("archivement_id", "A" + id, "mission_id", id, "created_time", str(done, "created_time"), "image_url", str(done, "photo_url"),
                        "success_url", "https://www.broadcaster.example/luvstar/success?missionid=" + id,
                        "coordinates", obj("latitude", done.get("location_latitude"), "longitude", done.get("location_longitude"))));
            }
            return json(obj("count", photos.size(), "photos", photos));
        }
        if (p.equals("/1.0/stars/hot")) {
            JsonArray stars = new JsonArray();
            int offset = number(c.param("offset"), 0), end = Math.min(STARS.length, offset + number(c.param("limit"), STARS.length));
            for (int i = Math.max(0, offset); i < end; i++) stars.add(luvstarMission(STARS[i], user));
            return json(obj("count", stars.size(), "stars", stars));
        }
        if (p.equals("/1.0/photo/frames")) {
            // the frames of a star's program (the mission's, programid); another program's 404
            if (java.util.Arrays.stream(STARS).noneMatch(star -> star[3].equals(c.param("programid")))) return error(404, "No such program: " + c.param("programid"));
            return json(obj("frames", array(luvstarFrame("F01", "Classic"), luvstarFrame("F02", "Stars"))));
        }
        if (p.equals("/1.0/location/stages")) {
            JsonArray stages = new JsonArray();
            for (String[] star : STARS) {
                stages.add(obj("id", "ST" + star[3], "program", obj("id", star[3], "name", star[4]), "imageUrl", "https://static.cdn-host.example/img/" + star[3] + ".png",
                        "regions", array(GSON.toJsonTree("Seoul"), GSON.toJsonTree("Busan")),
                        "regionsList", array(obj("id", "R01", "name", "Seoul"), obj("id", "R02", "name", "Busan"))));
            }
            return json(stages);
        }
        if (p.equals("/1.0/location/region")) {
            // the region of the place nearest to the given coordinates (the stages' regionsList: R01 Seoul, R02 Busan)
            Object[] near = nearest(number(c.param("latitude"), 37.5665), number(c.param("longitude"), 126.978));
            return json(obj("id", near[2].equals("Seoul") ? "R01" : "R02", "name", near[2]));
        }
        if (p.equals("/1.0/location")) {
            // the places of the region asked for (a region tab of the map), nearest to the given coordinates first
            double lat = number(c.param("latitude"), 37.5665), lon = number(c.param("longitude"), 126.978);
            List<Object[]> places = new ArrayList<>();
            for (Object[] place : PLACES) if (place[2].equals(c.param("region"))) places.add(place);
            places.sort(nearestFirst(lat, lon));
            JsonArray found = new JsonArray();
            for (Object[] o : places) found.add(obj("id", o[0], "name", o[1], "address", o[2], "coordinates", obj("latitude", o[3], "longitude", o[4])));
            return json(found);
        }
        return error(404, "No such luvstar resource: " + p);
    }

    private Map<String, JsonObject> mine(JsonObject user) {
        return user == null ? Map.of() : achieved.getOrDefault(str(user, "id"), Map.of());
    }

    private JsonObject luvstarMission(String[] star, JsonObject user) {
        boolean done = mine(user).containsKey(star[0]);
        String img = "https://static.cdn-host.example/img/" + star[0];
        return obj("_id", star[0], "service", true,
                "person", obj("id", star[1], "is_group", false, "name", star[2], "image", "https://static.cdn-host.example/img/" + star[1] + ".png",
                        "group", obj("id", "", "name", ""), "home_url", "https://www.broadcaster.example/luvstar/star?personid=" + star[1],
                        "comments_url", "https://www.broadcaster.example/luvstar/comments?personid=" + star[1],
                        "channel", obj("link_url", "https://www.broadcaster.example/luvstar/channel?personid=" + star[1])),
                "program", obj("id", star[3], "name", star[4]),
                "images", obj("thumbnail_url", img + "-thumb.png", "content_url", img + ".png", "content_position", "center", "frame_url", img + "-frame.png"),
                "achievement", obj("success", done, "success_count", done ? 1 : 0, "viewed", false));
    }

    // Places (PLACES' rows) by their distance from the coordinates, the nearest first
    private static Comparator<Object[]> nearestFirst(double lat, double lon) {
        return Comparator.comparingDouble(o -> Math.hypot((double) o[3] - lat, (double) o[4] - lon));
    }

    // The place of PLACES nearest to the coordinates
    private static Object[] nearest(double lat, double lon) {
        return java.util.Arrays.stream(PLACES).min(nearestFirst(lat, lon)).get();
    }

    private static JsonObject luvstarFrame(String id, String title) {
        return obj("id", id, "title", title, "images", obj("thumbnail_url", "https://static.cdn-host.example/img/" + id + "-thumb.png",
                "frame_url", "https://static.cdn-host.example/img/" + id + ".png"));
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // Login: the cookies AbstractLoginSession reads, for domain videoportal.example

    private Reply login(Call c, String action, JsonObject user) {
        if (action.equals("logout")) return new Reply(200, "text/html; charset=utf-8", html("Logged out"), cookies(null));
        if (action.equals("appAutoLogin")) {
            return new Reply(200, "text/html; charset=utf-8", html(user == null ? "Not logged in" : "Logged in"), user == null ? List.of() : cookies(user));
        }
        if (c.method().equals("GET")) {
            return new Reply(200, "text/html; charset=utf-8", html("<form method=post><input name=id><input name=password type=password><button>Log in</button></form>"), List.of());
        }
        JsonObject found = users.get(c.param("id"));
        if (found == null || !str(found, "password").equals(c.param("password"))) {
            return new Reply(401, "text/html; charset=utf-8", html("Wrong id or password"), List.of());
        }
        return new Reply(200, "text/html; charset=utf-8", html("Logged in"), cookies(found));
    }

    private List<String> cookies(JsonObject user) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("LOGIN_JWT", user == null ? "" : jwt(user));
        for (String name : List.of("SBS_ID", "SBS_USER_ID", "USER_ID")) values.put(name, str(user, "id"));
        values.put("USER_NO", str(user, "userno"));
        values.put("SBS_UNO", str(user, "uno"));
        values.put("SBS_NAME", str(user, "name"));
        values.put("JOIN_PLATFORM", str(user, "platform"));
        values.put("APP_VAL", user == null ? "" : "LIFETIME|0");
        return values.entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue() + "; Domain=videoportal.example; Path=/" + (user == null ? "; Max-Age=0" : ""))
                .collect(Collectors.toList());
    }

    private String jwt(JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String head = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8));
        String claims = encoder.encodeToString(obj("sub", str(user, "id"), "uno", str(user, "uno"), "no", str(user, "userno"),
                "iat", now, "exp", now + 86400).toString().getBytes(UTF_8));
        return head + "." + claims + "." + sign(head + "." + claims);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(catalog, "jwt_secret").getBytes(UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The user whose valid token the request carries, or null
    private JsonObject user(Call c) {
        List<String> tokens = new ArrayList<>();
        tokens.add(c.headers().getFirst("jwt-token"));
        String bearer = c.headers().getFirst("Authorization");
        if (bearer != null && bearer.startsWith("Bearer ")) tokens.add(bearer.substring(7));
        String cookie = c.headers().getFirst("Cookie");
        if (cookie != null) {
            Matcher m = Pattern.compile("(?:^|;\\s*)LOGIN_JWT=([^;]*)").matcher(cookie);
            if (m.find()) tokens.add(m.group(1));
        }
        for (String field : List.of("login_jwt", "loginJwt", "token")) tokens.add(c.query().get(field));
        for (String token : tokens) {
            String[] part = token == null ? new String[0] : token.split("\\.");
            if (part.length != 3 || !MessageDigest.isEqual(sign(part[0] + "." + part[1]).getBytes(UTF_8), part[2].getBytes(UTF_8))) continue;
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(part[1]), UTF_8)).getAsJsonObject();
            if (claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000) return users.get(str(claims, "sub"));
        }
        return null;
    }

    // Content

    private Reply home(JsonObject user) {
        JsonObject feed = home.deepCopy();
        // the continue-watching row only for a logged-in user
        if (user == null) {
            for (var items = feed.getAsJsonArray("list").iterator(); items.hasNext(); ) {
                if (str(items.next().getAsJsonObject(), "layoutType").equals("MY-VOD-LIST")) items.remove();
            }
        }
        return json(feed);
    }

    private Reply onAir(String id, boolean flag, JsonObject user) {
        JsonObject channel = channels.get(id);
        if (channel == null) return error(404, "No such channel: " + id);
        JsonObject program = programs.get(str(channel, "programid"));
        String pid = str(program, "programid");
        JsonObject programInfo = obj("programid", pid, "programtitle", str(program, "title"), "corporator", str(program, "corporator"),
                "section", str(program, "section"), "channelid", id, "thumbimg", image(pid));
        if (flag) {
            return json(obj("title", str(program, "title"), "onair_yn", "Y", "onair_text", str(channel, "onair_text"), "overseas_yn", "N",
                    "overseas_text", "", "thumbimg", image(pid), "flag_repeat_time", 60, "program", programInfo));
        }
        String login = str(channel, "required_login");
        JsonObject info = obj("title", str(program, "title"), "subtitle", str(program, "synopsis"), "channelname", str(channel, "channelname"),
                "channelid", id, "programid", pid, "smr_programid", pid, "section", str(program, "section"), "target_age", str(program, "targetage"),
                "type", str(channel, "type"), "onair_yn", "Y", "onair_preview_yn", "N", "onair_text", str(channel, "onair_text"),
                "overseas_yn", "N", "traffic_coverage_yn", "N", "playon_yn", "N", "timeshift_yn", "N", "caption_yn", "N", "channel_payment", "N",
                "starttime", str(channel, "starttime"), "endtime", str(channel, "endtime"), "thumbimg", image(pid),
                "program", obj("programid", pid, "programtitle", str(program, "title")));
        JsonObject source = obj("default", "Y", "mediarscuse", "05", "medianame", "HD", "quality", "720", "required_login", login,
                "required_payment", "N", "mediaurl", login.equals("Y") && user == null ? "" : stream(id));
        // a second, lower quality the live options can switch to
        JsonObject lower = obj("default", "N", "mediarscuse", "03", "medianame", "SD", "quality", "480", "required_login", login,
                "required_payment", "N", "mediaurl", login.equals("Y") && user == null ? "" : stream(id) + "?quality=480");
        return json(obj("onair", obj("info", info, "source", obj("protocol", "hls", "channel", id, "mediasourcelist", array(source, lower)),
                "login_info", loginInfo(login, user, false), "ad_sbs", prerollAd("channelid=" + id), "ad", adSequences.deepCopy(),
                "ad_xc", imaAd("xc"), "ad_adx", imaAd("adx"),
                "ad_31", obj("midroll", obj("link", "https://apis.broadcaster.example/ad/midroll", "adtype", "MID",
                        "content_targeting", obj("site", "live_" + id), "random_targeting", obj("site", "live_" + id)),
                        "cmdata", obj("version", "1", "platform", "AND", "media", "stand-in", "channelid", id, "programid", pid, "playtime", "1500")))));
    }

    private Reply vod(String id, JsonObject user, boolean preview) {
        JsonObject item = media.get(id);
        if (item == null) return error(404, "No such media: " + id);
        // an age-rated item (15 and up) needs a known viewer who has given the member information
        boolean rated = item.get("targetage").getAsInt() >= 15;
        String login = rated ? "Y" : str(item, "required_login");
        boolean free = item.get("free").getAsBoolean();
        // payment is required of a viewer who has not paid for a paid item
        boolean unpaid = !free && !(user != null && paid.contains(str(user, "userno")));
        // a preview (the program home's) needs neither login nor payment, unless the item is age-rated
        boolean open = preview && !rated;
        boolean allowed = (login.equals("N") || user != null || open) && (!unpaid || open)
                && !(rated && user != null && str(user, "info_yn").equals("N"));
        JsonObject info = mediaItem(item, user);
        JsonObject program = programs.get(str(item, "programid"));
        // an item that is not served (catalog.json's service_text) is refused with that text
        for (Object[] kv : new Object[][]{{"service_yn", str(item, "service_text").isEmpty() ? "Y" : "N"}, {"service_text", str(item, "service_text")}, {"preview_yn", "N"}, {"overseas_yn", "N"}, {"defaultimage", image(id)},
                {"duration", str(item, "playtime")}, {"corporator", str(program, "corporator")}, {"description", str(item, "synopsis")}}) {
            info.addProperty((String) kv[0], (String) kv[1]);
        }
        JsonObject source = obj("default", "Y", "mediarscuse", "05", "medianame", "HD", "quality", "720", "required_login", login,
                "required_payment", unpaid ? "Y" : "N", "mediaurl", allowed ? stream(id) : "",
                "billing_url", free ? "" : "https://web.videoservice.example/m/pass?mediaid=" + id,
                "see_log", obj("cycle_sec", "30", "url", "https://log.broadcaster.example/see.log?mediaid=" + id));
        // a second, lower quality the player's options can switch to
        JsonObject lower = obj("default", "N", "mediarscuse", "03", "medianame", "SD", "quality", "480", "required_login", login,
                "required_payment", unpaid ? "Y" : "N", "mediaurl", allowed ? stream(id) + "?quality=480" : "");
        JsonObject sources = obj("protocol", "hls", "mediasource", source, "mediasourcelist", array(source, lower), "thumbnail", thumb(id));
        // the item's subtitle (WebVTT), where data/static/media holds one; the player loads it beside the stream
        if (allowed && new File(dir, "static/media/" + id + ".vtt").isFile()) sources.addProperty("subtitle", stream(id).replace(".m3u8", ".vtt"));
        // an item with audio description (catalog.json's audioDescription_yn) names its audio-description stream
        if (allowed && str(item, "audioDescription_yn").equals("Y")) sources.addProperty("audio_description_url", stream(id) + "?audio=description");
        // the notice of those (catalog.json's toast: its duration and its text in Korean and English)
        if (allowed && item.has("toast")) sources.add("toast", item.get("toast"));
        return json(obj("vod", obj("info", info,
                "source", sources,
                "login_info", loginInfo(login, user, rated), "ad_sbs", prerollAd("mediaid=" + id), "ad", adSequences.deepCopy(),
                "ad_xc", imaAd("xc"), "ad_adx", imaAd("adx"),
                "urls", obj("programhome", "https://static.api.example/play-api/2.0/program/" + str(item, "programid"),
                        // the related list, the queue the player goes on with and searches for a tapped episode
                        // (PlayerActionObserver): a VOD's is its program's episodes, oldest first, a clip's its program's clips
                        "relate", str(item, "type").equals("vod") ? "https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=" + str(item, "programid") + "&sort=old"
                                : "https://static.apis.example/play-api/1.0/clips?programid=" + str(item, "programid"),
                        "vod", "https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=" + str(item, "programid"),
                        "clip", "https://static.apis.example/play-api/1.0/clips?programid=" + str(item, "programid")))));
    }

    // The player's pre-roll block: the VAST link it asks before the content (the ad stand-in below).
    private static JsonObject prerollAd(String query) {
        return obj("preroll", obj("link", "https://apis.broadcaster.example/ad/vast?type=preroll&" + query));
    }

    // The IMA (XC, ADX) ad tags: VAST links the IMA SDK asks itself
    private static JsonObject imaAd(String type) {
        String link = "https://apis.broadcaster.example/ad/vast?type=" + type + "&roll=";
        return obj("preroll", obj("link", link + "preroll"), "midroll", obj("link", link + "midroll"), "postroll", obj("link", link + "postroll"));
    }

    // The live mid-roll (SMR) ad request: recorded; its ad list is empty unless a test set an ad
    private Reply midroll(Call c) {
        logs.add(c.method() + " " + c.headers().getFirst("Host") + c.path() + " " + c.query() + " " + c.body());
        if (adError) return json(obj("response", "error"));
        String track = "https://apis.broadcaster.example/ad/track?event=";
        return json(obj("response", "success", "ads", array(java.util.Arrays.stream(adMedias).map(m -> obj("content_url", stream(m), "duration", "6",
                "tracking_url", obj("impression", track + "impression", "complete", track + "complete"))).toArray(JsonElement[]::new))));
    }

    // One linear ad (skippable after 5 s) whose tracking calls come back here as logs
    private String vast() {
        if (adMedia == null) return "<VAST version=\"3.0\"/>";
        String track = "https://apis.broadcaster.example/ad/track?event=";
        return "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Ad</AdTitle>"
                + "<Impression>" + track + "impression</Impression><Creatives><Creative><Linear skipoffset=\"00:00:05\">"
                + "<Duration>00:00:06</Duration><TrackingEvents><Tracking event=\"start\">" + track + "start</Tracking>"
                + "<Tracking event=\"complete\">" + track + "complete</Tracking><Tracking event=\"skip\">" + track + "skip</Tracking>"
                + "</TrackingEvents><MediaFiles><MediaFile type=\"application/vnd.apple.mpegurl\">" + stream(adMedia)
                + "</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    // VOD and clip lists: programid, sort (new, old, view, like), offset and limit
    private Reply list(Call c, String type, String programId, JsonObject user) {
        if (!programId.isEmpty() && !programs.containsKey(programId)) return error(404, "No such program: " + programId);
        String sort = c.param("sort").isEmpty() ? (c.path().endsWith(".json") ? "view" : "new") : c.param("sort");
        List<JsonObject> found = media.values().stream()
                .filter(x -> str(x, "type").equals(type) && (programId.isEmpty() || str(x, "programid").equals(programId)))
                .sorted(order(sort, "regdatetime", "viewcount"))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        page(found, c).forEach(x -> list.add(mediaItem(x, user)));
        return json(obj("list", list, "totalcount", found.size(), "sort", sort));
    }

    private Reply programList(Call c, JsonObject user) {
        List<JsonObject> found = programs.values().stream()
                .sorted(order(c.param("sort").isEmpty() ? "new" : c.param("sort"), "regdatetime", "viewcount"))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        page(found, c).forEach(x -> list.add(programItem(x, user)));
        return json(obj("list", list, "totalcount", found.size()));
    }

    // Programs like one (the player's recommendation tab): the other programs, those of its section
    // first, then the most viewed, in the form SimilarProgramResponse reads (content.items, pgm_id)
    private Reply similarPrograms(String id) {
        JsonObject program = programs.get(id);
        if (program == null) return error(404, "No such program: " + id);
        JsonArray items = new JsonArray();
        programs.values().stream().filter(x -> !str(x, "programid").equals(id))
                .sorted(Comparator.comparing((JsonObject x) -> !str(x, "section").equals(str(program, "section")))
                        .thenComparing(Comparator.comparingLong((JsonObject x) -> x.get("viewcount").getAsLong()).reversed()))
                .forEach(x -> items.add(obj("id", str(x, "programid"), "pgm_id", str(x, "programid"), "title", str(x, "title"),
                        "section", str(x, "section"), "image", image(str(x, "programid")))));
        return json(obj("content", obj("items", items)));
    }

    private Reply program(String id, JsonObject user) {
        JsonObject program = programs.get(id);
        return program == null ? error(404, "No such program: " + id) : json(programItem(program, user));
    }

    /** The program home's home tab: the program's own feed, its VODs and its clips as the home feed's list modules. */
    private Reply programFeed(String id) {
        JsonObject program = programs.get(id);
        if (program == null) return error(404, "No such program: " + id);
        JsonArray list = new JsonArray();
        for (String[] row : new String[][]{{"VOD-LIST", "Episodes", "sbs_vodalls"}, {"CLIP-LIST", "Clips", "clips"}}) {
            String url = "https://static.apis.example/play-api/1.0/" + row[2] + "?programid=" + id + "&sort=new&offset=0&limit=10";
            list.add(obj("layoutType", row[0], "module", obj("id", id + "-" + row[2], "title", row[1], "urls", obj("data", obj("format", "play-api", "url", url)))));
        }
        return json(obj("statusCode", 200, "list", list));
    }

    private Reply tabs(String id, JsonObject user) {
        JsonObject program = programs.get(id);
        if (program == null) return error(404, "No such program: " + id);
        int last = media.values().stream().filter(x -> str(x, "programid").equals(id) && str(x, "type").equals("vod"))
                .mapToInt(x -> x.getAsJsonObject("content").get("number").getAsInt()).max().orElse(0);
        return json(obj("title", str(program, "title"), "subtitle", str(program, "section_name"), "header", obj("title", str(program, "title")),
                "program", obj("programid", id, "channelid", str(program, "channelid"), "synopsis", str(program, "synopsis"),
                        "subscription", user != null && subscriptions.get(str(user, "id")).containsKey(id), "last_contentnumber", last),
                "tabs", array(tab("01", "Clips", "CLIP", "https://static.apis.example/play-api/1.0/clips?programid=" + id + "&sort=new&offset=0&limit=20", "인기순", "view"),
                        tab("02", "VOD", "VOD", "https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=" + id + "&sort=new&offset=0&limit=20", "오래된순", "old"))));
    }

    // Two sub tabs, as the program home's VOD and clip pages read them: newest first (최신순), then
    // the other sort (VOD: 오래된순 = oldest first; clips: 인기순 = most viewed).
    private static JsonObject tab(String id, String name, String layout, String url, String second, String secondSort) {
        return obj("id", id, "name", name, "content", obj("type", "list",
                "sub_tabs", array(obj("name", "최신순", "layout_type", layout, "load_more", true, "sublist_data_url", url),
                        obj("name", second, "layout_type", layout, "load_more", true, "sublist_data_url", url.replace("sort=new", "sort=" + secondSort)))));
    }

    // Talk rooms (the program home's talk button, the player's talk code): the rooms of data/rooms.json
    // for program.id (all without one), by page (from 1) and limit, in the paged form the app reads
    private Reply rooms(Call c) throws IOException {
        String id = c.param("program.id");
        if (!id.isEmpty() && !programs.containsKey(id)) return error(404, "No such program: " + id);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement room : read("rooms.json").getAsJsonArray("rooms")) {
            JsonObject item = room.getAsJsonObject().deepCopy(), program = programs.get(str(item, "programid"));
            if (!id.isEmpty() && !id.equals(str(item, "programid"))) continue;
            item.add("program", obj("id", str(item, "programid"), "name", str(program, "title")));
            item.addProperty("channelId", str(program, "channelid"));
            item.add("signatureImage", obj("url", image(str(item, "_id")), "description", str(item, "name")));
            item.remove("programid");
            found.add(item);
        }
        int limit = Math.max(1, number(c.param("limit"), 10)), pageNo = Math.max(1, number(c.param("page"), 1));
        int pages = Math.max(1, (found.size() + limit - 1) / limit);
        JsonArray docs = new JsonArray();
        found.stream().skip((long) (pageNo - 1) * limit).limit(limit).forEach(docs::add);
        return json(obj("docs", docs, "totalDocs", found.size(), "limit", limit, "page", pageNo, "totalPages", pages,
                "pagingCounter", (pageNo - 1) * limit + 1, "hasPrevPage", pageNo > 1, "hasNextPage", pageNo < pages,
                "prevPage", pageNo > 1 ? pageNo - 1 : null, "nextPage", pageNo < pages ? pageNo + 1 : null));
    }

    private Reply playlist(String id) {
        boolean live = channels.containsKey(id);
        if (!live && !media.containsKey(id)) return error(404, "No such stream: " + id);
        // In HLS, a live playlist (one without EXT-X-ENDLIST) gains segments and advances
        // EXT-X-MEDIA-SEQUENCE between reloads. A channel's playlist here is the same three
        // 2-second segments at sequence 0 on every reload. Only a VOD or clip gets streamSegments
        // segments and the end tag.
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < (live ? 3 : streamSegments); i++) text.append("#EXTINF:2.0,\n").append(id).append('-').append(i).append(".mp3\n");
        if (!live) text.append("#EXT-X-ENDLIST\n");
        return new Reply(200, "application/vnd.apple.mpegurl", text.toString().getBytes(UTF_8), List.of());
    }

    // Two seconds of MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) whose empty side info decodes to silence
    private static byte[] silence() {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 77; i++) out.write(frame, 0, frame.length);
        return out.toByteArray();
    }

    private static Reply png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray(), List.of());
    }

    // Likes: GET reads a map of id to count and state, PUT/POST likes and DELETE unlikes (login)
    private Reply like(Call c, String kind, String[] ids, JsonObject user) {
        for (String id : ids) if (!(kind.equals("program") ? programs : media).containsKey(id)) return error(404, "No such content: " + id);
        if (c.method().equals("GET")) {
            JsonObject map = new JsonObject();
            for (String id : ids) map.add(id, likeOf(kind, id, user));
            return json(map);
        }
        if (user == null) return error(401, "Login required");
        Set<String> who = likes.computeIfAbsent(kind + ":" + ids[0], k -> new HashSet<>());
        if (c.method().equals("DELETE")) who.remove(str(user, "id")); else who.add(str(user, "id"));
        return json(likeOf(kind, ids[0], user));
    }

    private JsonObject likeOf(String kind, String id, JsonObject user) {
        Set<String> who = likes.getOrDefault(kind + ":" + id, Set.of());
        int base = (kind.equals("program") ? programs : media).get(id).get("likecount").getAsInt();
        return obj("likecount", base + who.size(), "is_like", user != null && who.contains(str(user, "id")));
    }

    // Subscriptions: sort (desc, asc, name), genre (the program's section code, as the genre tabs send it:
    // DR, ET, CU; none: all), page (from 1) and limit
    private Reply subscriptions(Call c, JsonObject user) {
        if (user == null) return error(401, "Login required");
        Map<String, String> subs = subscriptions.get(str(user, "id"));
        String genre = c.param("genre");
        Comparator<String> byDate = Comparator.comparing(subs::get);
        List<String> ids = subs.keySet().stream()
                .filter(id -> genre.isEmpty() || genre.equals("all") || str(programs.get(id), "section").equals(genre))
                .sorted(c.param("sort").equals("name") ? Comparator.comparing(id -> str(programs.get(id), "title"))
                        : c.param("sort").equals("asc") ? byDate : byDate.reversed())
                .collect(Collectors.toList());
        int limit = number(c.param("limit"), Math.max(1, ids.size())), pageNo = number(c.param("page"), 1);
        JsonArray all = new JsonArray(), page = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject program = programs.get(ids.get(i));
            JsonObject item = obj("programid", ids.get(i), "title", str(program, "title"), "img_url", image(ids.get(i)), "type", "program",
                    "userno", str(user, "userno"), "regdatetime", subs.get(ids.get(i)));
            all.add(item);
            if (i >= (pageNo - 1) * limit && i < pageNo * limit) page.add(item);
        }
        return json(obj("programs", all, "subscriptions", page, "page", pageNo, "limit", limit, "total", ids.size()));
    }

    private Reply subscribe(Call c, String id, JsonObject user) {
        if (user == null) return error(401, "Login required");
        if (!programs.containsKey(id)) return error(404, "No such program: " + id);
        Map<String, String> subs = subscriptions.get(str(user, "id"));
        if (c.method().equals("DELETE")) subs.remove(id); else subs.putIfAbsent(id, LocalDateTime.now().format(TIME));
        return subscriptions(new Call("GET", c.path(), Map.of(), "", c.headers(), c.client()), user);
    }

    // My VODs: the positions the player saved, by sort (new, old, program) and programid
    private Reply myVodList(Call c, JsonObject user) {
        if (user == null) return error(401, "Login required");
        if (!c.param("programid").isEmpty() && !programs.containsKey(c.param("programid"))) return error(404, "No such program: " + c.param("programid"));
        Map<String, JsonObject> saved = myVods.get(str(user, "id"));
        Comparator<JsonObject> byDate = Comparator.comparing(x -> str(x, "regdatetime"));
        List<JsonObject> found = saved.values().stream()
                .filter(x -> c.param("programid").isEmpty() || str(media.get(str(x, "mediaid")), "programid").equals(c.param("programid")))
                .sorted(c.param("sort").equals("program") ? Comparator.comparing(x -> str(programs.get(str(media.get(str(x, "mediaid")), "programid")), "title"))
                        : c.param("sort").equals("old") ? byDate : byDate.reversed())
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject record : page(found, c)) {
            JsonObject item = mediaItem(media.get(str(record, "mediaid")), user);
            item.addProperty("regdatetime", str(record, "regdatetime"));
            item.addProperty("totalduration", item.get("playtime").getAsInt());
            item.add("media", obj("mediaid", str(item, "mediaid"), "playduration", item.get("playduration"), "totalduration", item.get("playtime"),
                    "content", item.get("content")));
            list.add(item);
        }
        return json(obj("list", list));
    }

    private Reply myVodTime(Call c, JsonObject user) {
        if (user == null) return error(401, "Login required");
        JsonObject body = JsonParser.parseString(c.body()).getAsJsonObject();
        String id = str(body, "mediaid");
        if (!media.containsKey(id)) return error(404, "No such media: " + id);
        myVods.get(str(user, "id")).put(id, obj("mediaid", id, "playduration", body.get("duration").getAsInt(), "regdatetime", LocalDateTime.now().format(TIME)));
        return ok();
    }

    private Reply deleteMyVods(String[] ids, JsonObject user) {
        if (user == null) return error(401, "Login required");
        for (String id : ids) if (!media.containsKey(id)) return error(404, "No such media: " + id);
        for (String id : ids) myVods.get(str(user, "id")).remove(id);
        return ok();
    }

    private Reply pushToken(Call c, JsonObject user) {
        if (!c.method().equals("POST")) return error(405, "POST the token");
        JsonObject body = JsonParser.parseString(c.body()).getAsJsonObject();
        String token = str(body, "push_token");
        if (token.isEmpty()) return error(400, "No push_token");
        body.addProperty("user", str(user, "id"));
        pushTokens.put(token, body);
        // the registration it recorded, a JSON string as the older push service's Call<String> reads it
        return json(new JsonPrimitive(c.body()));
    }

    // Badges: attending (once a day) and a first video earn the badge of that kind, whose points are claimed once
    private Reply badgeEvent(String kind, JsonObject user) {
        if (user == null) return error(401, "Login required");
        Set<String> events = badgeEvents.computeIfAbsent(str(user, "id"), k -> new HashSet<>());
        boolean first = events.stream().noneMatch(e -> e.startsWith(kind));
        boolean fresh = events.add(kind.equals("attend") ? "attend:" + LocalDate.now() : kind);
        boolean earned = first && fresh && badges.values().stream().anyMatch(b -> str(b, "kind").equals(kind));
        return json(obj("result_code", "200", "result_msg", "OK", "badge_get_flag", String.valueOf(earned)));
    }

    private boolean earned(JsonObject user, JsonObject badge) {
        return badgeEvents.getOrDefault(str(user, "id"), Set.of()).stream().anyMatch(e -> e.startsWith(str(badge, "kind")));
    }

    private Reply badgeList(JsonObject user) {
        if (user == null) return error(401, "Login required");
        Set<String> got = claimed.getOrDefault(str(user, "id"), Set.of());
        JsonArray items = new JsonArray();
        long points = 0;
        int count = 0;
        boolean claimable = false;
        for (JsonObject badge : badges.values()) {
            String id = str(badge, "id");
            boolean on = earned(user, badge), taken = got.contains(id);
            JsonObject item = badge.deepCopy();
            item.addProperty("img_url", image(id));
            item.addProperty("inactive_img_url", image(id + "-off"));
            item.addProperty("usr_badge_falg", on ? "Y" : "N");
            item.addProperty("usr_badge_get_falg", taken ? "Y" : "N");
            items.add(item);
            if (taken) points += badge.get("badge_point").getAsLong();
            if (on) count++;
            claimable |= on && !taken;
        }
        return json(obj("user_point", points, "tot_cnt", badges.size(), "usr_cnt", count, "all_get_flag", claimable ? "Y" : "N",
                "list", obj("items", items)));
    }

    private Reply claim(String id, JsonObject user) {
        if (user == null) return error(401, "Login required");
        if ("all".equals(id)) { // the point row's button: every earned badge's points not claimed yet, at once
            boolean any = false;
            for (JsonObject badge : badges.values()) any |= earned(user, badge) && claimed.computeIfAbsent(str(user, "id"), k -> new HashSet<>()).add(str(badge, "id"));
            return json(any ? obj("result_code", "200", "result_msg", "OK") : obj("result_code", "400", "result_msg", "Nothing to claim"));
        }
        JsonObject badge = badges.get(id);
        if (badge == null) return error(404, "No such badge: " + id);
        if (!earned(user, badge) || !claimed.computeIfAbsent(str(user, "id"), k -> new HashSet<>()).add(id)) {
            return json(obj("result_code", "400", "result_msg", "Nothing to claim"));
        }
        return json(obj("result_code", "200", "result_msg", "OK"));
    }

    // The app asks by the user's uno (SBS_UNO of the login cookies) in the path. The notification centre
    // sends an empty jwt-token, the new-notification check the login token: a token that is sent must
    // be valid (401) and that user's (403). Logged out, the app has no uno and asks for "null": login required.
    // A notification's day may be given as days from the request's day ("+0T01:00:00.000Z" is today).
    private Reply notifications(String uno, Call c, JsonObject login) {
        if (uno.isEmpty() || uno.equals("null")) return error(401, "Login required");
        JsonObject user = users.values().stream().filter(u -> uno.equals(str(u, "uno"))).findFirst().orElse(null);
        if (user == null) return error(404, "No such user: " + uno);
        String token = c.headers().getFirst("jwt-token");
        if (token != null && !token.isEmpty() && login != user) return error(login == null ? 401 : 403, "Not this user's notifications");
        List<JsonObject> found = new ArrayList<>();
        user.getAsJsonArray("notifications").forEach(x -> found.add(x.getAsJsonObject().deepCopy()));
        for (JsonObject x : found) {
            String date = str(x, "noti_date");
            if (date.matches("[+-]\\d+T.*")) x.addProperty("noti_date", LocalDate.now().plusDays(Long.parseLong(date.substring(0, date.indexOf('T')))) + date.substring(date.indexOf('T')));
        }
        found.sort(Comparator.comparing((JsonObject x) -> str(x, "noti_date")).reversed());
        return json(obj("list", GSON.toJsonTree(found), "user_no", str(user, "userno")));
    }

    // Tickets and entries of the user whose id CryptorUtil encrypted into the user field. The server time
    // is written yyyyMMddHHmm and an attendance day yyyy-MM-dd, as the app compares them; catalog.json
    // gives a ticket's day as days from the request's day ("+0" is today).
    private Reply tickets(Call c, boolean entries, JsonObject user) {
        if (user == null) return error(401, "Login required");
        String id = decrypt(c.param("user"));
        if (id == null) return error(400, "Unreadable user");
        if (!id.equals(str(user, "id"))) return error(403, "Not this user's tickets");
        LocalDateTime now = LocalDateTime.now();
        JsonObject header = obj("code", 200, "message", "OK", "timestamp", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")));
        List<JsonObject> found = new ArrayList<>();
        user.getAsJsonArray(entries ? "entries" : "tickets").forEach(x -> {
            JsonObject ticket = x.getAsJsonObject().deepCopy();
            JsonObject date = ticket.getAsJsonObject("date");
            String day = str(date, "attandance");
            if (day.matches("[+-]\\d+")) date.addProperty("attandance", now.toLocalDate().plusDays(Long.parseLong(day)).toString());
            if (!entries && entered.getOrDefault(id, Set.of()).contains(str(ticket.getAsJsonObject("ids"), "ticket"))) ticket.addProperty("enterance", "yes");
            found.add(ticket);
        });
        if (!entries) {
            return json(obj("response", header, "user", obj("id", id, "name", str(user, "name"), "no", str(user, "userno")),
                    "tickets", GSON.toJsonTree(found)));
        }
        Comparator<JsonObject> byDate = Comparator.comparing(x -> str(x.getAsJsonObject("date"), "attandance"));
        found.sort(c.param("date_sort").equalsIgnoreCase("ASC") ? byDate : byDate.reversed());
        return json(obj("response", header, "sort", c.param("date_sort"), "tickets", GSON.toJsonTree(found)));
    }

    private final Map<String, Set<String>> entered = new ConcurrentHashMap<>();

    // A ticket's entrance (the ticket card's check, get_entrance.jsp, and its long-pressed enter button,
    // set_entrance.jsp): the ticket of the user whose id CryptorUtil encrypted into the user field, by its
    // ticket and barcode; entering it is kept, and its enterance is "yes" from then on. The answer's
    // response.code is the ticket server's (401 without the login token, which the app reads from the body)
    private Reply entrance(Call c, boolean enter, JsonObject user) {
        String id = decrypt(c.param("user"));
        if (user == null) return ticketError(401, "Login required");
        if (id == null || !id.equals(str(user, "id"))) return ticketError(403, "Not this user's ticket");
        JsonObject ticket = null;
        for (JsonElement x : user.getAsJsonArray("tickets")) {
            JsonObject ids = x.getAsJsonObject().getAsJsonObject("ids");
            if (str(ids, "ticket").equals(c.param("ticket")) && str(ids, "barcode").equals(c.param("barcode"))) ticket = x.getAsJsonObject();
        }
        if (ticket == null) return ticketError(404, "No such ticket: " + c.param("ticket"));
        Set<String> done = entered.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        JsonObject header = obj("code", "200", "message", "OK", "timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")));
        if (!enter) return json(obj("response", header, "data", obj("enterance", done.contains(c.param("ticket")) ? "yes" : "no")));
        done.add(c.param("ticket"));
        return json(obj("response", header, "data", obj("ids", ticket.get("ids"), "program", ticket.get("program"))));
    }

    private static Reply ticketError(int code, String message) {
        return new Reply(code, "application/json; charset=utf-8", obj("response", obj("code", String.valueOf(code), "message", message)).toString().getBytes(UTF_8), List.of());
    }

    // The user id as CryptorUtil.encrypt writes it, or null; the app puts it in the query unescaped, so a '+' arrives as ' '
    private static String decrypt(String text) {
        try {
            return new String(Base64.getDecoder().decode(text.replace(' ', '+')), UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // PlayOn works only from the networks listed in the catalog
    private Reply playOn(Call c) {
        boolean inNetwork = false;
        for (JsonElement prefix : catalog.getAsJsonArray("playon_networks")) inNetwork |= c.client().startsWith(prefix.getAsString());
        return json(obj("result", String.valueOf(inNetwork), "clientip", c.client()));
    }

    // Billing: unpaid unless a test called setPaid; receipts and payments can't be verified here
    private Reply billing(Call c, String name, JsonObject user) {
        if (user == null) return error(401, "Login required");
        switch (name) {
            case "get_google_billing_check":
                return json(obj("billYn", paid.contains(str(user, "userno")) ? "Y" : "N", "overseasYn", "N"));
            case "set_google_receipt":
                return json(obj("result", "N", "product_id", c.param("productId"), "result_msg", "The receipt could not be verified"));
            case "get_google_receipt_restore":
                return json(obj("RETCODE", "8997", "ERRMSG", "No receipt to restore", "CHECKSUM", "", "RECEIPT", "", "PRODUCT_ID", "", "PACKAGE_NAME", ""));
            default:
                return json(obj("RETCODE", 9001, "ERRMSG", "The payment could not be verified", "CHECKSUM", ""));
        }
    }

    // Items as the app's list, info and my-VOD models read them

    private JsonObject mediaItem(JsonObject source, JsonObject user) {
        JsonObject item = source.deepCopy(), program = programs.get(str(source, "programid"));
        String id = str(source, "mediaid"), pid = str(program, "programid");
        JsonObject saved = user == null ? null : myVods.get(str(user, "id")).get(id);
        item.addProperty("_id", id);
        item.addProperty("broaddateorder", str(source, "broaddate") + "000000"); // the day as yyyyMMddHHmmss, as the home clip list reads it
        item.addProperty("channelid", str(program, "channelid"));
        item.addProperty("playduration", saved == null ? 0 : saved.get("playduration").getAsInt());
        item.addProperty("likecount", likeOf("media", id, user).get("likecount").getAsInt());
        item.add("program", obj("programid", pid, "programtitle", str(program, "title"), "corporator", str(program, "corporator"),
                "section", str(program, "section"), "category", str(program, "genre"), "channelid", str(program, "channelid")));
        item.add("thumb", thumb(id));
        // its subtitle (a WebVTT file in data/static/media) and audio description, as the program home's VOD tab marks them
        item.add("resource", obj("subtitle_yn", new File(dir, "static/media/" + id + ".vtt").isFile() ? "Y" : "N", "audioDescription_yn", str(source, "audioDescription_yn").equals("Y") ? "Y" : "N"));
        item.add("image", images(pid));
        item.addProperty("programid", pid);
        return item;
    }

    private JsonObject programItem(JsonObject source, JsonObject user) {
        JsonObject item = source.deepCopy(), like = likeOf("program", str(source, "programid"), user);
        String id = str(source, "programid");
        item.addProperty("_id", id);
        item.add("image", images(id));
        item.addProperty("img_url", image(id));
        item.add("likecount", like.get("likecount"));
        item.add("is_like", like.get("is_like"));
        item.addProperty("subscriptioncount", subscriptions.values().stream().filter(s -> s.containsKey(id)).count());
        item.addProperty("tablist", "https://static.api.example/play-api/2.0/program/" + id + "/tabs");
        item.addProperty("vodlist", "https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=" + id + "&sort=new&offset=0&limit=20");
        item.addProperty("cliplist", "https://static.apis.example/play-api/1.0/clips?programid=" + id + "&sort=new&offset=0&limit=20");
        item.add("link", obj("homeurl", "https://www.broadcaster.example/program/" + id));
        item.addProperty("isbroadend", str(source, "broadstate").equals("END") ? "Y" : "N");
        JsonArray days = new JsonArray(); // the week's days in Korean (week_kor), as the program home shows them
        source.getAsJsonArray("week").forEach(d -> days.add(String.valueOf("월화수목금토일".charAt("MONTUEWEDTHUFRISATSUN".indexOf(d.getAsString()) / 3))));
        item.add("week_kor", days);
        channels.values().stream().filter(ch -> id.equals(str(ch, "programid"))).findFirst().ifPresent(ch -> item.addProperty("starttime", str(ch, "starttime")));
        return item;
    }

    // join_info.info_yn is N only where the item asks for the member information (rated) and the user has
    // not given it (the user's info_yn in catalog.json)
    private static JsonObject loginInfo(String required, JsonObject user, boolean rated) {
        JsonObject info = obj("required_login", required, "is_login", user != null ? "Y" : "N", "is_s_member", "N");
        if (user != null) info.add("join_info", obj("platform", str(user, "platform"), "info_yn", rated && user.has("info_yn") ? str(user, "info_yn") : "Y"));
        return info;
    }

    private String image(String name) {
        return str(catalog, "image_base") + name + ".png";
    }

    private String stream(String id) {
        return str(catalog, "media_base") + id + ".m3u8";
    }

    private JsonObject thumb(String id) {
        return obj("origin", image(id), "small", image(id), "medium", image(id), "large", image(id));
    }

    private JsonObject images(String pid) {
        return obj("programimg", image(pid), "programthumbimg", image(pid), "programposterimg", image(pid),
                "programbannerimg", image(pid), "mobilebannerimgurl", image(pid));
    }

    private static Comparator<JsonObject> order(String sort, String dateKey, String viewKey) {
        Comparator<JsonObject> byDate = Comparator.comparing(x -> str(x, dateKey));
        switch (sort) {
            case "old": return byDate;
            case "view": case "popular": return Comparator.comparingLong((JsonObject x) -> x.get(viewKey).getAsLong()).reversed();
            case "like": return Comparator.comparingInt((JsonObject x) -> x.get("likecount").getAsInt()).reversed();
            case "name": return Comparator.comparing(x -> str(x, "title"));
            default: return byDate.reversed();
        }
    }

    private static <T> List<T> page(List<T> items, Call c) {
        int offset = Math.min(number(c.param("offset"), 0), items.size());
        return items.subList(offset, Math.min(items.size(), offset + number(c.param("limit"), items.size())));
    }

    // Helpers

    private JsonObject read(String name) throws IOException {
        try (FileReader reader = new FileReader(new File(dir, name), UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private Map<String, JsonObject> index(String list, String key) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        catalog.getAsJsonArray(list).forEach(x -> map.put(str(x.getAsJsonObject(), key), x.getAsJsonObject()));
        return map;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) a.add(item);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Matcher match(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return map;
    }

    private static byte[] html(String body) {
        return ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(UTF_8);
    }

    private static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(UTF_8), List.of());
    }

    // The log hosts (play, view, execution, recommend, see, medialog, OLAP): each call is kept for the tests
    private Reply log(Call c) {
        logs.add(c.method() + " " + c.headers().getFirst("Host") + c.path() + " " + c.query() + " " + c.body());
        return ok();
    }

    private static Reply ok() {
        return json(obj("code", 200, "message", "OK"));
    }

    private static Reply error(int code, String message) {
        return new Reply(code, "application/json; charset=utf-8", obj("code", code, "message", message).toString().getBytes(UTF_8), List.of());
    }
}
