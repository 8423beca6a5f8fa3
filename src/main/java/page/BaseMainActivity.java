package page;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Screen made of a ComponentHolder and its PageView, which the subclass creates
 * (createComponent, createPageView). The page view gives the layout and fills it.
 */
public abstract class BaseMainActivity extends BaseActivity {

    public ComponentHolder componentHolder;

    public abstract ComponentHolder createComponent();

    public abstract PageView createPageView(ComponentHolder holder);

    public ComponentHolder obtainComponent(Bundle bundle) throws InstantiationException {
        ComponentHolder holder = createComponent();
        if (holder == null) {
            throw new InstantiationException("No component for " + getClass().getName());
        }
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overrideEnterTransition();
        try {
            componentHolder = obtainComponent(savedInstanceState);
            componentHolder.pageView = createPageView(componentHolder);
        } catch (InstantiationException e) {
            componentHolder = null;
        }
        super.onCreate(savedInstanceState);
        if (componentHolder == null) {
            finish();
        } else if (getLayoutId() == 0) {
            // A page view that builds its own views is set up here.
            initViews();
            onLoadData();
        }
    }

    @Override
    public int getLayoutId() {
        return componentHolder != null && componentHolder.pageView != null ? componentHolder.pageView.getLayoutId() : 0;
    }

    @Override
    public void initViews() {
        if (componentHolder != null && componentHolder.pageView != null) {
            componentHolder.pageView.initViews();
        }
    }

    @Override
    public void onLoadData() {
        if (componentHolder != null && componentHolder.pageView != null) {
            componentHolder.pageView.onLoadData();
        }
    }

    /** Called when the screen closes without releasing its component. */
    public void notifyFinishing() {
    }

    public void overrideEnterTransition() {
    }

    public void overrideExitTransition() {
    }

    @Override
    public void onFinishAnimation() {
        overrideExitTransition();
    }

    @Override
    public void onDestroy() {
        if (componentHolder != null) {
            componentHolder.release();
        }
        super.onDestroy();
    }
}
