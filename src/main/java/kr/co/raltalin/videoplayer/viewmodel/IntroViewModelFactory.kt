/*
 * Builds IntroViewModel with a SavedStateHandle tied to the given owner and passes the app in as
 * its Application.
 */
package kr.co.raltalin.videoplayer.viewmodel

import android.app.Application
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kr.co.raltalin.videoplayer.SBSApplication

class IntroViewModelFactory(context: SBSApplication, owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {
    private val application: Application = context

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        when {
            // isAssignableFrom also accepts supertypes such as ViewModel itself; a class outside
            // that chain throws IllegalStateException.
            modelClass.isAssignableFrom(IntroViewModel::class.java) -> @Suppress("UNCHECKED_CAST") return IntroViewModel(application, handle) as T
            else -> throw IllegalStateException("Unknown ViewModel class: $modelClass")
        }
    }
}
