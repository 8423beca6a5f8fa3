package contentpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import image.ImageLoader;
import kr.co.raltalin.videoplayer.R;

/**
 * Base of the content screens: a title bar (page title and icon), a tab bar and a content area
 * (R.id.content). On create the launch link becomes launchParams (createModel), loadEditorPick
 * prepares the page and setupContent fills it.
 */
public abstract class BaseContentActivity<T extends ContentModel> extends BaseActivity {

    public T launchParams;

    public abstract T createModel();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchParams = createModel();
        if (launchParams != null) {
            launchParams.setUri(getIntent().getData());
        }
        loadEditorPick();
        setupContent(savedInstanceState);
    }

    public void loadEditorPick() {
    }

    public void setupContent(Bundle savedInstanceState) {
        TextView titleView = findViewById(R.id.base_content_title);
        if (titleView != null) {
            titleView.setText(getPageTitle());
        }
        ImageView iconView = findViewById(R.id.base_content_icon);
        String iconUrl = getIconUrl();
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            ImageLoader.load(iconView, iconUrl);
        }
    }

    public String getPageTitle() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }
}
