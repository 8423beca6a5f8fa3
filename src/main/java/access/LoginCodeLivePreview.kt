/*
 * Singleton LoginResultCode case whose data-object toString prints LoginCodeLivePreview.
 */
package access

data object LoginCodeLivePreview : LoginResultCode()
