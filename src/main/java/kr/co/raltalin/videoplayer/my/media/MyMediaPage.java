package kr.co.raltalin.videoplayer.my.media;

import base.BaseMainActivity;
import base.ComponentHolder;
import base.PageView;

import mymedia.MyMediaModel;
import mymedia.MyMediaPresenter;

/**
 * Page that supplies a MyMediaModel from createModel and wraps any given holder in a
 * MyMediaPresenter.
 */
public class MyMediaPage extends BaseMainActivity {

    @Override
    public final ComponentHolder createModel() {
        final MyMediaModel model = new MyMediaModel(this);
        return model;
    }

    @Override
    public final PageView createPresenter(ComponentHolder holder) {
        final MyMediaPresenter presenter = new MyMediaPresenter(holder);
        return presenter;
    }

}
