/*
 * Binds the multi-audio picker layout's twenty-one child views by resource id into final fields,
 * so callers reach each view without looking it up again. The static bind method looks each id up
 * in a fixed order under the given root. It hands the results to the private constructor, which
 * only stores them. The picker has one close button and four mode rows (normal, field, commentary,
 * English), and each row has the same five views. A layout lacking any one of them makes bind
 * throw instead of returning a partly filled binding.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.raltalin.videoplayer.R;

/**
 * View binding of layout_ma_picker (the multi-audio mode picker): the close button and the four
 * mode rows (button, dim cover, check mark, description and mode label each).
 */
public final class MultiAudioPickerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout there; the cast runs only after every
     * child lookup has succeeded, so a root of another view class fails with ClassCastException at
     * that point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView maCloseBtn;

    /**
     * Each of the four mode rows has the same five fields in the same order: the row layout, its
     * dim cover view, the check mark, the description text and the mode label.
     */
    @NonNull
    public final ConstraintLayout maNormalBtn;

    @NonNull
    public final View maNormalBtnDim;

    @NonNull
    public final ImageView maNormalCheck;

    @NonNull
    public final TextView maNormalDescText;

    @NonNull
    public final TextView maNormalModeText;

    @NonNull
    public final ConstraintLayout maFieldBtn;

    @NonNull
    public final View maFieldBtnDim;

    @NonNull
    public final ImageView maFieldCheck;

    @NonNull
    public final TextView maFieldDescText;

    @NonNull
    public final TextView maFieldModeText;

    @NonNull
    public final ConstraintLayout maCommentaryBtn;

    @NonNull
    public final View maCommentaryBtnDim;

    @NonNull
    public final ImageView maCommentaryCheck;

    @NonNull
    public final TextView maCommentaryDescText;

    @NonNull
    public final TextView maCommentaryModeText;

    @NonNull
    public final ConstraintLayout maEnglishBtn;

    @NonNull
    public final View maEnglishBtnDim;

    @NonNull
    public final ImageView maEnglishCheck;

    @NonNull
    public final TextView maEnglishDescText;

    @NonNull
    public final TextView maEnglishModeText;

    /**
     * Private, so bind is the only way to build a binding. The parameter order must match the
     * argument order in bind's return statement. Several neighbours share a type (the description
     * and mode label are both TextView), so swapping two of them would still compile but would
     * store each view in the other's field.
     */
    private MultiAudioPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView maCloseBtn,
            @NonNull ConstraintLayout maNormalBtn,
            @NonNull View maNormalBtnDim,
            @NonNull ImageView maNormalCheck,
            @NonNull TextView maNormalDescText,
            @NonNull TextView maNormalModeText,
            @NonNull ConstraintLayout maFieldBtn,
            @NonNull View maFieldBtnDim,
            @NonNull ImageView maFieldCheck,
            @NonNull TextView maFieldDescText,
            @NonNull TextView maFieldModeText,
            @NonNull ConstraintLayout maCommentaryBtn,
            @NonNull View maCommentaryBtnDim,
            @NonNull ImageView maCommentaryCheck,
            @NonNull TextView maCommentaryDescText,
            @NonNull TextView maCommentaryModeText,
            @NonNull ConstraintLayout maEnglishBtn,
            @NonNull View maEnglishBtnDim,
            @NonNull ImageView maEnglishCheck,
            @NonNull TextView maEnglishDescText,
            @NonNull TextView maEnglishModeText) {
        this.rootView = rootView;
        this.maCloseBtn = maCloseBtn;
        this.maNormalBtn = maNormalBtn;
        this.maNormalBtnDim = maNormalBtnDim;
        this.maNormalCheck = maNormalCheck;
        this.maNormalDescText = maNormalDescText;
        this.maNormalModeText = maNormalModeText;
        this.maFieldBtn = maFieldBtn;
        this.maFieldBtnDim = maFieldBtnDim;
        this.maFieldCheck = maFieldCheck;
        this.maFieldDescText = maFieldDescText;
        this.maFieldModeText = maFieldModeText;
        this.maCommentaryBtn = maCommentaryBtn;
        this.maCommentaryBtnDim = maCommentaryBtnDim;
        this.maCommentaryCheck = maCommentaryCheck;
        this.maCommentaryDescText = maCommentaryDescText;
        this.maCommentaryModeText = maCommentaryModeText;
        this.maEnglishBtn = maEnglishBtn;
        this.maEnglishBtnDim = maEnglishBtnDim;
        this.maEnglishCheck = maEnglishCheck;
        this.maEnglishDescText = maEnglishDescText;
        this.maEnglishModeText = maEnglishModeText;
    }

    /**
     * Returns the stored root, which is the same view that was given to bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds the inflated picker; a layout missing one of the views fails with its id. */
    @NonNull
    public static MultiAudioPickerBinding bind(@NonNull View rootView) {
        // The zero is never read: the first statement in the labelled block assigns a real id
        // before any break can happen, so the error message always names an actual resource.
        int id = 0;
        // Any break leaves this block and skips the return, so control reaches the throw below
        // with id still holding the lookup that failed. For example, if ma_field_check is absent,
        // the first eight lookups succeed, id is set to ma_field_check, the ninth lookup returns
        // null, and the exception names that id.
        missingId:
        {
            id = R.id.ma_close_btn;
            // findChildViewById searches the root's subtree for the id. The result's type is
            // inferred from the variable, so a view of another class found under the id fails with
            // ClassCastException here rather than taking the null path.
            ImageView maCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (maCloseBtn == null) break missingId;
            id = R.id.ma_normal_btn;
            ConstraintLayout maNormalBtn = ViewBindings.findChildViewById(rootView, id);
            if (maNormalBtn == null) break missingId;
            id = R.id.ma_normal_btn_dim;
            View maNormalBtnDim = ViewBindings.findChildViewById(rootView, id);
            if (maNormalBtnDim == null) break missingId;
            id = R.id.ma_normal_check;
            ImageView maNormalCheck = ViewBindings.findChildViewById(rootView, id);
            if (maNormalCheck == null) break missingId;
            id = R.id.ma_normal_desc_text;
            TextView maNormalDescText = ViewBindings.findChildViewById(rootView, id);
            if (maNormalDescText == null) break missingId;
            id = R.id.ma_normal_mode_text;
            TextView maNormalModeText = ViewBindings.findChildViewById(rootView, id);
            if (maNormalModeText == null) break missingId;
            id = R.id.ma_field_btn;
            ConstraintLayout maFieldBtn = ViewBindings.findChildViewById(rootView, id);
            if (maFieldBtn == null) break missingId;
            id = R.id.ma_field_btn_dim;
            View maFieldBtnDim = ViewBindings.findChildViewById(rootView, id);
            if (maFieldBtnDim == null) break missingId;
            id = R.id.ma_field_check;
            ImageView maFieldCheck = ViewBindings.findChildViewById(rootView, id);
            if (maFieldCheck == null) break missingId;
            id = R.id.ma_field_desc_text;
            TextView maFieldDescText = ViewBindings.findChildViewById(rootView, id);
            if (maFieldDescText == null) break missingId;
            id = R.id.ma_field_mode_text;
            TextView maFieldModeText = ViewBindings.findChildViewById(rootView, id);
            if (maFieldModeText == null) break missingId;
            id = R.id.ma_commentary_btn;
            ConstraintLayout maCommentaryBtn = ViewBindings.findChildViewById(rootView, id);
            if (maCommentaryBtn == null) break missingId;
            id = R.id.ma_commentary_btn_dim;
            View maCommentaryBtnDim = ViewBindings.findChildViewById(rootView, id);
            if (maCommentaryBtnDim == null) break missingId;
            id = R.id.ma_commentary_check;
            ImageView maCommentaryCheck = ViewBindings.findChildViewById(rootView, id);
            if (maCommentaryCheck == null) break missingId;
            id = R.id.ma_commentary_desc_text;
            TextView maCommentaryDescText = ViewBindings.findChildViewById(rootView, id);
            if (maCommentaryDescText == null) break missingId;
            id = R.id.ma_commentary_mode_text;
            TextView maCommentaryModeText = ViewBindings.findChildViewById(rootView, id);
            if (maCommentaryModeText == null) break missingId;
            id = R.id.ma_english_btn;
            ConstraintLayout maEnglishBtn = ViewBindings.findChildViewById(rootView, id);
            if (maEnglishBtn == null) break missingId;
            id = R.id.ma_english_btn_dim;
            View maEnglishBtnDim = ViewBindings.findChildViewById(rootView, id);
            if (maEnglishBtnDim == null) break missingId;
            id = R.id.ma_english_check;
            ImageView maEnglishCheck = ViewBindings.findChildViewById(rootView, id);
            if (maEnglishCheck == null) break missingId;
            id = R.id.ma_english_desc_text;
            TextView maEnglishDescText = ViewBindings.findChildViewById(rootView, id);
            if (maEnglishDescText == null) break missingId;
            id = R.id.ma_english_mode_text;
            TextView maEnglishModeText = ViewBindings.findChildViewById(rootView, id);
            if (maEnglishModeText == null) break missingId;
            // Reached only when all twenty-one lookups returned views; the arguments are passed in
            // the constructor's parameter order.
            return new MultiAudioPickerBinding((ConstraintLayout) rootView, maCloseBtn, maNormalBtn, maNormalBtnDim, maNormalCheck, maNormalDescText, maNormalModeText, maFieldBtn, maFieldBtnDim, maFieldCheck, maFieldDescText, maFieldModeText, maCommentaryBtn, maCommentaryBtnDim, maCommentaryCheck, maCommentaryDescText, maCommentaryModeText, maEnglishBtn, maEnglishBtnDim, maEnglishCheck, maEnglishDescText, maEnglishModeText);
        }
        // Reached only through a break; getResourceName turns the failing numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
