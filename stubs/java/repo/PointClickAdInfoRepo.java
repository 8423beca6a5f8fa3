package repo;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.ads.a2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import call.BaseCall;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import reactive.Subscription;
import reactive.SubscriptionGroup;
import retrofit2.Response;

/**
 * Stand-in for the offerwall SDK's repository (not in the tree). It runs each call off the main
 * thread and posts the answer to the caller's live data. A failed request posts a result with
 * code -1 and the error message; a failed reward check posts nothing, so the screen keeps its
 * not-joined state.
 */
public class PointClickAdInfoRepo {

    private static PointClickAdInfoRepo instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    public final SubscriptionGroup subscriptions = new SubscriptionGroup();

    public static synchronized PointClickAdInfoRepo getInstance() {
        if (instance == null) {
            instance = new PointClickAdInfoRepo();
        }
        return instance;
    }

    public void request(BaseCall<Response<JsonResult>> call, MutableLiveData<JsonResult> liveData) {
        run(call, liveData, true);
    }

    public void requestRewardCheck(BaseCall<Response<JsonResult>> call, MutableLiveData<JsonResult> liveData) {
        run(call, liveData, false);
    }

    private void run(BaseCall<Response<JsonResult>> call, MutableLiveData<JsonResult> liveData, boolean postFailure) {
        Subscription[] self = new Subscription[1];
        Future<?> future = executor.submit(() -> {
            try {
                Response<JsonResult> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    liveData.postValue(response.body());
                } else if (postFailure) {
                    liveData.postValue(failure("HTTP " + response.code()));
                }
            } catch (Exception e) {
                a2.m("request failed: " + e.getMessage(), e);
                if (postFailure) {
                    liveData.postValue(failure(e.getMessage()));
                }
            } finally {
                if (self[0] != null) {
                    subscriptions.remove(self[0]);
                }
            }
        });
        self[0] = () -> future.cancel(true);
        subscriptions.add(self[0]);
    }

    private static JsonResult failure(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("result_code", -1);
        json.addProperty("result_message", message);
        return new Gson().fromJson(json, JsonResult.class);
    }
}
