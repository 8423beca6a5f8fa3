/*
 * Singleton BillingCodeRoute case whose data-object toString prints BillingCodeRestore.
 */
package access

data object BillingCodeRestore : BillingCodeRoute()
