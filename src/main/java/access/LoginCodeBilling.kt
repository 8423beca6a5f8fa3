/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeBilling.
 */
package access

data object LoginCodeBilling : LoginResultCode()
