/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeMemberAuth.
 */
package access

data object LoginCodeMemberAuth : LoginResultCode()
