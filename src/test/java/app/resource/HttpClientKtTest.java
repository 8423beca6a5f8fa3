package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientKtTest {

    /** A call whose network fails, as a call to an unreachable host does. */
    private static Call failingCall(Request request) {
        return new Call() {
            @Override public Request request() { return request; }
            @Override public Response execute() throws IOException { throw new IOException("unreachable host"); }
            @Override public void enqueue(Callback callback) { }
            @Override public void cancel() { }
            @Override public boolean isExecuted() { return true; }
            @Override public boolean isCanceled() { return false; }
            @Override public Timeout timeout() { return Timeout.NONE; }
            @Override public Call clone() { return this; }
        };
    }

    // Callers read the status and body of every call, so a failed call must still give them a
    // response: an unsuccessful one whose body parses as empty JSON.
    @Test
    public void failedCallGivesEmptyJsonResponse() {
        Request request = HttpClientKt.buildRequest("https://apis.videoservice.example/playonnet", null, null, null);

        Response response = HttpClientKt.executeSafely(failingCall(request));

        assertFalse(response.isSuccessful());
        assertEquals(404, response.code());
        assertEquals("unreachable host", response.message());
        assertEquals("{}", HttpClientKt.readBody(response));
        assertEquals(request, response.request());
    }
}
