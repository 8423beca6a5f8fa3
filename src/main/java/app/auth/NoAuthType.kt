/*
 * Singleton AuthType that AuthManager starts with and NullAuthProvider reports.
 */
package app.auth


object NoAuthType : AuthType()
