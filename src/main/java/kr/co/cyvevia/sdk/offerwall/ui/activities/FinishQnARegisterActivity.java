/*
 * Shows the result of a submitted question. onCreate binds the views, passes the message from the
 * "responseResultMessage" extra to the main activity's showMessageOnUiThread, sets the toolbar as
 * action bar without a back arrow, and gives the confirm button a ConfirmClickListener. onDestroy
 * releases the ButterKnife bindings.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import callbacks.ConfirmClickListener;

import com.google.android.gms.internal.ads.a2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import kr.co.raltalin.videoplayer.R;

import api.ApiHolder;

/** @noinspection ALL*/
@SuppressLint("NonConstantResourceId")
public class FinishQnARegisterActivity extends AppCompatActivity
{
    public Unbinder unbinder;
    /**
     * Holds this same instance; it is passed as the context argument to showMessageOnUiThread.
     */
    public FinishQnARegisterActivity activity;

    @BindView(R.id.tb_finish_qna_register_title)
    public Toolbar toolbarActionMoreTitle;

    @BindView(R.id.btn_confirm_finish_qna_register)
    public Button btnConfirmFinishQnaRegister;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_qna_register);

        activity = this;
        unbinder = ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, and that null is then passed on
        // and logged.
        String responseResultMessage = getIntent().getStringExtra("responseResultMessage");

        // ApiHolder.mainActivity must already be set, otherwise this line throws before the
        // toolbar and button are set up.
        ApiHolder.mainActivity.showMessageOnUiThread(activity, responseResultMessage);
        a2.q(getClass().getName() + ":placement_uid=" + responseResultMessage);

        setSupportActionBar(toolbarActionMoreTitle);
        ActionBar ab = getSupportActionBar();
        // No up arrow is enabled and onOptionsItemSelected is not overridden, so the toolbar gives
        // no way back.
        if (ab != null)
        {
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        btnConfirmFinishQnaRegister.setOnClickListener(new ConfirmClickListener(this, 0));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Nulls the bound fields after the base class has finished tearing down the screen.
        if(unbinder != null)
        {
            unbinder.unbind();
            a2.q("ButterKnife unbinded successfully.");
        }
    }
}
