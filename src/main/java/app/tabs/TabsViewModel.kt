/*
 * Holds the tab screen's state as LiveData pairs: a title, three sub tab lists for general, meta
 * and clip tabs, and lists of general, vod and clip items. Each public mutable field is the same
 * object as its read-only partner, so any holder can set or post values and observers see them
 * through the narrower LiveData type. Nothing here loads data; every value starts unset and a null
 * value is allowed.
 */
package app.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem
import kr.co.raltalin.videoplayer.model.end.program.metatwo.SubTabsItem
import kr.co.raltalin.videoplayer.model.end.program.vod.ListItem

class TabsViewModel : ViewModel() {
    val mutableTitle = MutableLiveData<String?>()
    val title: LiveData<String?> = mutableTitle

    val mutableSubTabs = MutableLiveData<ArrayList<SubTabsItem>?>()
    val subTabs: LiveData<ArrayList<SubTabsItem>?> = mutableSubTabs

    val mutableListItems = MutableLiveData<List<ListItem?>?>()
    val listItems: LiveData<List<ListItem?>?> = mutableListItems

    val mutableMetaSubTabs = MutableLiveData<ArrayList<SubTabsItem>?>()
    val metaSubTabs: LiveData<ArrayList<SubTabsItem>?> = mutableMetaSubTabs

    val mutableVodItems = MutableLiveData<List<ListItem?>?>()
    val vodItems: LiveData<List<ListItem?>?> = mutableVodItems

    val mutableClipSubTabs = MutableLiveData<ArrayList<SubTabsItem>?>()
    val clipSubTabs: LiveData<ArrayList<SubTabsItem>?> = mutableClipSubTabs

    val mutableClipItems = MutableLiveData<List<ClipListItem>?>()
    val clipItems: LiveData<List<ClipListItem>?> = mutableClipItems
}
