/*
 * Handles the push-click broadcast; other actions and a null intent are ignored. A
 * "commonpromotion" push with a push id also runs a PushRegistry call with a
 * PromotionClickCallback. Every push click starts IntroNewPage in a new task and passes on the
 * "inner_bundle" extra.
 */
package kr.co.raltalin.videoplayer.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pushhistory.PushHistoryLoader;

import kr.co.raltalin.videoplayer.pages.IntroNewPage;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import promotion.PromotionClickCallback;

public final class PushActivityLaunchReceiver extends BroadcastReceiver {
    public static final int zeroValue;
    public final PushHistoryLoader launchHelper;

    public PushActivityLaunchReceiver() {
        this.launchHelper = new PushHistoryLoader();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        String action;
        // The action must equal the push-click string exactly; a null intent or action does
        // nothing.
        boolean isPushClick = intent != null && (action = intent.getAction()) != null
                && action.equals("kr.co.raltalin.videoplayer.action.PUSH_CLICK");
        if (isPushClick) {
            Intent targetIntent = null;
            Logger.log("--     PUSH LAUNCH!: " + intent);
            Bundle bundle = intent != null ? intent.getBundleExtra("inner_bundle") : null;
            if (bundle != null) {
                // The promotion call needs both KEY_PUSH_TYPE equal to "commonpromotion" and a
                // non-null KEY_PUSH_ID; any other type only leads to the launch below.
                String string = bundle.getString("KEY_PUSH_TYPE");
                boolean isPromotion = false;
                if (string != null) {
                    String string2 = bundle.getString("KEY_PUSH_ID");
                    if (string2 != null && Intrinsics.areEqual(string, "commonpromotion")) {
                        isPromotion = true;
                    }
                    boolean needRequest = isPromotion;
                    if (needRequest) {
                        PushRegistry.execute(context.getApplicationContext(), new PromotionClickCallback(string2, this, context.getApplicationContext()));
                    }
                }
            }
            // The bundle is read again for forwarding and is null when the extra is absent.
            Bundle args = intent.hasExtra("inner_bundle") ? intent.getBundleExtra("inner_bundle") : null;
            try {
                // SINGLE_TOP with CLEAR_TOP reuses a running IntroNewPage and closes the
                // activities above it. NEW_TASK is needed to start an activity from a receiver's
                // context.
                Intent targetNewTaskIntent = (new Intent(context, IntroNewPage.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                Intrinsics.checkNotNullExpressionValue(targetNewTaskIntent, "Intent(context, IntroNew\u2026.FLAG_ACTIVITY_CLEAR_TOP)");
                targetNewTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without an inner bundle IntroNewPage starts with no push extras.
                if (args != null) {
                    targetNewTaskIntent.putExtra("inner_bundle", args);
                }
                targetIntent = targetNewTaskIntent;
            } catch (Exception e) {
                Logger.exception(e);
            }

            if (targetIntent != null) {
                // addFlags keeps the flags added above and adds this value to them.
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(targetIntent);
        }
    }

    static {
        zeroValue = 0;
    }
}
