package kr.co.raltalin.videoplayer.my.media;

import page.BaseMainActivity;
import page.ComponentHolder;
import page.PageView;

import mymedia.MyMediaModel;
import mymedia.MyMediaPresenter;

/**
 * Page that supplies a MyMediaModel from createComponent and wraps any given holder in a
 * MyMediaPresenter.
 */
public class MyMediaPage extends BaseMainActivity {

    @Override
    public final ComponentHolder createComponent() {
        return new MyMediaModel(this);
    }

    @Override
    public final PageView createPageView(ComponentHolder holder) {
        return new MyMediaPresenter(holder);
    }

}
