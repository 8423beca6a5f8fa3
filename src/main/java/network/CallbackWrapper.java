package network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a call's result on to the wrapped callback; a cancelled call reaches nobody.
 */
public final class CallbackWrapper<T> implements Callback<T> {

    private final Callback<T> callback;

    public CallbackWrapper(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (callback != null && !call.isCanceled()) {
            callback.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (callback != null && !call.isCanceled()) {
            callback.onFailure(call, t);
        }
    }
}
