/*
 * Standalone helpers with no shared state: unit and view lookups, null and equality checks, an MD5
 * hex digest, a WebView feature query, animator grouping, hash spreading, and a look-ahead that
 * picks the cheapest of six encoding modes for the rest of a string. lookAheadTest classifies each
 * character with isDigit, isExtendedASCII and isNativeX12. At every decision point it ranks the
 * rounded per-mode costs through findMinimums. smearedHash passes an object's hash code through
 * smear.
 */
@file:JvmName("MediaUtils")

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.ConditionallySupportedFeature as Feature
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import kotlin.math.ceil
import logging.Logger2

/**
 * Throws on the first null among the first length entries, naming its index. A length larger than
 * the array fails with an index exception instead.
 */
fun checkElementsNotNull(array: Array<out Any?>, length: Int) {
    for (index in 0 until length) {
        if (array[index] == null) {
            throw NullPointerException("at index $index")
        }
    }
}

// A library's object-pool factory that R8 outlined here (a NullPool singleton or a FixedPool of
// 4) is the library's own code, run from its own copy.

fun dpToPx(context: Context, dp: Float): Int {
    // applyDimension scales by the display density and toInt truncates, so 3 dp at density 1.5
    // gives 4 px, not 5.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

fun equal(a: Any?, b: Any?): Boolean {
    // Identity is checked first, so two nulls are equal; otherwise a non-null a decides through
    // its equals.
    return a === b || a != null && a == b
}

/**
 * Searches each direct child's subtree in child order and returns the first match, never the view
 * itself. A null or non-ViewGroup view gives null.
 */
fun findViewInChildren(id: Int, view: View?): View? {
    if (view !is ViewGroup) {
        return null
    }
    val childCount = view.childCount
    for (index in 0 until childCount) {
        val found = view.getChildAt(index).findViewById<View>(id)
        if (found != null) {
            return found
        }
    }
    return null
}

/** Rounds the six counts up and marks every position that holds the smallest of them. */
fun findMinimums(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
    // mins holds a count per position rather than a flag, and this first fill clears marks left by
    // an earlier call.
    mins.fill(0)
    var min = Int.MAX_VALUE
    for (index in 0 until 6) {
        // Rounding up happens before comparing, so 2.1 and 3.0 tie at 3.
        val current = ceil(charCounts[index]).toInt()
        intCharCounts[index] = current
        // A strictly smaller value clears earlier marks. For rounded counts 4, 3, 3, 5, 3, 6 the
        // result is 3, with positions 1, 2 and 4 marked.
        if (min > current) {
            mins.fill(0)
            min = current
        }
        if (min == current) {
            mins[index]++
        }
    }
    return min
}

fun compareDoubles(a: Double, b: Double): Int {
    if (a < b) {
        return -1
    }
    if (a > b) {
        return 1
    }
    // Primitive == treats -0.0 and 0.0 as equal, so signed zeros compare as 0.
    if (a == b) {
        return 0
    }
    // Reached only when at least one side is NaN. A NaN a against a number gives -1, a number
    // against a NaN b gives 1, and two NaNs give 0, so NaN sorts before every number.
    if (!b.isNaN()) {
        return -1
    }
    if (!a.isNaN()) {
        return 1
    }
    return 0
}

fun LifecycleOwner.lifecycleCoroutineScope(): LifecycleCoroutineScope {
    // The scope is tied to this owner's Lifecycle and is cancelled when that Lifecycle is
    // destroyed.
    return lifecycle.coroutineScope
}

/**
 * Kotlin's toByteArray encodes the string as UTF-8. The only failure handled is a platform without
 * MD5, which yields null.
 */
fun md5(s: String): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = s.toByteArray()
        digest.update(bytes, 0, bytes.size)
        // toString(16) drops leading zeros, so the result is padded back to 32 hex digits.
        BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    } catch (e: NoSuchAlgorithmException) {
        Logger2.logException(e)
        null
    }
}

fun illegalCharacter(c: Char) {
    // Always throws. The code is padded to four hex digits, so 'é' (0xe9) shows as 00e9; a Char
    // never needs more than four, so the substring length stays non-negative.
    val hex = Integer.toHexString(c.code)
    val padded = "0000".substring(0, 4 - hex.length) + hex
    throw IllegalArgumentException("Illegal character: $c (0x$padded)")
}

fun isDigit(c: Char): Boolean {
    return c >= '0' && c <= '9'
}

fun isExtendedASCII(c: Char): Boolean {
    // Covers codes 0x80 to 0xFF, which lookAheadTest charges extra in every mode except 5.
    return c >= '\u0080' && c <= '\u00ff'
}

fun isFeatureSupported(feature: String): Boolean {
    // reading a field of the holder runs its static initializer
    val initialFeature = WebViewFeatureInternal.VISUAL_STATE_CALLBACK
    // Several internal features may share one public name, so every match is collected and any
    // supported one makes the answer true.
    val features: Collection<Feature> = Collections.unmodifiableSet(ApiFeature.values())
    val matching = HashSet<Feature>()
    for (candidate in features) {
        if (candidate.publicFeatureName == feature) {
            matching.add(candidate)
        }
    }
    if (matching.isEmpty()) {
        // An unrecognized name is an error, not a false answer.
        throw RuntimeException("Unknown feature $feature")
    }
    for (candidate in matching) {
        if (candidate.isSupported()) {
            return true
        }
    }
    return false
}

fun isNativeX12(c: Char): Boolean {
    // These are the characters that mode 3 in lookAheadTest charges only 2/3 of a unit for.
    return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
}

/**
 * Looks ahead from [startpos] and returns which of the six encoding modes (0..5)
 * needs the fewest code words for the rest of [msg].
 */
fun lookAheadTest(msg: String, startpos: Int, currentMode: Int): Int {
    // With no characters left there is nothing to compare, so the current mode is kept.
    if (startpos >= msg.length) {
        return currentMode
    }
    val charCounts: FloatArray
    // Starting costs: the current mode starts at 0, and every other mode carries a switch cost of
    // 1, or 2 when leaving a mode other than 0. Mode 5 starts a quarter unit dearer.
    if (currentMode == 0) {
        charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
    } else {
        charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
        charCounts[currentMode] = 0.0f
    }
    var charsProcessed = 0
    while (true) {
        val position = startpos + charsProcessed
        // Input ran out before an early decision. Mode 0 wins any tie for the lowest rounded cost.
        // Otherwise a lone minimum in mode 5, 4, 2 or 3 wins, checked in that order, and mode 1 is
        // the fallback.
        if (position == msg.length) {
            val mins = ByteArray(6)
            val intCharCounts = IntArray(6)
            val min = findMinimums(charCounts, intCharCounts, mins)
            var minCount = 0
            for (index in 0 until 6) {
                minCount += mins[index]
            }
            if (intCharCounts[0] == min) {
                return 0
            }
            if (minCount == 1 && mins[5] > 0) {
                return 5
            }
            if (minCount == 1 && mins[4] > 0) {
                return 4
            }
            if (minCount == 1 && mins[2] > 0) {
                return 2
            }
            if (minCount == 1 && mins[3] > 0) {
                return 3
            }
            return 1
        }
        val c = msg[position]
        charsProcessed++
        if (isDigit(c)) {
            charCounts[0] += 0.5f
        } else if (isExtendedASCII(c)) {
            charCounts[0] = ceil(charCounts[0]) + 2.0f
        } else {
            charCounts[0] = ceil(charCounts[0]) + 1.0f
        }
        // Modes 1 and 2 cost 2/3 of a unit for space and digits, plus uppercase letters in mode 1
        // and lowercase letters in mode 2. Other characters cost 4/3, or 8/3 when extended.
        if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
            if (isExtendedASCII(c)) {
                charCounts[1] += 2.6666667f
            } else {
                charCounts[1] += 1.3333334f
            }
        } else {
            charCounts[1] += 0.6666667f
        }
        if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
            if (isExtendedASCII(c)) {
                charCounts[2] += 2.6666667f
            } else {
                charCounts[2] += 1.3333334f
            }
        } else {
            charCounts[2] += 0.6666667f
        }
        // Mode 3 is cheap only for its native set and mode 4 only for space through '^'. Mode 5
        // adds a flat unit per character.
        if (isNativeX12(c)) {
            charCounts[3] += 0.6666667f
        } else if (isExtendedASCII(c)) {
            charCounts[3] += 4.3333335f
        } else {
            charCounts[3] += 3.3333333f
        }
        if (c >= ' ' && c <= '^') {
            charCounts[4] += 0.75f
        } else if (isExtendedASCII(c)) {
            charCounts[4] += 4.25f
        } else {
            charCounts[4] += 3.25f
        }
        charCounts[5] += 1.0f
        // From the fourth character on, each step may decide early. For "1234" from mode 0 the
        // costs are 2.0, 3.67, 3.67, 3.67, 4.0 and 5.25, which round to 2, 4, 4, 4, 4, 6, so mode
        // 0 wins outright.
        if (charsProcessed >= 4) {
            val intCharCounts = IntArray(6)
            val mins = ByteArray(6)
            findMinimums(charCounts, intCharCounts, mins)
            var minCount = 0
            for (index in 0 until 6) {
                minCount += mins[index]
            }
            val firstCount = intCharCounts[0]
            val lastCount = intCharCounts[5]
            // Mode 0 is returned only when it is strictly cheaper than all five others.
            if (firstCount < lastCount && firstCount < intCharCounts[1] && firstCount < intCharCounts[2] &&
                firstCount < intCharCounts[3] && firstCount < intCharCounts[4]
            ) {
                return 0
            }
            // Mode 5 is the answer whenever it is cheaper than mode 0, or none of modes 1 to 4
            // ties for the minimum.
            if (lastCount >= firstCount) {
                val mins1 = mins[1]
                val mins2 = mins[2]
                val mins3 = mins[3]
                val mins4 = mins[4]
                if (mins1 + mins2 + mins3 + mins4 != 0) {
                    if (minCount == 1 && mins4 > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins2 > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins3 > 0) {
                        return 3
                    }
                    val count1 = intCharCounts[1]
                    val count1Plus = count1 + 1
                    // Mode 1 needs a lead of at least two rounded units over modes 0, 2, 4 and 5.
                    // It then also has to beat or tie mode 3.
                    if (count1Plus < firstCount && count1Plus < lastCount && count1Plus < intCharCounts[4] &&
                        count1Plus < intCharCounts[2]
                    ) {
                        val count3 = intCharCounts[3]
                        if (count1 < count3) {
                            return 1
                        }
                        if (count1 == count3) {
                            // On a tie with mode 3, the scan starts one position past the next
                            // unread character. A CR, '*' or '>' found before the first non-native
                            // character picks mode 3; otherwise mode 1 is kept.
                            var next = startpos + charsProcessed + 1
                            while (next < msg.length) {
                                val nextChar = msg[next]
                                if (nextChar == '\r' || nextChar == '*' || nextChar == '>') {
                                    return 3
                                }
                                if (!isNativeX12(nextChar)) {
                                    break
                                }
                                next++
                            }
                            return 1
                        }
                    }
                    // No decision yet, so the next character is read and the tests run again.
                    continue
                }
            }
            return 5
        }
    }
}

fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
    val size = animators.size
    var totalDuration = 0L
    for (index in 0 until size) {
        val animator = animators[index]
        val startDelay = animator.startDelay
        // Each child ends at startDelay + duration. A 300 ms animator delayed by 100 ms and an
        // undelayed 350 ms one give a 400 ms spacer.
        totalDuration = Math.max(totalDuration, animator.duration + startDelay)
    }
    // an empty animator spanning the longest child keeps the set's length
    val spacer: Animator = ValueAnimator.ofInt(0, 0)
    spacer.duration = totalDuration
    // The spacer goes into the caller's own list, which keeps it after this returns.
    animators.add(0, spacer)
    animatorSet.playTogether(animators)
}

/** Spreads the bits of a hash code. */
fun smear(hashCode: Int): Int {
    // Multiplying as Long and then calling toInt keeps the low 32 bits, the same result as
    // wrapping Int multiplication. The rotation by 15 moves low bits toward the high end before
    // the second multiply.
    return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
}

fun smearedHash(o: Any?): Int {
    // A null object hashes to 0, and smear(0) is 0.
    return smear(o?.hashCode() ?: 0)
}
