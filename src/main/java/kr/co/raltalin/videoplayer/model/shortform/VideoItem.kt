/*
 * Wraps a single ShortformResponse and delegates equals, hashCode and toString to it, so two
 * VideoItem instances are equal exactly when their items are equal.
 */
package kr.co.raltalin.videoplayer.model.shortform

public data class VideoItem(
    val item: ShortformResponse
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VideoItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int = item.hashCode()

    override fun toString(): String = buildString {
        append("VideoItem(")
        append("item=")
        append(item)
        append(")")
    }
}
