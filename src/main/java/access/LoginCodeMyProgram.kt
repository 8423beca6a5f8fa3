/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeMyProgram.
 */
package access

data object LoginCodeMyProgram : LoginResultCode()
