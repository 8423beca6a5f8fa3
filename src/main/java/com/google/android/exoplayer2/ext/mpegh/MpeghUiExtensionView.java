/*
 * Sets up the MPEG-H control UI inside an activity and keeps it updated with OSD configs. The
 * constructor inflates the control layout into the dialog group and, when an overlay group is
 * given, adds a hidden toggle button to it. It then registers itself as the OSD listener on the
 * shared MpeghUiCommandHelper. Each OSD XML string that arrives through onMpeghUiOsdAvailable is
 * posted to the activity's UI thread, where processOsdConfig reveals the button and hands the XML
 * to the MPEGHControlUI widget. Without a dialog group nothing is built or registered.
 */
package com.google.android.exoplayer2.ext.mpegh;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.fraunhofer.iis.androidmpeghsdk.ui.MPEGHControlUI;
import de.fraunhofer.iis.androidmpeghsdk.ui.MpeghUiCommandHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.appcompat.view.ContextThemeWrapper;

import kr.co.raltalin.videoplayer.R;

public class MpeghUiExtensionView implements MpeghUiCommandHelper.MpeghUiOsdListener {

  private static final String TAG = "MpeghUiExtensionView";
  private Button openDialogButton = null;
  /**
   * Held weakly, so this view does not keep the activity alive; once the activity is collected,
   * OSD callbacks are dropped.
   */
  private final WeakReference<Activity> mActivity;
  private MPEGHControlUI mpeghui = null;

  public MpeghUiExtensionView(
      final Activity activity,
      final ViewGroup overlayViewGroup,
      final ViewGroup dialogViewGroup,
      final ArrayList<String> languageStrings
  ) {
    // The base context is used both for inflating the layout and for locating the app's files
    // directory.
    Context context = activity.getBaseContext();
    mActivity = new WeakReference<>(activity);
    init(context, overlayViewGroup, dialogViewGroup, languageStrings);
  }

  /**
   * Forwards a new OSD config to the given view, which then processes it.
   *
   * @param mpeghUiExtensionView the view receiving the OSD config
   * @param xmlOsdString the OSD config as XML
   */
  public static void forwardOsdConfig(MpeghUiExtensionView mpeghUiExtensionView, String xmlOsdString) {
    mpeghUiExtensionView.processOsdConfig(xmlOsdString);
  }

  private void init(
      Context context,
      ViewGroup overlayViewGroup,
      ViewGroup dialogViewGroup,
      ArrayList<String> languageStrings
  ) {
    // With no dialog group, init returns early: mpeghui and the button stay null and no OSD
    // listener is registered.
    if (dialogViewGroup == null) {
      return;
    }

    // The persistence dump is stored in the app's private files directory.
    MpeghSettings.setPersistenceDumpPath(context.getFilesDir() + "/persistence.dump");

    View viewMpeghExtension = null;
    if (overlayViewGroup != null) {
      final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat);
      openDialogButton = new Button(contextThemeWrapper);

      openDialogButton.setText("<<H>>");
      // The button starts hidden and is only shown by processOsdConfig once the first OSD config
      // arrives.
      openDialogButton.setVisibility(View.GONE);
      // A click keeps the dialog group's visibility, the button's alpha (0.5 while open, 1.0 while
      // closed) and the control's dialog state in step.
      openDialogButton.setOnClickListener(v -> {
        if (dialogViewGroup.getVisibility() == View.VISIBLE) {
          dialogViewGroup.setVisibility(View.GONE);
          v.setAlpha(1.0f);
          mpeghui.hideDialog();
        } else {
          dialogViewGroup.setVisibility(View.VISIBLE);
          v.setAlpha(.5f);
          mpeghui.showDialog();
        }
      });

      overlayViewGroup.addView(openDialogButton);
    }

    if (overlayViewGroup == null) {
      // Because attachToRoot is true, inflate returns dialogViewGroup itself, so the findViewById
      // below searches the whole group.
      viewMpeghExtension = LayoutInflater.from(context).inflate(
          R.layout.mpeghui_dialog_layout, dialogViewGroup, true);
    } else {
      viewMpeghExtension = LayoutInflater.from(context).inflate(
          R.layout.mpeghui_dialog_layout, dialogViewGroup, true);
    }

    MpeghUiCommandHelper.getInstance().setMpeghUiOsdListener(this);

    mpeghui = (MPEGHControlUI) viewMpeghExtension.findViewById(R.id.MPEGHSettingsUI);

    mpeghui.init(languageStrings);

    ViewGroup.MarginLayoutParams marginParams =
        (ViewGroup.MarginLayoutParams) mpeghui.getLayoutParams();
    // setMargins takes pixels, so these margins do not scale with screen density.
    marginParams.setMargins(10, 10, 10, 100);
    mpeghui.setLayoutParams(marginParams);

    //Without overlayViewGroup present the UI is always in open State
    if (overlayViewGroup == null) {
      dialogViewGroup.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Makes the MPEG-H UI button visible and feeds the MPEG-H UI dialog with the new OSD config.
   *
   * @param newOsdConfig The Osd gets updated with the current new Osd Config
   */
  private void processOsdConfig(String newOsdConfig) {
    if (openDialogButton != null) {
      openDialogButton.setVisibility(View.VISIBLE);
    }
    mpeghui.setOsdConfig(newOsdConfig);
  }

  public boolean isShowingDialog() {
    if (mpeghui != null) {
      return mpeghui.isShowingDialog();
    } else {
      return false;
    }
  }

  @Override
  public void onMpeghUiOsdAvailable(String osd) {
    // The OSD config is applied on the UI thread of the activity.
    Activity activity = mActivity.get();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(() -> processOsdConfig(osd));
  }

  /**
   * Unlike the button click, this only switches the control's dialog; it leaves dialogViewGroup
   * visibility and button alpha unchanged.
   */
  public void toggleMpeghUi() {
    if (mpeghui != null) {
      if (mpeghui.isShowingDialog()) {
        mpeghui.hideDialog();
      } else {
        mpeghui.showDialog();
      }
    }
  }
}
