/*
 * Displays a copy of a barcode bitmap, rotated a quarter turn counterclockwise, in the activity's
 * left icon view. A null or recycled bitmap leaves the view as it was.
 */
package kr.co.raltalin.videoplayer

import android.graphics.Bitmap
import android.graphics.Matrix
import logging.Logger2

class BarcodeBitmapDisplayer(val activity: TicketBarcodeActivity) {
    fun showRotatedBitmap(bitmap: Bitmap?) {
        val target = activity.binding.leftIcon

        if(bitmap != null && !bitmap.isRecycled) {
            try {
                val width = bitmap.width
                val height = bitmap.height
                val matrix = Matrix().apply {
                    this.postRotate(-90F, (width/2).toFloat(), (height/2).toFloat())
                }

                // The copy is made with filtering on, and any failure while copying is logged
                // rather than thrown.
                target.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true))
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }
}
