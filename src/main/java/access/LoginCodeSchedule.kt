/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeSchedule.
 */
package access

data object LoginCodeSchedule : LoginResultCode()
