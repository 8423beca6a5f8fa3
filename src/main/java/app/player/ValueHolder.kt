/*
 * Wraps a single target object and exposes several unrelated roles over it. Each method casts
 * target to the type its role needs, so a holder is only usable through the methods that match
 * what it was built with. The Int constructor picks the target: 1 gives a HashMap for getFloat
 * lookups, 6 gives an EAN-13 writer for UPC-A encoding, and any other value gives an ArrayDeque.
 * Other holders forward dark-mode settings to a WebView settings boundary, or act as a Factory
 * that builds a SchedulerConfig from a Clock provider.
 */
package app.player

import androidx.work.impl.WorkDatabase
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer as BarcodeWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer as LinearBarcodeWriter
import javax.inject.Provider
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

open class ValueHolder(@JvmField val target: Any?) : Factory<Any>, BarcodeWriter {

    constructor(type: Int) : this(when(type) {
        1 -> HashMap<Any, Any>()
        6 -> LinearBarcodeWriter()
        else -> ArrayDeque<Any>()
    })

    constructor(workDatabase: WorkDatabase): this(workDatabase as Any)

    // UPC-A is written as EAN-13 with a leading zero.
    final override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix =
        encode(contents, format, width, height, null)

    /**
     * Any format other than UPC_A, null included, throws. Otherwise a "0" is prefixed, so the 12
     * characters "036000291452" are encoded as the 13-character EAN-13 "0036000291452", with the
     * hints passed through.
     */
    final override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        return (target as LinearBarcodeWriter).encode("0$contents", BarcodeFormat.EAN_13, width, height, hints)
    }

    /**
     * Looks up target[key][subKey] as a FloatArray and returns its first element. A missing key or
     * subKey, a null inner map or array, or an empty array all return NaN, so callers must test
     * with isNaN, because NaN never equals itself.
     */
    fun getFloat(key: Any?, subKey: String?): Float {
        val cacheTimeCodeMap = target as HashMap<*, *>

        if (!cacheTimeCodeMap.containsKey(key)) {
            return Float.NaN
        }

        val cacheSubTimeCodeMap = cacheTimeCodeMap[key] as HashMap<*, *>?

        if (null == cacheSubTimeCodeMap || !cacheSubTimeCodeMap.containsKey(subKey)) {
            return Float.NaN
        }

        val timeTable = cacheSubTimeCodeMap[subKey] as FloatArray?

        if (null == timeTable) {
            return Float.NaN
        }

        if (timeTable.size > 0) {
            return timeTable[0]
        }

        return Float.NaN
    }

    open fun setForceDark2(mode: Int) {
        // Forwards mode unchanged. target must implement WebSettingsBoundaryInterface, or the cast
        // throws.
        val ref = target as WebSettingsBoundaryInterface
        ref.setForceDark(mode)
    }

    open fun setAlgorithmicDarkeningAllowed2(allow: Boolean) {
        val ref = target as WebSettingsBoundaryInterface
        ref.setAlgorithmicDarkeningAllowed(allow)
    }

    /**
     * The provider's clock is fetched first, then three priorities are configured. DEFAULT gets
     * delta 30000 and HIGHEST gets delta 1000. VERY_LOW gets delta 86400000 plus the DEVICE_IDLE
     * flag, and all three get max delay 86400000.
     */
    final override fun get(): Any {
        val clock = (target as Provider<*>).get() as Clock?
        val configs = HashMap<Priority, SchedulerConfig.ConfigValue>().apply {
            (Priority.DEFAULT to ConfigValueImpl(
                30000L,
                86400000L,
                Collections.emptySet()
            )).also { pair -> put(pair.first, pair.second) }

            (Priority.HIGHEST to ConfigValueImpl(
                1000L,
                86400000L,
                Collections.emptySet()
            )).also { pair -> put(pair.first, pair.second) }

            (Priority.VERY_LOW to ConfigValueImpl(
                86400000L,
                86400000L,
                Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
            )).also { pair -> put(pair.first, pair.second) }
        }
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // This check passes only while Priority has no more values than the three configured here.
        // Any extra enum constant makes get() throw.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return SchedulerConfigImpl(clock, configs)
    }
}

// The scheduler's config values and config, built through the transport runtime's builders.
private fun ConfigValueImpl(delta: Long, maxAllowedDelay: Long, flags: Set<SchedulerConfig.Flag>): SchedulerConfig.ConfigValue =
    SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxAllowedDelay).setFlags(flags).build()

/**
 * Entries are added in HashMap iteration order, which is not defined, so the builder receives them
 * in no fixed order.
 */
private fun SchedulerConfigImpl(clock: Clock, configs: Map<Priority, SchedulerConfig.ConfigValue>): SchedulerConfig =
    SchedulerConfig.builder().setClock(clock).apply { configs.forEach { (priority, value) -> addConfig(priority, value) } }.build()
