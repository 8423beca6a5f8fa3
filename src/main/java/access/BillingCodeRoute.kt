package access

/**
 * Which billing request a billing result belongs to; each case is a BillingCode* singleton.
 */
sealed class BillingCodeRoute
