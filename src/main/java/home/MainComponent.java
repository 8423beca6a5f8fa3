package home;

import page.BaseMainActivity;
import page.ComponentHolder;

/**
 * Component of the main page (AVMainPage); its page view is a MainPagerController.
 */
public class MainComponent extends ComponentHolder {

    public MainComponent(BaseMainActivity activity) {
        super(activity);
    }
}
