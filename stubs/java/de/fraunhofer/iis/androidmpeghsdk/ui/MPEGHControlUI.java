// Stand-in for the MPEG-H settings view of Fraunhofer's MPEG-H SDK, whose UI part and native
// decoder no registry serves: a plain view that shows or hides itself as its dialog. No audio
// scene is decoded, so the languages and OSD configuration it is given go unused.
package de.fraunhofer.iis.androidmpeghsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class MPEGHControlUI extends FrameLayout {
    public MPEGHControlUI(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public MPEGHControlUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void init(ArrayList<String> languageStrings) {
    }

    public void setOsdConfig(String osdConfig) {
    }

    public boolean isShowingDialog() {
        return getVisibility() == View.VISIBLE;
    }

    public void showDialog() {
        setVisibility(View.VISIBLE);
    }

    public void hideDialog() {
        setVisibility(View.GONE);
    }
}
