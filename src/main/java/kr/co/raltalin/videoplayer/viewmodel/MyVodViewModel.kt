/*
 * Exposes the item list, selection set and edit-mode state held by MyVodManager, and turns a
 * delete request into a one-off result event.
 */
package kr.co.raltalin.videoplayer.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.OneTimeValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import kr.co.raltalin.videoplayer.ui.my.MyVodManager

class MyVodViewModel(application: Application) : AndroidViewModel(application) {

    val vodItemsLiveData = MutableLiveData<OneTimeValue<MyVodItem>>()

    val repository = MyVodManager(application.applicationContext)

    val items = repository.items
    val selectedIds = repository.selectedIds
    val editMode = repository.selectMode
    val deleteEvents = MutableSharedFlow<Result<Int>>()

    val deleteEventsPublic = deleteEvents

    /**
     * Leaving edit mode also empties the selection, so re-entering starts with nothing selected.
     */
    fun setEditMode(enabled: Boolean) {
        repository.mutableSelectMode.value = enabled
        if (!enabled) {
            repository.mutableSelectedIds.value = emptySet()
        }
    }

    /**
     * The coroutine is cancelled with the view model; the Result goes to a SharedFlow with no
     * replay, so only collectors active at that moment receive it.
     */
    fun deleteSelectedItems() {
        viewModelScope.launch {
            val result = repository.deleteSelectedItems()
            deleteEvents.emit(result)
        }
    }
}
