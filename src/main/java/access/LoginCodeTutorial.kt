/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeTutorial.
 */
package access

data object LoginCodeTutorial : LoginResultCode()
