/*
 * Barcode screen activity that supplies a barcode-specific component holder and page view to the
 * shared BaseMainActivity setup.
 */
package kr.co.raltalin.videoplayer.barcode;

import barcodeui.BarcodeComponentHolder;
import barcodeui.BarcodePageView;

import page.BaseMainActivity;
import page.ComponentHolder;
import page.PageView;

public class BarcodePage extends BaseMainActivity {

    @Override
    public final ComponentHolder createComponent() {
        return new BarcodeComponentHolder(this);
    }
    @Override
    public final PageView createPageView(ComponentHolder holder) {
        // The view is built from the componentHolder field; the holder argument is ignored.
        return new BarcodePageView(this.componentHolder);
    }

}
