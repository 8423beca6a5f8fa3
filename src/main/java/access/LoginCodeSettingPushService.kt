/*
 * Singleton LoginResultCode case; its data-object toString prints LoginCodeSettingPushService.
 */
package access

data object LoginCodeSettingPushService : LoginResultCode()
