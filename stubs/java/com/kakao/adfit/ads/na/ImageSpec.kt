// Stand-in for Kakao AdFit, which no registry serves here: the images a native ad names (its main
// image source and the images of its primary and secondary texts).
package com.kakao.adfit.ads.na

class ImageSpec(
    val source: Source?,
    val primaryText: TextSource?,
    val secondaryText: TextSource?,
) {
    sealed class Source

    class TextSource(val text: String) : Source()

    class FallbackSource(val fallback: TextSource?) : Source()
}
