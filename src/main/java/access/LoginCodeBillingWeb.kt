/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeBillingWeb.
 */
package access

data object LoginCodeBillingWeb : LoginResultCode()
