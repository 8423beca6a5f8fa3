// Stand-in for the MPEG-H settings view of Fraunhofer's MPEG-H SDK, whose UI part and native
// decoder no registry serves: a plain view that keeps the languages and the last OSD
// configuration it is given and shows or hides itself as its dialog. No audio scene is decoded.
package de.fraunhofer.iis.androidmpeghsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MPEGHControlUI extends FrameLayout {
    private final List<String> languages = new ArrayList<>();
    private String osdConfig;

    public MPEGHControlUI(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public MPEGHControlUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void init(ArrayList<String> languageStrings) {
        languages.clear();
        if (languageStrings != null) {
            languages.addAll(languageStrings);
        }
    }

    public void setOsdConfig(String osdConfig) {
        this.osdConfig = osdConfig;
    }

    public String getOsdConfig() {
        return osdConfig;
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
