/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeMy.
 */
package access

data object LoginCodeMy : LoginResultCode()
