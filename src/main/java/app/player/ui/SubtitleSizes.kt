/*
 * Three six-entry subtitle font-size and line-spacing tables, each holding 0 at index 0.
 */
package app.player.ui

object SubtitleSizes {
    val SMALL_FONT_SIZES = floatArrayOf(0f, 9.0f, 10.0f, 11.0f, 13.0f, 14.0f)
    val LARGE_FONT_SIZES = floatArrayOf(0f, 11.0f, 12.0f, 13.0f, 14.0f, 16.0f)
    val LINE_SPACINGS = floatArrayOf(0f, 14.3f, 15.6f, 16.9f, 18.2f, 20.8f)
}
