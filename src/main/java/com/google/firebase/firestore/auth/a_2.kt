package com.google.firebase.firestore.auth

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.d_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.messaging.FcmBroadcastProcessor
import app.callback.ResultCallback
import errors.TaskException
import events.EventSource
import java.lang.reflect.Constructor
import kotlin.math.abs
import kotlin.math.pow
import kr.co.raltalin.videoplayer.AgeCheckWebActivity
import kr.co.raltalin.videoplayer.MyBadgeActivity
import kr.co.raltalin.videoplayer.MyVodActivity
import kr.co.raltalin.videoplayer.TicketBarcodeActivity
import kr.co.raltalin.videoplayer.TutorialActivity
import kr.co.raltalin.videoplayer.ui.end.activity.ProgramHomeActivity
import store.EventStoreSchema

/**
 * Implements many single-method interfaces, and most methods branch on kind. In each method, a
 * kind not named there falls through to that method's final default.
 */
class a_2(val kind :Int ):Continuation<Any?, Any?>, OnApplyWindowInsetsListener, SwipeRefreshLayout.e_2, ResultCallback, d_2.a_2, EventSource.Notifier, r.a_2, EventStoreSchema.Function<Any?, Any?>, ListenerSet.Event<Player.Listener>, Bundleable.Creator<Bundleable>,DrmSessionManager.DrmSessionReference,DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory ,
    Id3Decoder.FramePredicate {
    /**
     * Kind 7 treats value as a nullable cause and always throws. Every other kind requires a
     * Cursor.
     */
    override fun apply(value: Any?): Any? {
        if(7==kind){
            val  maybeToken = value as Throwable?
            EventStoreSchema.FORMAT

            throw  TaskException("Timed out while trying to open db.", maybeToken)
        }
        // Concatenates the blob of every row into one array
        val  x = value as Cursor
        EventStoreSchema.FORMAT
        // First pass collects the blob in column 0 of each row and sums their sizes, so the result
        // is allocated once. Blobs of 3 and 5 bytes give an 8-byte array, with the second copied
        // at offset 3. An empty cursor yields an empty array.
        val  o =  ArrayList<ByteArray>()
        var i= 0;
        while (x.moveToNext()) {
            val byteArray =x.getBlob(0)
            o.add(byteArray)
            i += byteArray.size;
        }
        val bArr2 = ByteArray(i)
        var offset = 0;
        for (index in 0 until o.size) {
            val bArr3 = o[index];
            System.arraycopy(bArr3, 0, bArr2, offset, bArr3.size);
            offset += bArr3.size;
        }
        return  bArr2
    }

    /**
     * Kind 3 forwards timeline to onEvent. Every other kind calls onReset. A null listener throws.
     */
    override fun notifyListener(event: EventSource.Listener?, timeline: EventSource?, reason: Boolean) {
        if(3==kind){
            event!!.onEvent(timeline)
        }else{
            event!!.onReset()
        }
    }

    /**
     * Kinds 3 to 7 copy the insets into the view's margins and return CONSUMED, so they are not
     * passed further. Any other kind only replaces bottom padding, keeps the other padding, and
     * returns the insets unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if(3==kind) {
            var initialValue = AgeCheckWebActivity.DEFAULT_MODE

            val f = insets.getInsets(7)
            // The view's layout params must be MarginLayoutParams, or the cast throws.
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            // Reassigning the params requests a new layout so the new margins take effect.
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED

        }else if(4==kind) {
            var initialValue = MyBadgeActivity.initialValue

            val f = insets.getInsets(7)
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams

            return WindowInsetsCompat.CONSUMED
        }else if(5==kind) {
            var initialValue = MyVodActivity.initialValue

            val f = insets.getInsets(7)
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED
        }else if(6==kind) {
            var initialValue = TicketBarcodeActivity.requestCode

            val f = insets.getInsets(7)
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED
        }else if(7==kind) {
            var initialValue = TutorialActivity.requestCode

            val f = insets.getInsets(7)
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED
        }else {
            var flagNone =ProgramHomeActivity.FLAG_NONE
            val f = insets.getInsets(7)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, f.bottom);
            return  insets

        }

    }

    /**
     * Kinds 24, 21, 22 and 25 each select their own extractor set. Any other kind gets
     * PsExtractor.a().
     */
    override fun createExtractors(): Array<Extractor> {
        if(24==kind){
            return Mp4Extractor.b()
        }else if(21==kind){
            return AmrExtractor.a()
        } else if(22==kind){
            return FlvExtractor.a()
        }else if(25==kind){
            return Ac3Extractor.a()
        }
        return PsExtractor.a()
    }

    /**
     * Kind 0 applies the sRGB decoding curve with the sign kept: ((|d|+0.055)/1.055)^2.4, or
     * |d|/12.92 below 0.04045. Example: 0.5 gives about 0.214, and -0.02 gives about -0.00155.
     * Other kinds return d unchanged.
     */
    override fun d(d: Double): Double {
       if(0 == kind ){

            return Math.copySign(abs(d).let {
                if (it >= 0.04045) {
                    (0.9478672985781991 * it + 0.05213270142180095).pow(2.4)
                } else {
                    it * 0.07739938080495357
                }
            }, d)
        }else  return d
    }

    /**
     * Kind 23 uses Mp3Extractor.b. Every other kind uses Id3Decoder.a.
     */
    override fun evaluate(majorType: Int, minorType: Int, longValue: Int, frameByte: Int, headerPosition: Int): Boolean {

        if(23==kind){
            return  Mp3Extractor.b(majorType,minorType, longValue, frameByte, headerPosition)
        }
        return Id3Decoder.a(majorType,minorType, longValue, frameByte, headerPosition)

    }

    /**
     * Kinds 10 to 18 and 28 pick a specific type. Any other kind restores a CueGroup. The bundle
     * is passed on as given, even if null.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable {
        if(10==kind){
            return HeartRating.b(bundle)
        }else if(11==kind){
            return MediaItem.ClippingConfiguration.a(bundle)
        }else if(12==kind){
            return MediaItem.LocalConfiguration.a(bundle)
        }else if(13==kind){
            return MediaItem.SubtitleConfiguration.a(bundle)
        }else if(14==kind){
            return PlaybackParameters.a(bundle)
        }else if(15==kind){
            return Rating.a(bundle)
        }else if(16==kind){
            return Timeline.a(bundle)
        }else if(17==kind){
            return Tracks.a(bundle)
        }else if(18==kind){
            return AudioAttributes.a(bundle)
        }else if(28==kind){
            return AdPlaybackState.a(bundle)
        }
        return CueGroup.a(bundle)
    }

    /**
     * Same result for every kind.
     */
    override fun getConstructor(): Constructor<out Extractor>? {

        return DefaultExtractorsFactory.b()

    }

    /**
     * Same for every kind: each listener is told the first frame was rendered.
     */
    override fun invoke(listener: Player.Listener) {

         listener.onRenderedFirstFrame();
    }

    override fun release() {
        com.google.android.exoplayer2.drm.j_2.a()

    }


    /**
     * Kind 0 and kind 1 each have their own handler. Every other kind goes to
     * FcmBroadcastProcessor.c.
     */
    override fun then(task: Task<Any?>): Any? {
        if(0==kind){
            return FirebaseAppCheckTokenProvider.a(task)
        }else if(1==kind){
            return FirestoreClient.a(task)
        }
        return FcmBroadcastProcessor.c(task)
    }

    /**
     * Passes this instance on, so extractor choice here still depends on kind.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return  com.google.android.exoplayer2.extractor.b_2.a(this,uri,responseHeaders)
    }

}
