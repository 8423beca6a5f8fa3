/*
 * Declares a ViewModel subclass with no members, so it holds no state.
 */
package app.debug

import androidx.lifecycle.ViewModel

class DebugViewModel : ViewModel()
