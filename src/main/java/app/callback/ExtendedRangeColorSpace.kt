/*
 * Clamps color components to the closed range -2 to 2, the same for every component index. It
 * applies that limit in place on three-element arrays, to a single z value, while packing two
 * floats into one long, and before Colors.pack builds a color in a target space. NaN fails both
 * comparisons, so it passes through unchanged.
 */
package app.callback

import color.Colors

/**
 * Color space whose components are clamped to the range [-2, 2].
 */
class ExtendedRangeColorSpace(displayName: String, maxExtendedValue: Long, maxInt16: Int) : ColorSpace(displayName, maxExtendedValue, maxInt16) {
    override fun getMinValue(component: Int): Float {
        return -2.0f
    }

    override fun getMaxValue(component: Int): Float {
        return 2.0f
    }

    /**
     * Overwrites indices 0 to 2 of the given array and returns that same array. An array shorter
     * than three throws.
     */
    override fun clamp(v: FloatArray): FloatArray {
        v[0] = if (v[0] < -2.0f) -2.0f
               else if (v[0] > 2.0f) 2.0f
               else v[0]
        v[1] = if (v[1] < -2.0f) -2.0f
               else if (v[1] > 2.0f) 2.0f
               else v[1]
        v[2] = if (v[2] < -2.0f) -2.0f
               else if (v[2] > 2.0f) 2.0f
               else v[2]
        return v
    }

    override fun clampZ(x: Float, y: Float, z: Float): Float {
        return if (z < -2.0f) -2.0f
        else if (z > 2.0f) 2.0f
        else z
    }

    override fun clampInPlace(v: FloatArray): FloatArray {
        v[0] = if (v[0] < -2.0f) -2.0f
        else if (v[0] > 2.0f) 2.0f
        else v[0]
        v[1] = if (v[1] < -2.0f) -2.0f
        else if (v[1] > 2.0f) 2.0f
        else v[1]
        v[2] = if (v[2] < -2.0f) -2.0f
        else if (v[2] > 2.0f) 2.0f
        else v[2]
        return v
    }

    /**
     * The first clamped value fills the high 32 bits as raw float bits and the second fills the
     * low 32. Masking the second stops sign extension: y = -3 clamps to -2, whose negative bit
     * pattern would otherwise set the whole high word.
     */
    override fun packClamped(x: Float, y: Float, z: Float): Long {
        val r = if (x < -2.0f) -2.0f
        else if (x > 2.0f) 2.0f
        else x
        val g = if (y < -2.0f) -2.0f
        else if (y > 2.0f) 2.0f
        else y
        return r.toRawBits().toLong() shl Int.SIZE_BITS or (g.toRawBits().toLong() and 0xffff_ffffL)
    }

    /**
     * Alpha is passed on unclamped. For example, (3, 0.5, -7) reaches Colors.pack as (2, 0.5, -2).
     */
    override fun convert(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace): Long {
        val clampedX = if (x < -2.0f) -2.0f
        else if (x > 2.0f) 2.0f
        else x
        val clampedY = if (y < -2.0f) -2.0f
        else if (y > 2.0f) 2.0f
        else y
        val clampedZ = if (z < -2.0f) -2.0f
        else if (z > 2.0f) 2.0f
        else z
        return Colors.pack(
            clampedX,
            clampedY,
            clampedZ,
            alpha,
            colorSpace
        )
    }
}
