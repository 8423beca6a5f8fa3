package pickpage;

import androidx.fragment.app.FragmentManager;

import contentpage.ContentModel;
import contenthome.TabAdapter;

/**
 * The editor-pick pages, one a tab, as the content home shows them.
 */
public class EditorPickPagerAdapter extends TabAdapter {

    public ContentModel launchParams;

    public EditorPickPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
