/*
 * Shows a ticket code, carried as the last path segment of the launching intent's data URI, both
 * as a Code 128 barcode image and as the same characters split into groups of four in vertical
 * text. onCreate encodes the segment to a bit matrix, paints it into a bitmap and hands the result
 * to a BarcodeBitmapDisplayer, or hands it null on any failure. The window attributes are captured
 * once in onCreate and reused by setBrightness. setBrightness forces full brightness while the
 * screen is resumed and releases the override on pause, so onCreate must run before either
 * lifecycle call.
 */
package kr.co.raltalin.videoplayer

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import barcode.BarcodeBitmapStyle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.Code128Writer
import databinding.AbstractVerticalTextBinding
import java.util.EnumMap
import kr.co.raltalin.videoplayer.ticket.VerticalTextView
import logging.Logger

class TicketBarcodeActivity : AppCompatActivity() {
    lateinit var binding: AbstractVerticalTextBinding

    // window attributes used to override the screen brightness
    private lateinit var brightness: WindowManager.LayoutParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<AbstractVerticalTextBinding>(this, R.layout.activity_ticket_barcode)
        binding = b
        // This keeps the same attributes object the window returned, so setBrightness edits and
        // reassigns it instead of building new params.
        brightness = window.attributes

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
        // Any click the layout routes to this listener closes the screen.
        b.setClickListener { finish() }

        // Nothing is drawn when the intent has no data URI or the URI has no last path segment.
        intent?.data?.lastPathSegment?.let { barcode ->
            val width = resources.getDimensionPixelSize(R.dimen.dimen_1154)
            val height = resources.getDimensionPixelSize(R.dimen.dimen_326)
            // make the barcode margin to 0
            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hintMap[EncodeHintType.MARGIN] = 0
            val hints: MutableMap<EncodeHintType, *> = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            val barcodeFormat: BarcodeFormat = BarcodeFormat.CODE_128

            BarcodeBitmapDisplayer(this).let {
                // Encoding failures, such as characters Code 128 cannot represent, are logged and
                // leave the matrix null.
                val bitMatrix = try {
                    Code128Writer().encode(
                        barcode, barcodeFormat, width, height, hintMap
                    )
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
                try {
                    // render the bit matrix into a bitmap, dropping it on failure
                    val barcodeBitmap = run {
                        var bitmap: Bitmap? = null
                        try {
                            // A null matrix throws here; the catch below logs it and the block
                            // yields null, so the displayer is handed null.
                            val matrix = bitMatrix!!
                            val matrixWidth = matrix.width
                            val matrixHeight = matrix.height
                            val pixels = IntArray(matrixWidth * matrixHeight)
                            val style = BarcodeBitmapStyle.DEFAULT
                            val onColor = style.onColor
                            val offColor = style.offColor
                            val config = style.config
                            for (y in 0 until matrixHeight) {
                                // Pixels are stored row by row. For a 3-wide matrix, cell x=1, y=2
                                // lands at index 2*3+1 = 7, which matches the stride passed to
                                // setPixels.
                                val offset = y * matrixWidth
                                for (x in 0 until matrixWidth) {
                                    pixels[offset + x] = if (matrix.get(x, y)) onColor else offColor
                                }
                            }
                            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, config)
                            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
                        } catch (e: Exception) {
                            Logger.logException(e)
                            // A bitmap created before the failure is recycled so its pixel memory
                            // is released rather than shown half-filled.
                            if (bitmap != null && !bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                            bitmap = null
                        }
                        bitmap
                    }
                    it.showRotatedBitmap(barcodeBitmap)
                } catch (e: Exception) {
                    // A failure inside the displayer is logged, and the displayer is asked once
                    // more, this time with null.
                    Logger.logException(e)
                    it.showRotatedBitmap(null)
                }
            }
        }

        with(binding) {
            intent?.let { aIntent ->
                aIntent.data?.let { uri ->
                    uri.lastPathSegment?.let { barcodeStr ->
                        if (!TextUtils.isEmpty(barcodeStr)) {
                            // The code is split into four-character groups joined by five spaces,
                            // with any shorter tail appended last. A 10-character code gives count
                            // 2 and remain 2, so ABCDEFGHIJ becomes ABCD, EFGH and IJ separated by
                            // the gap.
                            val strSize = barcodeStr.length
                            val step = 4
                            val count = strSize / step
                            val remain = strSize % step
                            val resultBuilder = StringBuilder()
                            val charGap = "     "
                            for (i in 0 until count) {
                                var toIndex = i * step + step
                                if (toIndex > barcodeStr.length) {
                                    toIndex = barcodeStr.length
                                }
                                val sub = barcodeStr.substring(i * step, toIndex)
                                resultBuilder.append(sub)
                                if (i < count - 1) {
                                    resultBuilder.append(charGap)
                                }
                            }
                            // The tail is appended only when at least one full group was written,
                            // so a code shorter than four characters leaves the builder, and the
                            // displayed text, empty.
                            if (!TextUtils.isEmpty(resultBuilder.toString())) {
                                if (remain > 0) {
                                    resultBuilder.append(charGap)
                                    resultBuilder.append(barcodeStr.substring(strSize - remain, strSize))
                                }
                            }
                            verticalText.text = resultBuilder
                            // The grouped text is drawn rotated, reading from bottom to top.
                            verticalText.setVerticalDirection(VerticalTextView.Direction.DOWN_TO_UP)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        setBrightness(false)
    }

    override fun onResume() {
        super.onResume()
        // Brightness is forced to full whenever the screen is resumed and released again in
        // onPause.
        setBrightness(true)
    }

    private fun setBrightness(bright: Boolean) {
        runCatching {
            // apply mutates the captured attributes, and the reassignment pushes them to the
            // window. BRIGHTNESS_OVERRIDE_NONE hands control back to the user's setting, and any
            // failure is only logged.
            window.attributes = brightness.apply {
                screenBrightness = if (bright) {
                    WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                } else {
                    WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                }
            }
        }.onFailure {
            Logger.logThrowable(it)
        }
    }
}
