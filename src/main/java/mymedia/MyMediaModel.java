package mymedia;

import page.BaseMainActivity;
import page.ComponentHolder;

/**
 * Component of the my-media page.
 */
public class MyMediaModel extends ComponentHolder {

    public MyMediaModel(BaseMainActivity activity) {
        super(activity);
    }
}
