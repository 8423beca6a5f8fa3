package barcodeui;

import page.ComponentHolder;
import page.PageView;

/**
 * View side of the barcode screen.
 */
public class BarcodePageView extends PageView {
    public BarcodePageView(ComponentHolder holder) {
        super(holder);
    }
}
