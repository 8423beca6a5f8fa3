/*
 * Receives a page's loading progress as a single integer value.
 */
package weblistener

interface ProgressListener {
    fun onProgressChanged(progress: Int)
}
