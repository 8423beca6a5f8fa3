package barcode

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Colours and pixel format a barcode bit matrix is drawn with: set modules in onColor, empty ones
 * in offColor.
 */
enum class BarcodeBitmapStyle(val onColor: Int, val offColor: Int, val config: Bitmap.Config) {
    DEFAULT(Color.BLACK, Color.WHITE, Bitmap.Config.ARGB_8888)
}
