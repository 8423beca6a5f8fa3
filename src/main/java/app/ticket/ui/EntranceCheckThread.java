package app.ticket.ui;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.HashMap;

import app.resource.HttpClientKt;
import app.resource.UrlUtilsKt;
import kr.co.raltalin.videoplayer.network.datatype.TicketEntranceBarcodeType;
import logging.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the ticket server every interval ms whether the ticket's barcode has been scanned at the
 * gate. Once the answer's enterance is "yes", callback is posted on handler and the thread ends.
 * Setting stopped ends the loop; interrupt wakes it from its sleep.
 */
public final class EntranceCheckThread extends Thread {
    public static final String CHECK_URL = "https://api.tickets.example/mobile_ticket/v1/ticket/get_entrance.jsp";

    public final Handler handler;
    public final long interval;
    public final Runnable callback;
    public volatile boolean stopped = false;
    /** Query parameters of the check request (TicketFragment.createCheckParams). */
    public HashMap<String, String> params;
    public ResultListener resultListener;

    public interface ResultListener {
        void onResult(boolean entered);
    }

    public EntranceCheckThread(final Handler handler, final long interval, final Runnable callback) {
        this.handler = handler;
        this.interval = interval;
        this.callback = callback;
    }

    @Override
    public void run() {
        final OkHttpClient client = new OkHttpClient();
        while (!stopped) {
            boolean entered = false;
            // A failed request or an unreadable answer counts as not entered yet.
            try (Response response = client.newCall(new Request.Builder()
                    .url(UrlUtilsKt.withQueryParams(CHECK_URL, params).toString()).build()).execute()) {
                TicketEntranceBarcodeType result = new Gson().fromJson(HttpClientKt.readBody(response), TicketEntranceBarcodeType.class);
                entered = null != result && null != result.data && "yes".equalsIgnoreCase(result.data.enterance);
            } catch (Exception e) {
                Logger2.printException(e);
            }
            if (stopped) {
                break;
            }
            if (null != resultListener) {
                resultListener.onResult(entered);
            }
            if (entered) {
                handler.post(callback);
                break;
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
