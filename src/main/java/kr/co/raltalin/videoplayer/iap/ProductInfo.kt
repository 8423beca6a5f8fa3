/*
 * Holds one requested product id and its billing product type.
 */
package kr.co.raltalin.videoplayer.iap

data class ProductInfo(
    val productId: String,
    val productType: String
)
