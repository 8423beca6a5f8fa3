package barcodeui;

import page.BaseMainActivity;
import page.ComponentHolder;

/**
 * Parts of the barcode screen.
 */
public class BarcodeComponentHolder extends ComponentHolder {
    public BarcodeComponentHolder(BaseMainActivity activity) {
        super(activity);
    }
}
