package kr.co.raltalin.library.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptorUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // The ticket request puts the encrypted id unescaped into its query, as MainActivity and
    // MyTicketActivity do, and the id read back from that query must decrypt to the same user.
    @Test
    public void userIdSurvivesTheTicketRequest() {
        String id = "viewer_01@example.com";
        String user = CryptorUtil.encrypt(context, id);
        Uri url = Uri.parse(String.format(
                "https://api.videoservice.example/mobile_ticket/v1/ticket/get_my_tickets.jsp?user=%s&member=%s", user, "yes"));

        assertEquals(user, url.getQueryParameter("user"));
        assertEquals(id, CryptorUtil.decrypt(context, url.getQueryParameter("user")));
    }

    @Test
    public void longAndKoreanValuesRoundTripOnOneLine() {
        String name = "홍길동 " + new String(new char[200]).replace('\0', 'x');
        String stored = CryptorUtil.encrypt(context, name);

        assertFalse(stored.contains("\n"));
        assertEquals(name, CryptorUtil.decrypt(context, stored));
        assertNull(CryptorUtil.encrypt(context, null));
        assertNull(CryptorUtil.decrypt(context, null));
    }
}
