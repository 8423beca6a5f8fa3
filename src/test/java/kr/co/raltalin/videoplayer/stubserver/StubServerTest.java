package kr.co.raltalin.videoplayer.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.Base64;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The stand-in server as the app meets it: its hosts as written, through the proxy and trust store
 * that StubServer.start() sets, with OkHttp as the app's calls use it.
 */
public class StubServerTest {
    static StubServer server;
    static OkHttpClient client;

    @BeforeClass
    public static void start() {
        server = StubServer.start();
        client = new OkHttpClient();
    }

    static Response call(String method, String url, String token, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(url).method(method, body);
        if (token != null) request.header("jwt-token", token);
        return client.newCall(request.build()).execute();
    }

    static JsonObject json(Response response) throws IOException {
        try (response) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static int status(Response response) {
        try (response) {
            return response.code();
        }
    }

    static String login(String id, String password) throws IOException {
        try (Response response = call("POST", "https://join.example/login/login.do", null,
                new FormBody.Builder().add("id", id).add("password", password).build())) {
            for (String cookie : response.headers("Set-Cookie")) {
                if (cookie.startsWith("LOGIN_JWT=")) return cookie.substring(10, cookie.indexOf(';'));
            }
            return null;
        }
    }

    static RequestBody empty() {
        return RequestBody.create(new byte[0], null);
    }

    @Test
    public void startUpConfigAndPushTokenAreServed() throws IOException {
        JsonObject intro = json(call("GET", "https://static.cdn-host.example/app/main/v3/intro.json", null, null));
        assertEquals("1.0", intro.getAsJsonObject("app_info").getAsJsonObject("android").get("version").getAsString());

        MediaType type = MediaType.get("application/json; charset=utf-8");
        assertEquals(200, status(call("POST", "https://apis.videoplayer.example/play-api/1.0/push/token", null,
                RequestBody.create("{\"push_token\":\"tok-1\",\"platform\":\"android\"}", type))));
        assertEquals("android", server.pushToken("tok-1").get("platform").getAsString());
        assertEquals(400, status(call("POST", "https://apis.videoplayer.example/play-api/1.0/push/token", null,
                RequestBody.create("{}", type))));
    }

    @Test
    public void loginIssuesTheTokenThatGatedCallsNeed() throws IOException {
        assertEquals(null, login("tester", "wrong"));
        String token = login("tester", "test1234");
        assertNotNull(token);

        String subscriptions = "https://api.videoservice.example/play-api/1.0/subscriptions";
        assertEquals(401, status(call("GET", subscriptions, null, null)));
        assertEquals("P002", json(call("GET", subscriptions, token, null)).getAsJsonArray("programs").get(0)
                .getAsJsonObject().get("programid").getAsString());

        String home = "https://apis.videoservice.example/curation-api/v3/home?platform=ma&lang=ko";
        assertFalse(json(call("GET", home, null, null)).toString().contains("MY-VOD-LIST"));
        assertTrue(json(call("GET", home, token, null)).toString().contains("MY-VOD-LIST"));
        String myVods = "https://apis.raltalin.co.kr/play-api/2.0/sbs_myvods/list?sort=old";
        assertEquals("V004", json(call("GET", myVods, token, null)).getAsJsonArray("list").get(0).getAsJsonObject().get("mediaid").getAsString());
    }

    @Test
    public void likesAndSubscriptionsChangeAndStayChanged() throws IOException {
        String token = login("viewer2", "view5678");
        String like = "https://apis.broadcaster.example/play-api/2.0/program/likecount/P001";
        assertEquals(401, status(call("PUT", like, null, empty())));
        JsonObject liked = json(call("PUT", like, token, empty()));
        assertTrue(liked.get("is_like").getAsBoolean());
        JsonObject read = json(call("GET", "https://apis.videoplayer.example/play-api/2.0/program/likecount/P001", token, null));
        assertEquals(liked.get("likecount"), read.getAsJsonObject("P001").get("likecount"));
        JsonObject unliked = json(call("DELETE", like, token, empty()));
        assertFalse(unliked.get("is_like").getAsBoolean());
        assertEquals(liked.get("likecount").getAsInt() - 1, unliked.get("likecount").getAsInt());

        String subscribe = "https://api.videoservice.example/play-api/1.0/subscription/program/P003";
        assertEquals(1, json(call("POST", subscribe, token, empty())).get("total").getAsInt());
        assertEquals(1, json(call("GET", "https://api.broadcaster.example/event-api/getsubscriptions?sort=desc&genre=all&page=1&limit=10", token, null))
                .get("total").getAsInt());
        assertEquals(0, json(call("DELETE", subscribe, token, empty())).get("total").getAsInt());
    }

    @Test
    public void unknownIdsAndMissingLoginGetErrors() throws IOException {
        assertEquals(404, status(call("GET", "https://static.api.broadcaster.example/play-api/2.0/program/P999", null, null)));
        assertEquals(404, status(call("GET", "https://apis.broadcaster.example/play-api/1.0/onair/channel/S99?platform=mobileapp&protocol=hls", null, null)));
        assertEquals(404, status(call("GET", "https://apis.broadcaster.example/play-api/2.0/vodall/V999?platform=mobileapp&type=", null, null)));
        assertEquals(404, status(call("GET", "https://api.vodservice.example/allvod-api/media_sub/alike_app/P999", null, null)));

        String vod = "https://apis.broadcaster.example/play-api/2.0/vodall/V003?platform=mobileapp&type=";
        String url = json(call("GET", vod, null, null)).getAsJsonObject("vod").getAsJsonObject("source")
                .getAsJsonObject("mediasource").get("mediaurl").getAsString();
        assertEquals("", url);
        url = json(call("GET", vod, login("tester", "test1234"), null)).getAsJsonObject("vod").getAsJsonObject("source")
                .getAsJsonObject("mediasource").get("mediaurl").getAsString();
        try (Response playlist = call("GET", url, null, null)) {
            assertTrue(playlist.body().string().contains("V003-0.mp3"));
        }

        // the notifications of a uno: a token sent along must be that user's
        String noti = "https://apis.videoplayer.example/curation-api/noti/U1000001";
        assertEquals(200, status(call("GET", noti, login("tester", "test1234"), null)));
        assertEquals(403, status(call("GET", noti, login("viewer2", "view5678"), null)));
        assertEquals(401, status(call("GET", noti, "x.y.z", null)));
        assertEquals(401, status(call("GET", "https://apis.videoplayer.example/curation-api/noti/null", null, null)));
    }

    @Test
    public void luvstarKeepsEachUsersAgreementAndKnowsItsEvents() throws IOException {
        String tester = login("tester", "test1234"), viewer = login("viewer2", "view5678");
        String terms = "https://luvstar-api.example/1.0/terms?userid=", location = "https://join.example/myzone/api_%sagreeD04.do?userid=";
        assertEquals(401, status(call("GET", terms + "tester", null, null)));
        assertEquals(403, status(call("GET", terms + "viewer2", tester, null)));
        assertFalse(json(call("GET", terms + "tester", tester, null)).getAsJsonObject("terms").get("agreement").getAsBoolean());
        assertEquals(200, status(call("POST", terms + "tester", tester, empty())));
        assertEquals(200, status(call("POST", String.format(location, "ins") + "tester", tester, empty())));
        assertTrue(json(call("GET", terms + "tester", tester, null)).getAsJsonObject("terms").get("agreement").getAsBoolean());
        assertTrue(json(call("GET", String.format(location, "chk") + "tester", tester, null)).get("DL").getAsBoolean());
        assertFalse(json(call("GET", terms + "viewer2", viewer, null)).getAsJsonObject("terms").get("agreement").getAsBoolean());
        assertFalse(json(call("GET", String.format(location, "chk") + "viewer2", viewer, null)).get("DL").getAsBoolean());

        String discovery = "https://luvstar-api.example/1.0/missions/discovery?latitude=37.5&longitude=127.0&type=&eventid=";
        assertEquals("E1", json(call("GET", discovery + "E1", tester, null)).getAsJsonObject("mission_information").get("event_id").getAsString());
        assertEquals(404, status(call("GET", discovery + "E9", tester, null)));
        assertEquals(404, status(call("GET", discovery, tester, null)));
    }

    @Test
    public void billingStaysUnpaidUntilATestSetsIt() throws IOException {
        String token = login("tester", "test1234");
        String check = "https://api.videoservice.example/billing/get_google_billing_check.jsp";
        RequestBody form = new FormBody.Builder().add("user_id", "tester").add("user_no", "1000001").add("login_jwt", token).add("overseas_check", "N").build();
        assertEquals(401, status(call("POST", check, null, new FormBody.Builder().add("login_jwt", "x").build())));
        assertEquals("N", json(call("POST", check, null, form)).get("billYn").getAsString());
        assertTrue(json(call("POST", "https://billing.videoservice.example/RestAPI/ChargePack4Adk", null,
                new FormBody.Builder().add("loginJwt", token).add("productId", "p").build())).get("RETCODE").getAsInt() != 0);
        server.setPaid("1000001", true);
        try {
            assertEquals("Y", json(call("POST", check, null, form)).get("billYn").getAsString());
        } finally {
            server.setPaid("1000001", false);
        }
    }

    @Test
    public void ticketsAreThoseOfTheEncryptedUserId() throws IOException {
        String token = login("tester", "test1234");
        String url = "https://api.videoservice.example/mobile_ticket/v1/ticket/get_my_tickets.jsp?user=%s&member=yes&lang=ko&token=%s&userNo=U1000001";
        String mine = Base64.getEncoder().encodeToString("tester".getBytes());
        String other = Base64.getEncoder().encodeToString("viewer2".getBytes());
        assertEquals("T0001", json(call("GET", String.format(url, mine, token), null, null)).getAsJsonArray("tickets").get(0)
                .getAsJsonObject().getAsJsonObject("ids").get("ticket").getAsString());
        assertEquals(403, status(call("GET", String.format(url, other, token), null, null)));
        assertEquals(401, status(call("GET", String.format(url, mine, ""), null, null)));

        // a ticket's entrance: the user's own ticket, refusals in the ticket server's response.code
        String entrance = "https://api.tickets.example/mobile_ticket/v1/ticket/get_entrance.jsp?user=%s&ticket=%s&barcode=%s&token=%s";
        assertEquals("no", json(call("GET", String.format(entrance, mine, "T0002", "880000000002", token), null, null)).getAsJsonObject("data").get("enterance").getAsString());
        assertEquals("404", json(call("GET", String.format(entrance, mine, "T0002", "880000000001", token), null, null)).getAsJsonObject("response").get("code").getAsString());
        assertEquals("403", json(call("GET", String.format(entrance, other, "T0002", "880000000002", token), null, null)).getAsJsonObject("response").get("code").getAsString());
        assertEquals("401", json(call("GET", String.format(entrance, mine, "T0002", "880000000002", "null"), null, null)).getAsJsonObject("response").get("code").getAsString());
    }
}
