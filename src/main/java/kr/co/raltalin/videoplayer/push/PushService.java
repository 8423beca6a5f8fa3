/*
 * Receives Firebase messages and token changes. onMessageReceived passes the "message" data value
 * to PushNotificationHandler on the calling thread. It then launches a coroutine that parses the
 * same text as a common promotion, reads the advertising id and posts a "received" history record.
 * onNewToken stores a value generated from the token under a class lock and launches a coroutine
 * that registers the token. onDestroy cancels the shared IO scope, stopping coroutines that are
 * still running.
 */
package kr.co.raltalin.videoplayer.push;

import android.content.Context;
import android.os.Bundle;

import app.prefs.PrefsHelper;
import app.util.HeaderInterceptor;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import pushhistory.PushHistoryLoader;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.raltalin.videoplayer.network.retrofit.PushHistoryService;
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper;
import kr.co.raltalin.videoplayer.push.data.PushCommonPromotionModel;
import kr.co.raltalin.videoplayer.push.data.PushPostHistoryModel;

import logging.Logger;

import okhttp3.Interceptor;

import org.json.JSONException;

import promotion.PromotionParser;

import security.UserKeyGenerator;

import token.PushTokenRegistrar;

import util.LoggingInterceptor;
import util.PushNotificationHandler;

public final class PushService extends FirebaseMessagingService {

    public static final int zeroValue;
    /**
     * One scope per service instance on the IO dispatcher, so the blocking advertising-id lookup
     * and the network calls stay off the main thread.
     */
    public final CoroutineScope scope;

    public PushService() {
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // getData keeps only the String values, without the "google."/"gcm." keys, "from",
        // "message_type" and "collapse_key".
        String messageBody = remoteMessage.getData().get("message");
        // A missing "message" value becomes "", so the handler and parser always get a non-null
        // string.
        if (messageBody == null) {
            messageBody = "";
        }

        try {
            (new PushNotificationHandler()).handle(this.getApplicationContext(), messageBody);
        } catch (JSONException ignored) {
        }

        // A final copy is needed for the coroutine class below to capture it.
        final String message = messageBody;

        // Reports the received push to the history API
        @DebugMetadata(c = "kr.co.raltalin.videoplayer.push.PushService$onMessageReceived$1", f = "PushService.kt", l = {}, m = "invokeSuspend")
        final class MessageReceivedTask extends SuspendLambda implements Function2<Object, Object, Object> {
            // The arity 2 matches Function2, whose arguments are the scope and the continuation.
            MessageReceivedTask(Continuation<Object> continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object coroutineScope, Object continuation) {
                // Each invoke builds a fresh task through create and runs its body at once with
                // Unit as the resume value.
                return ((MessageReceivedTask) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new MessageReceivedTask((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(result);
                int zeroValue = PushService.zeroValue;
                Context context = PushService.this;
                PushCommonPromotionModel model = PromotionParser.parseCommonPromotion(message);
                Context applicationContext = context.getApplicationContext();
                String adId;
                if (applicationContext != null) {
                    // getAdvertisingIdInfo blocks and can throw; any exception is logged and
                    // leaves adId null, which skips the report.
                    try {
                        adId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).getId();
                    } catch (Exception e) {
                        Logger.exception(e);
                        adId = null;
                    }
                } else {
                    adId = null;
                }
                // Nothing is posted without an advertising id or when it equals the zero-filled id
                // string.
                if (adId != null && !Intrinsics.areEqual(adId, "00000000-0000-0000-0000-000000000000")) {
                    ArrayList<String> data = model != null ? model.getData() : null;
                    // The push id is the third element of the promotion data. For ["a","b","c"] it
                    // is "c"; with fewer than three elements or no model it is null, and the
                    // record is still posted.
                    String pushId = data != null && !data.isEmpty() && data.size() >= 3 ? data.get(2) : null;
                    PushPostHistoryModel historyModel = new PushPostHistoryModel("received", pushId, adId);
                    Context appContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                    // A Retrofit client with header and logging interceptors is built for each
                    // message. The call is enqueued, so PostCallback handles the response
                    // asynchronously.
                    Object service = new RetrofitHelper().buildRetrofit(appContext, "https://apis.media.example",
                            new ArrayList<>(Arrays.asList(new Interceptor[]{new HeaderInterceptor(appContext), new LoggingInterceptor()})))
                            .create(PushHistoryService.class);
                    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(PushHistoryService::class.java)");
                    ((PushHistoryService) service).postPushHistory(historyModel).enqueue(new PushHistoryLoader.PostCallback(null));
                }
                return Unit.INSTANCE;
            }
        }

        // A null continuation is enough because launch builds the running instance through create.
        MessageReceivedTask task = new MessageReceivedTask(null);

        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Context applicationContext = this.getApplicationContext();

        // Token storage is serialized with every other holder of the PushService class lock.
        synchronized (PushService.class) {
            try {
                // The stored value is generated from the token and the context, not the raw token.
                String hashString = UserKeyGenerator.generate(applicationContext, token);
                PrefsHelper.getInstance(applicationContext).getClass();
                PrefsHelper.putString("KEY_PUSH_TOKEN", hashString);
            } catch (Exception e) {
                Logger.exception(e);
            }
        }

        // Sends the new token to the server
        @DebugMetadata(c = "kr.co.raltalin.videoplayer.push.PushService$onNewToken$1", f = "PushService.kt", l = {}, m = "invokeSuspend")
        final class NewTokenTask extends SuspendLambda implements Function2<Object, Object, Object> {
            NewTokenTask(Continuation<Object> continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object coroutineScope, Object continuation) {
                return ((NewTokenTask) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new NewTokenTask((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                Context appContext = PushService.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                // Registration uses the raw token and runs even if storing the generated value
                // failed.
                PushTokenRegistrar.register(appContext, token);
                return Unit.INSTANCE;
            }
        }

        NewTokenTask task = new NewTokenTask(null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the scope's job; a scope without a job throws IllegalStateException.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    static {
        zeroValue = 0;
    }
}
