/*
 * Holds a main-looper Handler, a nullable scheduled executor and a nullable decode task, which is
 * a Runnable that keeps its decoded Bitmap in a field.
 */
package app.util

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledThreadPoolExecutor

class PreviewLoader {
    val mainHandler = Handler(Looper.getMainLooper())
    var executor: ScheduledThreadPoolExecutor? = null
    var decodeTask: DecodeTask? = null

    abstract class DecodeTask : Runnable {
        var bitmap: Bitmap? = null
    }
}
