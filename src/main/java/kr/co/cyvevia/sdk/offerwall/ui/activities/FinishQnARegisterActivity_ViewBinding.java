/*
 * Implements Unbinder for FinishQnARegisterActivity. The constructor looks up the confirm button
 * and toolbar by id in the given root view. unbind nulls both fields and its target, and a second
 * call throws.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

/**
 * @noinspection ALL
 */
public class FinishQnARegisterActivity_ViewBinding implements Unbinder
{
    public FinishQnARegisterActivity target;

    public FinishQnARegisterActivity_ViewBinding(FinishQnARegisterActivity target, View source)
    {
        this.target = target;

        // Throws if either id is missing from the layout or the view has another type.
        target.btnConfirmFinishQnaRegister = Utils.findRequiredViewAsType(source, R.id.btn_confirm_finish_qna_register, "field 'btnConfirmFinishQnaRegister'", Button.class);
        target.toolbarActionMoreTitle = Utils.findRequiredViewAsType(source, R.id.tb_finish_qna_register_title, "field 'toolbarActionMoreTitle'", Toolbar.class);
    }

    @Override
    public final void unbind()
    {
        FinishQnARegisterActivity target = this.target;
        // The check makes a repeated unbind fail instead of clearing fields on an activity it no
        // longer tracks.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirmFinishQnaRegister = null;
        target.toolbarActionMoreTitle = null;
    }
}
