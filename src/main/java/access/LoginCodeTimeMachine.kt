/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeTimeMachine.
 */
package access

data object LoginCodeTimeMachine : LoginResultCode()
