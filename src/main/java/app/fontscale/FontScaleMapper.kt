/*
 * Single-method sp-to-dp conversion contract, so a lambda can implement it.
 */
package app.fontscale

fun interface FontScaleMapper {
    fun convert(value: Float): Float
}
