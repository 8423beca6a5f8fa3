/*
 * Defines AppAuthType, a singleton AuthType marker with no members of its own.
 */
package app.auth


object AppAuthType : AuthType()
