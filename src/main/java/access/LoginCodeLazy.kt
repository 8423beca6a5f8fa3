/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeLazy.
 */
package access

data object LoginCodeLazy : LoginResultCode()
