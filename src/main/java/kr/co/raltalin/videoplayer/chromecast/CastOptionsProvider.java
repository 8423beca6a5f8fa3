package kr.co.raltalin.videoplayer.chromecast;

import a7.g_2;

import android.content.Context;

import b7.c_2;
import b7.e_2;
import b7.j_2;

import c7.b_2;
import c7.f_2;
import c7.r0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kr.co.raltalin.videoplayer.R;

public class CastOptionsProvider implements e_2 {

    @Override
    public c_2 getCastOptions(Context appContext) {
        f_2.a_2 notificationOptions = new f_2.a_2();
        // Order matters: compatActionIndices point into this list, so 1 and 2 pick toggle playback
        // and stop casting for the compact notification.
        List actions = Arrays.asList(new String[]{"com.google.android.gms.cast.framework.action.REWIND"
                , "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
                , "com.google.android.gms.cast.framework.action.STOP_CASTING"
                , "com.google.android.gms.cast.framework.action.FORWARD"});
        int[] compatActionIndices = {1, 2};
        // These checks throw only if the action list and the indices are edited so they no longer
        // agree.
        if (actions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        int size = actions.size();
        // At least two actions are needed because two compact indices are used.
        if (2 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    Integer.valueOf(2), Integer.valueOf(size)));
        }
        for (int i = 0; i < 2; i++) {
            int index = compatActionIndices[i];
            if (index < 0 || index >= size) {
                // --size makes the message show the last valid index, e.g. [0, 3] for four
                // actions.
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index),
                        Integer.valueOf(--size)));
            }
        }
        // Copies are stored, so later edits to actions or compatActionIndices do not change the
        // options.
        notificationOptions.b = new ArrayList<>(actions);
        notificationOptions.c = Arrays.copyOf(compatActionIndices, 2);
        notificationOptions.a = ExpandedControlsActivity.class.getName();

        f_2 notificationOptions2 = notificationOptions.a();
        new f_2.a_2().a();

        c7.c_2 imagePicker = new DefaultImagePicker();
        String activityName = ExpandedControlsActivity.class.getName();
        r0_2 imagePickerBinder = imagePicker.a;
        c7.a_2 mediaOptions = new c7.a_2("com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                activityName, imagePickerBinder, notificationOptions2, false, true);

        g_2 launchOptions = new g_2();
        launchOptions.M = true;
        ArrayList supportedNamespaces = new ArrayList<>();
        new g_2();
        String appId = appContext.getString(R.string.chromecast_app_id);
        // 0.05000000074505806 is the float 0.05 widened to double.
        return new c_2(appId, supportedNamespaces, false, launchOptions, true, mediaOptions, true,
                0.05000000074505806, false, false, false);
    }

    @Override
    public List<j_2> getAdditionalSessionProviders(Context context) {
        // No additional session providers are supplied.
        return null;
    }

    public static final class DefaultImagePicker extends c7.c_2 {
        @Override
        public final k7.a_2 b(a7.j_2 mediaMetadata, b_2 imageHints) {
            int type = imageHints.K;
            if (mediaMetadata != null && mediaMetadata.t()) {
                List images = mediaMetadata.K;
                // Use the second image for non-zero hint types when more than one is available.
                return (k7.a_2) (images.size() == 1 || type == 0 ? images.get(0) : images.get(1));
            }
            // Without usable metadata, no image is chosen.
            return null;
        }
    }
}
