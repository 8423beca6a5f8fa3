/*
 * Singleton BillingCodeRoute case; as a data object, its toString prints BillingCodeNone.
 */
package access

data object BillingCodeNone : BillingCodeRoute()
