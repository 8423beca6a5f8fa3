/*
 * Maps font sizes in sp to dp through a lookup table, using piecewise-linear interpolation between
 * table points and the last point's ratio beyond the table. The paired arrays must have equal,
 * nonzero length, and fromSpValues must be sorted ascending for the binary search.
 */
package app.fontscale

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : FontScaleMapper {

    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convert(value: Float): Float {
        val absValue = abs(value)
        val sign = sign(value)

        // Searches on the magnitude and reapplies the sign afterwards, so negative sizes map
        // symmetrically.
        val index = fromSpValues.binarySearch(absValue)

        return when {
            index >= 0 -> sign * toDpValues[index]
            else -> {
                // A miss returns -(insertionPoint + 1); with fromSp [8, 10, 20] and toDp [8, 12,
                // 30], 15 gives -3, so left is 1 and right is 2.
                val insertionIndex = -(index + 1)
                val leftIndex = insertionIndex - 1
                val rightIndex = insertionIndex

                when {
                    // Past the last entry: scale by the last sp-to-dp ratio.
                    leftIndex >= fromSpValues.size - 1 -> {
                        val lastSp = fromSpValues.last()
                        val lastDp = toDpValues.last()

                        // With the table above, 40 lies past 20 and yields 30 / 20 * 40 = 60;
                        // value keeps its sign here.
                        if (lastSp != 0f) lastDp / lastSp * value else 0f
                    }
                    // Interpolate between neighbouring entries, starting from zero below the first one.
                    else -> {
                        val (leftSp, rightSp, leftDp, rightDp) = when (leftIndex) {
                            -1 -> {
                                val rightSp = fromSpValues[0]
                                val rightDp = toDpValues[0]
                                arrayOf(0f, rightSp, 0f, rightDp)
                            }
                            else -> {
                                val leftSp = fromSpValues[leftIndex]
                                val rightSp = fromSpValues[rightIndex]
                                val leftDp = toDpValues[leftIndex]
                                val rightDp = toDpValues[rightIndex]
                                arrayOf(leftSp, rightSp, leftDp, rightDp)
                            }
                        }

                        // Equal neighbours from duplicate sp entries give t = 0 instead of
                        // dividing by zero.
                        val t = if (leftSp == rightSp) {
                            0f
                        } else {
                            (absValue - leftSp) / (rightSp - leftSp)
                        }


                        // For 15: t = (15 - 10) / 10 = 0.5, so 12 + 18 * 0.5 = 21; below the first
                        // entry, 4 gives t = 4 / 8 and 0 + 8 * 0.5 = 4.
                        sign * (leftDp + (rightDp - leftDp) * t.coerceIn(0f, 1f))
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}" +
                ", toDpValues=${toDpValues.contentToString()}" +
                '}'
    }
}
