package kr.co.raltalin.videoplayer.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the live subtitle server (SubtitleManager.SUBTITLE_SOCKET_URL), which can't be had: a
 * socket.io endpoint (/socket.io/) on Engine.IO 4's polling transport, the one socket.io-client 2.x
 * speaks, offering no upgrade. A handshake opens a session; the client's connect packet (40) is
 * answered with its own (40 and the sid), after which an "update" event (42["update",{...}]) carries,
 * every two seconds, the next caption line of the programme on air on the main channel (the first of
 * catalog.json, its programme's "captions"), in the form JsonParser.parseSubTitlesInfo reads
 * ({"korean":{"StringValue":...,"DataType":"String"},"start_time":{...}}); a poll with nothing to send
 * after the ping interval gets a ping (2). A close packet (1) ends the session.
 */
@DoNotInstrument
final class SubtitleSocket implements HttpHandler {
    private static final String SEPARATOR = "\u001e";
    private static final long PING_INTERVAL = 25000, LINE_INTERVAL = 2000;
    private static final Pattern SID = Pattern.compile("(?:^|&)sid=([^&]+)");

    private final List<String> lines;
    private final Map<String, BlockingQueue<String>> sessions = new ConcurrentHashMap<>();
    private final Map<String, ScheduledFuture<?>> feeds = new ConcurrentHashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in subtitle server");
        t.setDaemon(true);
        return t;
    });

    SubtitleSocket(List<String> lines) {
        this.lines = lines;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        Matcher sid = SID.matcher(query);
        String reply;
        int code = 200;
        if (!query.contains("EIO=4") || !query.contains("transport=polling")) {
            code = 400;
            reply = "{\"code\":0,\"message\":\"Transport unknown\"}";
        } else if (!sid.find()) {
            String id = UUID.randomUUID().toString();
            sessions.put(id, new LinkedBlockingQueue<>());
            reply = "0{\"sid\":\"" + id + "\",\"upgrades\":[],\"pingInterval\":" + PING_INTERVAL + ",\"pingTimeout\":20000,\"maxPayload\":1000000}";
        } else if (!sessions.containsKey(sid.group(1))) {
            code = 400;
            reply = "{\"code\":1,\"message\":\"Session ID unknown\"}";
        } else if (exchange.getRequestMethod().equals("POST")) {
            for (String packet : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split(SEPARATOR)) {
                receive(sid.group(1), packet);
            }
            reply = "ok";
        } else {
            reply = poll(sessions.get(sid.group(1)));
        }
        byte[] body = reply.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private void receive(String sid, String packet) {
        BlockingQueue<String> out = sessions.get(sid);
        if (out == null) return;
        if (packet.startsWith("40")) {
            out.add("40{\"sid\":\"" + UUID.randomUUID() + "\"}");
            int[] next = {0};
            feeds.put(sid, clock.scheduleAtFixedRate(() -> out.add("42" + update(next[0]++)), 0, LINE_INTERVAL, TimeUnit.MILLISECONDS));
        } else if (packet.startsWith("41") || packet.equals("1")) {
            ScheduledFuture<?> feed = feeds.remove(sid);
            if (feed != null) feed.cancel(false);
            if (packet.equals("1")) {
                sessions.remove(sid);
                out.add("6");
            }
        }
    }

    // the caption line on air: the programme's lines in turn, from the first one at the connect
    private String update(int index) {
        JsonObject subtitle = new JsonObject();
        subtitle.add("korean", item(lines.isEmpty() ? "" : lines.get(index % lines.size())));
        subtitle.add("start_time", item(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))));
        JsonArray event = new JsonArray();
        event.add("update");
        event.add(subtitle);
        return event.toString();
    }

    private static JsonObject item(String value) {
        JsonObject item = new JsonObject();
        item.addProperty("StringValue", value);
        item.addProperty("DataType", "String");
        return item;
    }

    // a long poll: what is queued, or a ping once the interval passes with nothing to send
    private static String poll(BlockingQueue<String> out) {
        List<String> packets = new ArrayList<>();
        try {
            String first = out.poll(PING_INTERVAL, TimeUnit.MILLISECONDS);
            packets.add(first == null ? "2" : first);
        } catch (InterruptedException e) {
            packets.add("6");
        }
        out.drainTo(packets);
        return String.join(SEPARATOR, packets);
    }
}
