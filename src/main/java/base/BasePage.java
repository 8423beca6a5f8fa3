package base;

import android.os.Bundle;

/**
 * A page of the older screens: a BaseActivity with its own enter and exit transitions.
 */
public class BasePage extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterTransition();
    }

    @Override
    public void onFinishAnimation() {
        exitTransition();
    }

    public void enterTransition() {
    }

    public void exitTransition() {
    }
}
