/*
 * Implements Unbinder for ActionMoreActivity. The constructor looks up four views by id in the
 * given root view and stores them in the activity's public fields. unbind nulls those fields and
 * its own target, and a second call throws.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * @noinspection ALL
 */
public class ActionMoreActivity_ViewBinding implements Unbinder
{
    public ActionMoreActivity target;

    public ActionMoreActivity_ViewBinding(ActionMoreActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.toolbarActionMoreTitle = Utils.findRequiredViewAsType(source, R.id.tb_action_bar_more_title, "field 'toolbarActionMoreTitle'", Toolbar.class);
        target.tlActionMoreMenu = Utils.findRequiredViewAsType(source, R.id.tl_action_more_menu, "field 'tlActionMoreMenu'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_action_more_menu, "field 'viewPager'", ViewPager.class);
        target.tvHistoryDateLimit = Utils.findRequiredViewAsType(source, R.id.tv_history_date_limit, "field 'tvHistoryDateLimit'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        ActionMoreActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear the fields of an activity no
        // longer tracked.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above.
        this.target = null;

        target.toolbarActionMoreTitle = null;
        target.tlActionMoreMenu = null;
        target.viewPager = null;
        target.tvHistoryDateLimit = null;
    }
}
