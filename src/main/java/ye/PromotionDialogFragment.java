/*
 * A dialog whose body is an ImageView loaded with the promotion's image, with a Close button that
 * only dismisses it. The title is shown only when non-empty. promotion and title are plain fields,
 * not arguments, so they must be set before the dialog is created.
 */
package ye;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import image.ImageLoader;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.common.Promotion;

/**
 * A promotion popup: its image opens its link; Close dismisses it.
 */
public class PromotionDialogFragment extends DialogFragment {

    public int popupType;
    public String title;
    public Promotion promotion;

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        // With no promotion, the dialog shows an empty image and Close.
        if (promotion != null) {
            ImageLoader.load(image, promotion.image);
            // The image is clickable only when link_url is non-empty. A tap dismisses the dialog,
            // then opens the link with ACTION_VIEW.
            if (!TextUtils.isEmpty(promotion.link_url)) {
                image.setOnClickListener(v -> {
                    dismiss();
                    // link_url is read from the field at tap time, not when the dialog was built.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotion.link_url)));
                });
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle).setView(image)
                .setNegativeButton(R.string.str_close, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
