/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeMyTicket.
 */
package access

data object LoginCodeMyTicket : LoginResultCode()
