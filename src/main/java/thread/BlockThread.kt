/*
 * A Thread that runs the given block once when started.
 */
package thread

class BlockThread(
      private val block : () -> Unit
): Thread() {
    override fun run() {
        block()
    }
}
