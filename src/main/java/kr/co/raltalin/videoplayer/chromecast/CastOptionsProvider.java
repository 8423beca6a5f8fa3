/*
 * Supplies the Cast framework's options. These are a media notification with four actions, the
 * expanded controller activity, an image picker, and receiver launch and session settings.
 * getCastOptions checks the compact-view indices against the action list before giving both to the
 * notification builder, and throws IllegalArgumentException if they do not match. The receiver
 * application id is read from a string resource.
 */
package kr.co.raltalin.videoplayer.chromecast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kr.co.raltalin.videoplayer.R;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context appContext) {
        NotificationOptions.Builder notificationOptions = new NotificationOptions.Builder();
        // Order matters here, because compatActionIndices refer to positions in this list. Indices
        // 1 and 2 select TOGGLE_PLAYBACK and STOP_CASTING for the compact notification.
        List actions = Arrays.asList(new String[]{"com.google.android.gms.cast.framework.action.REWIND"
                , "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
                , "com.google.android.gms.cast.framework.action.STOP_CASTING"
                , "com.google.android.gms.cast.framework.action.FORWARD"});
        int[] compatActionIndices = {1, 2};
        // The checks below require at least two actions and both compact indices within 0 to
        // size-1. With these four actions, valid indices run from 0 to 3, so 1 and 2 pass.
        if (actions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        int size = actions.size();
        if (2 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    Integer.valueOf(2), Integer.valueOf(size)));
        }
        for (int i = 0; i < 2; i++) {
            int index = compatActionIndices[i];
            if (index < 0 || index >= size) {
                // The pre-decrement only changes the number shown in the message, which reports
                // size-1 as the highest valid index.
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index),
                        Integer.valueOf(--size)));
            }
        }
        // Copies are passed, so later changes to the local list or array do not reach the built
        // options.
        notificationOptions.setActions(new ArrayList<String>(actions), Arrays.copyOf(compatActionIndices, 2));
        // Tapping the notification opens ExpandedControlsActivity.
        notificationOptions.setTargetActivityClassName(ExpandedControlsActivity.class.getName());

        NotificationOptions notificationOptions2 = notificationOptions.build();

        ImagePicker imagePicker = new DefaultImagePicker();
        String activityName = ExpandedControlsActivity.class.getName();
        // MediaIntentReceiver handles the notification's action intents, and the same activity
        // also serves as the expanded controller.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setExpandedControllerActivityClassName(activityName).setImagePicker(imagePicker)
                .setNotificationOptions(notificationOptions2).build();

        LaunchOptions launchOptions = new LaunchOptions();
        // Restarts the receiver application when a session starts, even if it is already running.
        launchOptions.setRelaunchIfRunning(true);
        ArrayList<String> supportedNamespaces = new ArrayList<>();
        String appId = appContext.getString(R.string.chromecast_app_id);
        // Ending a session leaves the receiver application running, saved sessions are resumed,
        // and the reconnection service is enabled. The volume delta is the double value of the
        // float 0.05.
        return new CastOptions.Builder().setReceiverApplicationId(appId).setSupportedNamespaces(supportedNamespaces)
                .setStopReceiverApplicationWhenEndingSession(false).setLaunchOptions(launchOptions).setResumeSavedSession(true)
                .setCastMediaOptions(mediaOptions).setEnableReconnectionService(true)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    public static final class DefaultImagePicker extends ImagePicker {
        @Override
        public final WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
            // The hint type is read before the metadata check, so a null imageHints throws even
            // when there are no images.
            int type = imageHints.getType();
            if (mediaMetadata != null && mediaMetadata.hasImages()) {
                List images = mediaMetadata.getImages();
                // Use the second image for non-zero hint types when more than one is available.
                return (WebImage) (images.size() == 1 || type == 0 ? images.get(0) : images.get(1));
            }
            // Returns null when the metadata is null or has no images.
            return null;
        }
    }
}
