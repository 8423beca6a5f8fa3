/*
 * Singleton LoginResultCode case; its data-object toString prints LoginCodeTicketApplication.
 */
package access

data object LoginCodeTicketApplication : LoginResultCode()
