/*
 * Wraps one brand-home tab description in a model that can also point at the Fragment showing that
 * tab. The constructor copies the tab fields out of a clone of the given info. setFragment and
 * getFragment hold that Fragment only through a WeakReference, so the model does not keep it from
 * being collected.
 */
package kr.co.raltalin.videoplayer.sub.home.model;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import kr.co.raltalin.videoplayer.network.datatype.sub.BrandHomeTabInfo;

public class BrandHomeFragmentModel extends BrandHomeTabInfo {
    /**
     * Null until setFragment receives a non-null Fragment; each later call drops it before any new
     * reference is made.
     */
    private WeakReference<Fragment> fragment;

    public BrandHomeFragmentModel(BrandHomeTabInfo BrandHomeTabInfo) {
        // A null source still builds the object, with every inherited field left at its default.
        if (BrandHomeTabInfo == null) {
            return;
        }

        BrandHomeTabInfo mBrandHomeTabInfo = BrandHomeTabInfo.clone();
        name               = mBrandHomeTabInfo.name;
        id                 = mBrandHomeTabInfo.id;
        supported_platform = mBrandHomeTabInfo.supported_platform;
        header             = mBrandHomeTabInfo.header;
        content            = mBrandHomeTabInfo.content;
        sections           = mBrandHomeTabInfo.sections;
        log                = mBrandHomeTabInfo.log;
    }

    public Fragment getFragment() {
        // Returns null both when nothing was set and when the Fragment has already been collected.
        if (fragment == null) {
            return null;
        }
        return fragment.get();
    }

    public Fragment setFragment(Fragment fragment) {
        // Clears and drops any earlier reference first, so calling this with null detaches the
        // current Fragment.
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
        // Returns its own argument, or null for null input, so callers can chain on the result.
        return fragment;
    }


    public BrandHomeTabInfo cloneBrandHomeTabInfo() {
        return super.clone();
    }
}
