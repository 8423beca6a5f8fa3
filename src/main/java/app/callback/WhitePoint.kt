package app.callback

/**
 * Model describing white point as a pair of (x,y) coordinate.
 */
class WhitePoint(val chromaticityX: Float, val chromaticityY: Float) {
    /**
     * Converts the xy white point to XYZ values normalized so that Y is 1.
     *
     * @return the XYZ triplet with Y equal to 1
     */
    val xyY: FloatArray
        get() = floatArrayOf(chromaticityX / chromaticityY, 1.0f, (1.0f - chromaticityX - chromaticityY) / chromaticityY)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhitePoint) return false
        // compareTo is used so that NaN equals NaN and 0.0 differs from -0.0. This stays
        // consistent with Float.hashCode below.
        if (chromaticityX compareTo other.chromaticityX != 0) return false
        if (chromaticityY compareTo other.chromaticityY != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Both coordinates feed the hash, so equal points always hash the same.
        var result = chromaticityX.hashCode()
        result = 31 * result + chromaticityY.hashCode()
        return result
    }

    override fun toString(): String {
        return "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
    }
}
