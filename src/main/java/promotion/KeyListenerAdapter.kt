/*
 * Wraps a Kotlin function as a DialogInterface.OnKeyListener and returns its Boolean result, which
 * tells whether the key event was consumed.
 */
package promotion

import android.content.DialogInterface
import android.view.KeyEvent

class KeyListenerAdapter(val keyHandler: (DialogInterface, Int, KeyEvent) -> Boolean) :
    DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        return keyHandler(di, i, event)
    }
}
