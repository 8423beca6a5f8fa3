/*
 * Field-less singleton LoginResultCode case whose toString is its name.
 */
package access

data object LoginCodeZenviTix : LoginResultCode()
