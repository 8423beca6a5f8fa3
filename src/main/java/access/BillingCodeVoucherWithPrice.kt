/*
 * Singleton BillingCodeRoute case; its data-object toString prints BillingCodeVoucherWithPrice.
 */
package access

data object BillingCodeVoucherWithPrice : BillingCodeRoute()
