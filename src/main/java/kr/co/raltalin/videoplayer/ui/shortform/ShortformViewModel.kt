/*
 * An empty ViewModel subclass with no state or methods.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import androidx.lifecycle.ViewModel

class ShortformViewModel : ViewModel()
