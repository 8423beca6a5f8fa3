/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeReturnUrl.
 */
package access

data object LoginCodeReturnUrl : LoginResultCode()
