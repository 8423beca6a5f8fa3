/*
 * Singleton LoginResultCode case; its data-object toString prints LoginCodeSettingPushEvent.
 */
package access

data object LoginCodeSettingPushEvent : LoginResultCode()
