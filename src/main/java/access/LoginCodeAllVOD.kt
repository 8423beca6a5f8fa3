/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeAllVOD.
 */
package access

data object LoginCodeAllVOD : LoginResultCode()
