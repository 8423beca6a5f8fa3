/*
 * Singleton LoginResultCode case; its data-object toString prints LoginCodeGetBadgePoint.
 */
package access

data object LoginCodeGetBadgePoint : LoginResultCode()
