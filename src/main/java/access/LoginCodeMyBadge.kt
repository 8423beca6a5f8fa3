/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeMyBadge.
 */
package access

data object LoginCodeMyBadge : LoginResultCode()
