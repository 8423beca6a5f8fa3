/*
 * Singleton AuthType that AuthManager makes current at startup and WebViewAuthProvider reports.
 */
package app.auth


object WebViewAuthType : AuthType()
