/*
 * Singleton BillingCodeRoute case whose data-object toString prints BillingCodeVoucher.
 */
package access

data object BillingCodeVoucher : BillingCodeRoute()
