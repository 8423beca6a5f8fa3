/*
 * Serves as the main activity, building a MainComponent holder and a MainPagerController page on
 * top of BaseMainActivity. While alive, it registers a package added/removed receiver on the
 * application context and tries to unregister it in both finish and onDestroy. Fade transitions
 * apply only when the runtime class is exactly AVMainPage. notifyFinishing sets a flag that makes
 * the next finish skip releasing the component holder.
 */
package kr.co.raltalin.videoplayer.main;

import android.content.IntentFilter;
import android.os.Bundle;

import kr.co.cyvevia.sdk.offerwall.core.events.PackageReceiver;

import page.BaseMainActivity;
import page.ComponentHolder;
import page.PageView;

import home.MainPagerController;
import home.MainComponent;

public class AVMainPage extends BaseMainActivity
{

    /**
     * Registered on the application context, so it outlives this activity unless it is explicitly
     * unregistered.
     */
    public PackageReceiver packageReceiver = null;

    /**
     * Set by notifyFinishing; while true, finish skips holder.release(), and finish always resets
     * it to false.
     */
    public boolean finishing;

    @Override
    public final void finish()
    {

        ComponentHolder holder = componentHolder;
        if (holder != null && !finishing) {
            holder.release();
        }
        finishing = false;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after a failed registration; the exception is ignored.
            getApplicationContext().unregisterReceiver(packageReceiver);
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    public final ComponentHolder createComponent() {
        return new MainComponent(this);
    }

    @Override
    public final PageView createPageView(ComponentHolder holder)
    {
        return new MainPagerController(holder);
    }

    @Override
    public final ComponentHolder obtainComponent(Bundle bundle)
            throws InstantiationException
    {
        return super.obtainComponent(bundle);
    }

    @Override
    public final void notifyFinishing()
    {
        finishing = true;
    }

    @Override
    public final void onLoadData() {
        super.onLoadData();
    }

    @Override
    public final void overrideEnterTransition() {
        // An exact class match, so subclasses fall through to the base transitions.
        if (getClass().equals(AVMainPage.class)) {
            overridePendingTransition(kr.co.raltalin.videoplayer.R.anim.fade_in, kr.co.raltalin.videoplayer.R.anim.fade_out);
            return;
        }
        super.overrideEnterTransition();
    }

    @Override
    public final void overrideExitTransition() {
        if (getClass().equals(AVMainPage.class)) {
            overridePendingTransition(kr.co.raltalin.videoplayer.R.anim.fade_in, kr.co.raltalin.videoplayer.R.anim.fade_out);
            return;
        }
        super.overrideExitTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // Registers at most once per instance. The "package" data scheme is required because
            // package broadcasts carry a package: URI, and without it the filter would not match.
            if (packageReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                packageReceiver = new PackageReceiver();
                getApplicationContext().registerReceiver(packageReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy()
    {
        // Already unregistered if finish() ran; the resulting exception is ignored.
        try {
            getApplicationContext().unregisterReceiver(packageReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
