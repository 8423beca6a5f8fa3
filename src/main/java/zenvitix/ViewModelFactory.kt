package zenvitix

import androidx.lifecycle.SavedStateHandle

/**
 * Used as the lazy initializer in ZenviTixView. Each call builds a new ZenviTixViewModel.
 */
class ViewModelFactory : () -> ZenviTixViewModel {
    companion object {
        val instance = ViewModelFactory()
    }
    override operator fun invoke(): ZenviTixViewModel = ZenviTixViewModel(SavedStateHandle())
}
