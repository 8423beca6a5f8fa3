/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeSetting.
 */
package access

data object LoginCodeSetting : LoginResultCode()
