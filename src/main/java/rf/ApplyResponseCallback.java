/*
 * Retrofit callback that reports how the star request ended back into LuvStarApplicationPopup,
 * clearing its pending call and showing one message in its confirm dialog.
 */
package rf;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarApplicationPopup;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarRequestResultModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The star request's answer: a successful call says the request was received, any other the
 * network error; either way in the popup's confirm dialog.
 */
public final class ApplyResponseCallback implements Callback<LuvStarRequestResultModel> {

    private final LuvStarApplicationPopup popup;

    public ApplyResponseCallback(LuvStarApplicationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<LuvStarRequestResultModel> call, Response<LuvStarRequestResultModel> response) {
        // Cleared before the finishing check, so even a closing popup no longer holds this call as
        // pending.
        popup.pendingRequest = null;
        if (popup.isFinishing()) {
            return;
        }
        // The call counts as received only when it is a success and has a body; a success with an
        // empty body shows the network error message.
        boolean ok = response != null && response.isSuccessful() && response.body() != null;
        LuvStarApplicationPopup.showConfirmDialog(popup, popup.getString(ok ? R.string.luvstar_popup_apply_success : R.string.popup_message_network_error));
    }

    @Override
    public void onFailure(Call<LuvStarRequestResultModel> call, Throwable t) {
        popup.pendingRequest = null;
        if (popup.isFinishing()) {
            return;
        }
        LuvStarApplicationPopup.showConfirmDialog(popup, popup.getString(R.string.popup_message_network_error));
    }
}
