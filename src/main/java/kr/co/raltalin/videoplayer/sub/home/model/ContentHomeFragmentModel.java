/*
 * Pairs a content-home tab description with a weakly held Fragment showing it. Tab fields are
 * copied from a clone of the given info when the model is built. The Fragment is attached through
 * setFragment and read back through getFragment, either of which can yield null once the Fragment
 * is collected.
 */
package kr.co.raltalin.videoplayer.sub.home.model;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeTabInfo;

public class ContentHomeFragmentModel extends ContentHomeTabInfo {
    /**
     * Stays null until a non-null Fragment is set; a null argument to setFragment returns it to
     * null.
     */
    private WeakReference<Fragment> fragment;

    public ContentHomeFragmentModel(ContentHomeTabInfo ContentHomeTabInfo) {
        // With a null source the object is still built, leaving all inherited fields at their
        // defaults.
        if (ContentHomeTabInfo == null) {
            return;
        }

        // Fields are read from the clone rather than from the argument itself.
        ContentHomeTabInfo mContentHomeTabInfo = ContentHomeTabInfo.clone();
        name               = mContentHomeTabInfo.name;
        id                 = mContentHomeTabInfo.id;
        supported_platform = mContentHomeTabInfo.supported_platform;
        item_style         = mContentHomeTabInfo.item_style;
        content            = mContentHomeTabInfo.content;
        log                = mContentHomeTabInfo.log;
    }

    public Fragment getFragment() {
        // Null here means nothing was ever attached, while a null from get() means the Fragment
        // was collected.
        if (fragment == null) {
            return null;
        }
        return fragment.get();
    }

    public Fragment setFragment(Fragment fragment) {
        // Any earlier reference is cleared and discarded before the new one is stored.
        if (this.fragment != null) {
            if (this.fragment.get() != null) {
                this.fragment.clear();
            }
            this.fragment = null;
        }

        if (fragment == null) {
            return null;
        }
        this.fragment = new WeakReference<Fragment>(fragment);
        return fragment;
    }


    public ContentHomeTabInfo cloneContentHomeTabInfo() {
        return super.clone();
    }
}
