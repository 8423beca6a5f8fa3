package app.auth

/**
 * Key that names an auth backend; AuthManager finds the provider whose getType() equals it.
 */
abstract class AuthType
