/*
 * Implements several unrelated callback interfaces in one class, where the immutable integer kind
 * picks the behavior inside each method. Kinds 3 to 7 make the insets listener set margins; kind 0
 * turns the double operator into a piecewise power curve; kinds 21 to 25 pick extractors or an ID3
 * frame filter; kinds 10 to 18 and 28 pick a bundle creator. Each other kind falls back to a
 * default branch. Kind is the only state, so the methods share nothing else and need no call
 * order.
 */
package com.google.firebase.firestore.auth

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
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
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.util.ListenerSet
import java.util.function.DoubleUnaryOperator
import kotlin.math.abs
import kotlin.math.pow

/**
 * kind is fixed at construction, so one instance always takes the same branch in every method.
 */
class CallbackGroup(val kind :Int ):OnApplyWindowInsetsListener, DoubleUnaryOperator, ListenerSet.Event<Player.Listener>, Bundleable.Creator<Bundleable>,DrmSessionManager.DrmSessionReference, ExtractorsFactory ,
    Id3Decoder.FramePredicate {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kinds 3 to 7 run the same steps: margins are set to the system bar insets.
        if(3==kind) {
            val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast needs a parent that gives margin layout params; any other params type
            // throws ClassCastException.
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            // Reassigning layoutParams makes the view lay out again with the new margins.
            v.layoutParams = layoutParams
            // Returning CONSUMED stops these insets from reaching child views, so they are not
            // applied twice.
            return WindowInsetsCompat.CONSUMED

        }else if(4==kind) {

            val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams

            return WindowInsetsCompat.CONSUMED
        }else if(5==kind) {

            val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED
        }else if(6==kind) {
            val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED
        }else if(7==kind) {
            val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = f.left
            layoutParams.topMargin = f.top
            layoutParams.rightMargin = f.right
            layoutParams.bottomMargin = f.bottom
            v.layoutParams = layoutParams
            return WindowInsetsCompat.CONSUMED
        }else {
            // Every other kind pads only the bottom by the system bar inset and keeps the current
            // left, top and right padding.
            val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, f.bottom);
            // The insets go back unconsumed, so child views still receive them.
            return  insets

        }

    }

    /**
     * Kinds 24, 21, 22 and 25 each select their own extractor set. Any other kind gets
     * PsExtractor.FACTORY.
     */
    override fun createExtractors(): Array<Extractor> {
        if(24==kind){
            // Each branch hands off to that extractor type's own FACTORY.
            return Mp4Extractor.FACTORY.createExtractors()
        }else if(21==kind){
            return AmrExtractor.FACTORY.createExtractors()
        } else if(22==kind){
            return FlvExtractor.FACTORY.createExtractors()
        }else if(25==kind){
            return Ac3Extractor.FACTORY.createExtractors()
        }
        return PsExtractor.FACTORY.createExtractors()
    }

    override fun applyAsDouble(d: Double): Double {
       // Only kind 0 transforms the value; every other kind returns d unchanged.
       if(0 == kind ){

            // The curve runs on the magnitude and copySign restores the sign, so it is
            // odd-symmetric; for -0.5, (0.9478672985781991 * 0.5 + 0.05213270142180095) is about
            // 0.526, raised to 2.4 is about 0.214, and the result is about -0.214.
            return Math.copySign(abs(d).let {
                if (it >= 0.04045) {
                    (0.9478672985781991 * it + 0.05213270142180095).pow(2.4)
                } else {
                    // Below the 0.04045 threshold the curve is linear; for 0.02 the result is
                    // about 0.00155.
                    it * 0.07739938080495357
                }
            }, d)
        }else  return d
    }

    /**
     * Kind 23 keeps only the COMM and MLLT frames (as Mp3Extractor's own predicate, which is
     * private there). Every other kind uses Id3Decoder.NO_FRAMES_PREDICATE.
     */
    override fun evaluate(majorType: Int, minorType: Int, longValue: Int, frameByte: Int, headerPosition: Int): Boolean {

        if(23==kind){
            // The four code arguments must spell COMM or MLLT; when majorType is 2 the first three
            // letters are enough, so 'C','O','M' with any fourth byte passes.
            return  (minorType == 'C'.code && longValue == 'O'.code && frameByte == 'M'.code && (headerPosition == 'M'.code || majorType == 2))
                || (minorType == 'M'.code && longValue == 'L'.code && frameByte == 'L'.code && (headerPosition == 'T'.code || majorType == 2))
        }
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(majorType,minorType, longValue, frameByte, headerPosition)

    }

    /**
     * Kinds 10 to 18 and 28 pick a specific type. Any other kind restores a CueGroup. The bundle
     * must not be null.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        // The bundle must have been written by the type that kind selects, since each creator
        // reads its own keys.
        if(10==kind){
            return HeartRating.CREATOR.fromBundle(bundle)
        }else if(11==kind){
            return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle)
        }else if(12==kind){
            return MediaItem.LocalConfiguration.CREATOR.fromBundle(bundle)
        }else if(13==kind){
            return MediaItem.SubtitleConfiguration.CREATOR.fromBundle(bundle)
        }else if(14==kind){
            return PlaybackParameters.CREATOR.fromBundle(bundle)
        }else if(15==kind){
            return Rating.CREATOR.fromBundle(bundle)
        }else if(16==kind){
            return Timeline.CREATOR.fromBundle(bundle)
        }else if(17==kind){
            return Tracks.CREATOR.fromBundle(bundle)
        }else if(18==kind){
            return AudioAttributes.CREATOR.fromBundle(bundle)
        }else if(28==kind){
            return AdPlaybackState.CREATOR.fromBundle(bundle)
        }
        return CueGroup.CREATOR.fromBundle(bundle)
    }

    /**
     * When a ListenerSet sends this event, each Player.Listener gets onRenderedFirstFrame; kind is
     * not read.
     */
    override fun invoke(listener: Player.Listener) {

         listener.onRenderedFirstFrame();
    }

    override fun release() {
        // Release passes to the EMPTY reference and keeps no session of its own.
        DrmSessionManager.DrmSessionReference.EMPTY.release()

    }


    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        // The uri and response headers are ignored, so the extractor choice depends on kind alone.
        return  createExtractors()
    }

}
