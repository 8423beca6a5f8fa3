package kr.co.raltalin.videoplayer.push;

import android.content.Context;
import android.os.Bundle;

import api.RetrofitFactory;

import b7.l_2;

import com.google.android.gms.internal.ads.jv;
import com.google.firebase.messaging.FirebaseMessagingService;

import fd.j_2;

import history.PushHistoryLoader;

import hd.d_2;

import java.util.ArrayList;
import java.util.Iterator;

import jd.e_2;
import jd.g_2;

import kotlinx.coroutines.internal.c_2;

import kr.co.raltalin.videoplayer.network.retrofit.PushHistoryService;
import kr.co.raltalin.videoplayer.push.data.PushCommonPromotionModel;
import kr.co.raltalin.videoplayer.push.data.PushPostHistoryModel;

import logging.Logger;

import nd.p_2;

import od.i_2;

import okhttp3.f_2;

import org.json.JSONException;

import preference.AppPreferences;

import promotion.PromotionParser;

import security.UserKeyGenerator;

import token.PushTokenRegistrar;

import util.AppHeaderInterceptor;
import util.LoggingInterceptor;
import util.PreferenceUtil;
import util.PushNotificationHandler;
import util.PushTokenLock;

import vd.i0_2;
import vd.x0_2;
import vd.z_2;

public final class PushService extends FirebaseMessagingService {

    public static final int zeroValue;
    public final c_2 scope;

    public PushService() {
        this.scope = PreferenceUtil.createScope(i0_2.b);
    }

    @Override
    public final void f(eb.b_2 remoteMessage) {
        // The data map is built once and cached in L. Later calls reuse it.
        if (remoteMessage.L == null) {
            v.b_2 arrayMap = new v.b_2();
            Bundle bundle = remoteMessage.K;
            Iterator iterator = bundle.keySet().iterator();

            while (iterator.hasNext()) {
                String string = (String) iterator.next();
                Object value = bundle.get(string);
                // Only String values are kept. Keys starting with "google." or "gcm.", and "from",
                // "message_type" and "collapse_key", are left out. E.g. {message,
                // google.sent_time, from} keeps only message.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!string.startsWith("google.") && !string.startsWith("gcm.") && !string.equals("from") && !string.equals("message_type") && !string.equals("collapse_key")) {
                        arrayMap.put(string, stringValue);
                    }
                }
            }

            remoteMessage.L = arrayMap;
        }

        String messageBody = (String) remoteMessage.L.getOrDefault("message", null);
        // A missing message becomes "" so the handler and the parser always get a non-null string.
        if (messageBody == null) {
            messageBody = "";
        }

        // A message the handler cannot parse is still reported to the history API below.
        try {
            (new PushNotificationHandler()).handle(this.getApplicationContext(), messageBody);
        } catch (JSONException ignored) {
        }

        final String message = messageBody;

        // Reports the received push to the history API
        @e_2(c = "kr.co.raltalin.videoplayer.push.PushService$onMessageReceived$1", f = "PushService.kt", l = {}, m = "invokeSuspend")
        final class MessageReceivedTask extends g_2 implements p_2 {
            MessageReceivedTask(d_2<? super MessageReceivedTask> continuation) {
                super(continuation);
            }

            @Override
            public final Object h(Object coroutineScope, Object continuation) {
                return ((MessageReceivedTask) (Object) create((z_2) coroutineScope, (d_2) continuation)).invokeSuspend(j_2.a);
            }

            @Override
            public final d_2<j_2> create(Object value, d_2<?> continuation) {
                return (d_2<j_2>) (d_2) new MessageReceivedTask((d_2) continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                jv.F(result);
                int zeroValue = PushService.zeroValue;
                Context context = PushService.this;
                PushCommonPromotionModel model = PromotionParser.parseCommonPromotion(message);
                Context applicationContext = context.getApplicationContext();
                String adId;
                // Any failure reading the id is logged and treated as no id. Without an id nothing
                // is reported.
                if (applicationContext != null) {
                    try {
                        adId = k6.a_2.a(applicationContext).a;
                    } catch (Exception e) {
                        Logger.exception(e);
                        adId = null;
                    }
                } else {
                    adId = null;
                }
                // An id equal to the all-zero value is treated like a missing one.
                if (adId != null && !i_2.a(adId, "00000000-0000-0000-0000-000000000000")) {
                    ArrayList<String> data = model != null ? model.getData() : null;
                    // The push id is the third entry of the promotion data, e.g. ["a", "b", "c"]
                    // gives "c". Fewer than 3 entries send null.
                    String pushId = data != null && !data.isEmpty() && data.size() >= 3 ? data.get(2) : null;
                    PushPostHistoryModel historyModel = new PushPostHistoryModel("received", pushId, adId);
                    Context appContext = context.getApplicationContext();
                    i_2.e(appContext, "applicationContext");
                    Object service = RetrofitFactory.build(appContext, "https://apis.media.example",
                            l_2.b(new f_2[]{new AppHeaderInterceptor(appContext), new LoggingInterceptor()}))
                            .create(PushHistoryService.class);
                    i_2.e(service, "retrofit.create(PushHistoryService::class.java)");
                    ((PushHistoryService) service).postPushHistory(historyModel).enqueue(new PushHistoryLoader.PostCallback(null));
                }
                return j_2.a;
            }
        }

        MessageReceivedTask task = new MessageReceivedTask(null);

        b7.f_2.s(this.scope, null, task, 3);
    }

    @Override
    public final void g(String token) {
        i_2.f(token, "token");
        Context applicationContext = this.getApplicationContext();

        // Token storage is serialized with every other holder of the PushTokenLock class lock.
        synchronized (PushTokenLock.class) {
            try {
                // The value from UserKeyGenerator is stored, not the raw token. A failure is
                // logged, and registration below still runs.
                String hashString = UserKeyGenerator.generate(applicationContext, token);
                PreferenceUtil.getPreferences(applicationContext).getClass();
                AppPreferences.putString("KEY_PUSH_TOKEN", hashString);
            } catch (Exception e) {
                Logger.exception(e);
            }
        }

        // Sends the new token to the server
        @e_2(c = "kr.co.raltalin.videoplayer.push.PushService$onNewToken$1", f = "PushService.kt", l = {}, m = "invokeSuspend")
        final class NewTokenTask extends g_2 implements p_2 {
            NewTokenTask(d_2<? super NewTokenTask> continuation) {
                super(continuation);
            }

            @Override
            public final Object h(Object coroutineScope, Object continuation) {
                return ((NewTokenTask) (Object) create((z_2) coroutineScope, (d_2) continuation)).invokeSuspend(j_2.a);
            }

            @Override
            public final d_2<j_2> create(Object value, d_2<?> continuation) {
                return (d_2<j_2>) (d_2) new NewTokenTask((d_2) continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                jv.F(result);
                Context appContext = PushService.this.getApplicationContext();
                i_2.e(appContext, "applicationContext");
                // The raw token is registered, not the stored hashed value.
                PushTokenRegistrar.register(appContext, token);
                return j_2.a;
            }
        }

        NewTokenTask task = new NewTokenTask(null);
        b7.f_2.s(this.scope, null, task, 3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        c_2 scope = this.scope;

        boolean disabled;
        hd.f_2 job = scope.K;
        x0_2.b_2 elementKey = x0_2.b_2.K;
        x0_2 parentJob = job.get(elementKey);
        // A scope without a job counts as active and reaches the lookup below, which then throws.
        disabled = parentJob == null ? true : parentJob.isActive();

        if (disabled) {
            job = this.scope.K;
            x0_2 cancellableJob = job.get(elementKey);
            if (cancellableJob == null) {
                throw new IllegalStateException(i_2.j(this.scope, "Scope cannot be cancelled because it does not have a job: ").toString());
            }

            cancellableJob.b(null);
        }
    }

    static {
        zeroValue = 0;
    }
}
