package section

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the section number a tab fragment was created for.
 */
class SectionViewModel : ViewModel() {
    val sectionNumber = MutableLiveData<Int>()
}
