/*
 * Handles both the HTTP reply to an entrance request and the retry popup shown when that request
 * fails. OkHttp calls onFailure and onResponse on a background thread, so every UI change is
 * posted to the activity with runOnUiThread. A network failure or an unreadable body leads to
 * NetworkErrorRunnable, a response code of "401" goes to TicketFragment.showEntranceResult, and
 * any other code goes to EntranceSuccessRunnable. Pressing retry in the error popup calls
 * requestEntrance again.
 */
package app.ticket.ui;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.IOException;

import dialog.Dialog2;
import dialog.DialogListener;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.network.datatype.TicketEntranceType;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.resource.HttpClientKt;

public final class TicketEntranceCallback implements DialogListener, Callback {
    public final TicketFragment fragment;

    public TicketEntranceCallback(final TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if(this.fragment.isAdded()) {
            Activity activity = this.fragment.getActivity();
            if(null != activity) {
                activity.runOnUiThread(new NetworkErrorRunnable(this.fragment));
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the response on every path, including when readBody or parsing
        // throws.
        try(final Response res = response){
            final String body = HttpClientKt.readBody(res);
            try {
                Gson gson = new Gson();
                TicketEntranceType result = gson.fromJson(body, TicketEntranceType.class);
                // A body that Gson parses to null, such as an empty one, or one that lacks
                // response.code throws here and ends in the catch below with the error popup.
                if (result.response.code.equals("401")) {
                    TicketFragment.showEntranceResult(this.fragment);

                } else {
                    if (this.fragment.isAdded()) {
                        MyTicketActivity activity = (MyTicketActivity) this.fragment.requireActivity();
                        activity.runOnUiThread(new EntranceSuccessRunnable(this.fragment));
                    }
                }
            } catch (Exception e) {
                Logger2.printException(e);
                if(this.fragment.isAdded()) {
                    Activity activity = this.fragment.getActivity();
                    if(null != activity) {
                        activity.runOnUiThread(new NetworkErrorRunnable(this.fragment));
                    }
                }
            }
        }catch(Throwable t){
            // Catches failures while reading the body, which the inner handler does not cover.
            Logger2.printThrowable(t);
            if(this.fragment.isAdded()) {
                Activity activity = this.fragment.getActivity();
                if(null != activity) {
                    activity.runOnUiThread(new NetworkErrorRunnable(this.fragment));
                }
            }
        }
    }

    @Override
    public void onCancel(Dialog2 e, boolean b) {
        e.dismiss();
    }

    @Override
    public void onConfirm(Dialog2 e, boolean b) {
        e.dismiss();

        final TicketFragment fragment = this.fragment;
        TicketFragment.requestEntrance(fragment);
    }
}
