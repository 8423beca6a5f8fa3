/*
 * A two-item checklist dialog, with the service terms at index 0 and the location terms at index
 * 1, whose ticks live in checked. onCreateDialog seeds checked from terms and locationTerms, so
 * those fields must be set before the dialog is created. onStart then replaces the button
 * handlers, so a tap no longer auto-dismisses. Agree posts one request per ticked item and hands
 * control to the listener without waiting for the answers.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;

import java.util.ArrayList;

import df.DialogUtils;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarLocationTerms;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarTerms;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import login.LoginManager;

/**
 * Asks for the luvstar service terms and the location terms. Each box starts as the server
 * reported it; Agree sends the user's agreement to the terms that are ticked (the terms the check
 * asks for, the location terms' agree call), then Agree and Cancel go to the listener.
 */
public class TermsDialog extends BaseDialog {

    public interface Listener {
        void onAgreeClick(BaseDialog dialog);

        void onCancelClick(BaseDialog dialog);
    }

    public Listener listener;
    public LuvStarTerms terms;
    public LuvStarLocationTerms locationTerms;

    public final boolean[] checked = new boolean[2];

    public boolean isAgreed() {
        return checked[0];
    }

    public boolean isAgreedForLocation() {
        return checked[1];
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        // A null terms or a null nested terms counts as not agreed, so the box starts unticked.
        checked[0] = terms != null && terms.terms != null && terms.terms.agreement;
        // A null locationTerms starts unticked; otherwise the box follows DL.
        checked[1] = locationTerms != null && locationTerms.DL;
        String[] items = new String[]{getString(R.string.luvstar_terms_service), getString(R.string.luvstar_terms_location)};
        return DialogUtils.dialogBuilder(requireContext())
                .setTitle(R.string.title_settings_terms_luvstar)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Keeping checked in step here is what isAgreed and isAgreedForLocation
                        // read when Agree is tapped.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.luvstar_btn_agree, null)
                .setNegativeButton(R.string.str_cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The buttons are set here so that the dialog closes only when the listener says so.
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog can be null when the fragment shows no dialog, and then there are no buttons
        // to wire.
        if (dialog == null) {
            return;
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            ArrayList<String> user = new ArrayList<>();
            user.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.USER_ID, LoginManager.getInstance().getUserId()));
            // Each ticked item sends its own POST with the user id query and no response listener.
            // An unticked item sends nothing, so this never withdraws an agreement.
            if (isAgreed()) agree(MetaData.Api.url(MetaData.Api.Type.TERMS, user));
            if (isAgreedForLocation()) agree(MetaData.Api.url(MetaData.Api.Type.LOCATION_TERMS_AGREEMENT, user));
            // The dialog stays open unless the listener dismisses it.
            if (listener != null) {
                listener.onAgreeClick(TermsDialog.this);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(TermsDialog.this);
            } else {
                dismiss();
            }
        });
    }

    private void agree(String url) {
        new RBARequest.Builder().setMethod(Request.Method.POST).setURL(url).setShouldCache(false).request(requireContext());
    }
}
