package kr.co.raltalin.videoplayer

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.DebugViewProvider
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.lang.reflect.Constructor
import action.Action
import eventstore.EventStoreSchema
import priority.Priorities
import request.LoadRequest
import session.Session

/**
 * One class implements many single-method interfaces. Only methods that switch on mode change with
 * it; the rest behave the same for every mode.
 */
class TypedCallback(val mode: Int) : OnApplyWindowInsetsListener, Action, Session.Dispatcher, EventStoreSchema.Function<Any?, Any?>, Bundleable.Creator<Bundleable>, ListenerSet.Event<Any?>, Consumer<Any?>, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, CacheKeyFactory, DebugViewProvider, LibraryVersionComponent.VersionExtractor<Any?>, OnFailureListener {
    override fun run() {}

    override fun apply(value: Any?): Any? {
        return when (mode) {
            4 -> {
                val database = value as SQLiteDatabase

                // DISTINCT gives one row per context that has events, however many events it has.
                // Contexts with no events drop out through the join. The rows are parsed by a
                // mode-5 instance, which takes the else branch of apply.
                EventStoreSchema.withCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf()
                    ),
                    TypedCallback(5)
                )
            }
            3 -> {
                val cursor = value as Cursor

                // Returns the first column of the first row, or 0 when the cursor is empty.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            else -> {
                val cursor = value as Cursor
                fun readRequests(cursor: Cursor): ArrayList<Any> {
                    val result = ArrayList<Any>()
                    while (cursor.moveToNext()) {
                        result.add(
                            LoadRequest.builder().apply {
                                // Indices follow the SELECT order: 1 backend_name, 2 priority, 3
                                // extras. Column 0 (_id) is not read, so changing the select list
                                // shifts these reads.
                                setBackendName(cursor.getString(1))
                                setPriority(Priorities.fromValue(cursor.getInt(2)))
                                // A null extras column stays null. Text that is not valid Base64
                                // makes decode throw IllegalArgumentException.
                                extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
                            }.build()
                        )
                    }
                    return result
                }

                readRequests(cursor)
            }
        }
    }

    /**
     * Mode 1 forwards the session and any other mode clears it. The flag is not read.
     */
    override fun onSessionAction(listener: Session.Listener, session: Session, flag: Boolean) {
        when (mode) {
            1 -> {
                listener.onSessionChanged(session)
            }
            else -> {
                listener.onSessionCleared()
            }
        }
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        return com.google.android.exoplayer2.upstream.cache.a_2.a(dataSpec)
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // The view's margins are set to the insets. Returning CONSUMED stops these insets
                // from being dispatched to the view's children.
                val insets = windowInsets.getInsets(7)

                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = insets.left
                params.topMargin = insets.top
                params.rightMargin = insets.right
                params.bottomMargin = insets.bottom
                // Assigning layoutParams again is what makes the new margins take effect in
                // layout.
                v.layoutParams = params
            }
            else -> {
                val insets = windowInsets.getInsets(7)

                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = insets.left
                params.topMargin = insets.top
                params.rightMargin = insets.right
                params.bottomMargin = insets.bottom
                v.layoutParams = params
            }
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun createExtractors(): Array<Extractor> {
        // Modes other than 19 and 20 use TsExtractor.
        return when (mode) {
            19 -> MatroskaExtractor.a()
            20 -> Ac4Extractor.a()
            else -> TsExtractor.a()
        }
    }

    override fun extract(value: Any?): String {
        val context = value as Context
        return when (mode) {
            // Mode 27 uses b; every other mode uses a.
            27 -> {
                FirebaseCommonRegistrar.b(context)
            }
            else -> {
                FirebaseCommonRegistrar.a(context)
            }
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Any mode not listed here is read as VideoSize.
        return when (mode) {
            6 -> DeviceInfo.a(bundle)
            7 -> MediaItem.a(bundle)
            8 -> MediaItem.DrmConfiguration.a(bundle)
            9 -> StreamKey.fromBundle(bundle)
            10 -> MediaMetadata.a(bundle)
            11 -> PercentageRating.b(bundle)
            12 -> Player.Commands.a(bundle)
            14 -> StarRating.b(bundle)
            15 -> Timeline.Period.a(bundle)
            16 -> Tracks.Group.a(bundle)
            22 -> TrackGroup.a(bundle)
            23 -> AdPlaybackState.AdGroup.a(bundle)
            else -> VideoSize.a(bundle)
        }
    }

    override fun getConstructor(): Constructor<out Extractor>? {
        return DefaultExtractorsFactory.a()
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView {
        return com.google.android.exoplayer2.util.c_2.a(width, height)
    }

    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.a(e)
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
    }


    override fun accept(value: Any?) {
        (value as DrmSessionEventListener.EventDispatcher).drmKeysRemoved()
    }

}
