/*
 * A bottom bar made of an inflated row of item views, where each child's position is its item
 * index. Each child gets a NavigationItemClickListener that holds the bar and that index.
 * selectItem moves the selected state from the old child to the new one, reports both indices to
 * the listener and then records the new index. setDarkTheme swaps the background, icons and title
 * colors between light and dark resources.
 */
package kr.co.raltalin.videoplayer.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import databinding.ImageGridBinding
import kr.co.raltalin.videoplayer.R
import app.resource.layoutInflater

class NavigationBarView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int, oldIndex: Int, bundle: Any?)
    }

    /**
     * Inflated with attachToParent set to true, so the layout is added to this FrameLayout right
     * away, and every other member reaches its views through this binding.
     */
    private val binding: ImageGridBinding = ImageGridBinding.inflate(this.layoutInflater, this, true)
    /**
     * Only selectItem changes this value, and it does so after calling the listener, so inside
     * onItemSelected it still holds the old index.
     */
    var selectedIndex: Int = INITIAL_INDEX
        private set
    private var itemSelectedListener: OnItemSelectedListener? = null

    private var darkTheme = false

    /**
     * Marks only the child at INITIAL_INDEX as selected at startup, so the visible state matches
     * selectedIndex before any click.
     */
    init {
        val rowLayout = binding.rowLayout
        for (i in 0 until rowLayout.childCount) {
            val child = rowLayout.getChildAt(i)
            child.isSelected = (i == selectedIndex)
            child.setOnClickListener(NavigationItemClickListener(this, i))
        }
    }

    fun setDarkTheme(enabled: Boolean) {
        // Returns early when nothing changes, so repeated calls don't reload resources. Because
        // darkTheme starts false, a first call with false keeps the resources set in the layout.
        if (darkTheme == enabled) return
        darkTheme = enabled

        binding.container.setBackgroundResource(
            if (enabled) R.drawable.bg_nav_small_dark else R.drawable.bg_nav_small_light
        )

        binding.imageTwo.setImageResource(
            if (enabled) R.drawable.tab_main_home_dark else R.drawable.tab_main_home
        )
        binding.imageFour.setImageResource(
            if (enabled) R.drawable.tab_main_live_dark else R.drawable.tab_main_live
        )
        binding.imageOne.setImageResource(
            if (enabled) R.drawable.tab_main_allvod_dark else R.drawable.tab_main_allvod
        )
        binding.imageSex.setImageResource(
            if (enabled) R.drawable.tab_main_news_dark else R.drawable.tab_main_news
        )
        binding.imageThree.setImageResource(
            if (enabled) R.drawable.tab_main_hotplay_dark else R.drawable.tab_main_hotplay
        )
        binding.imageFive.setImageResource(
            if (enabled) R.drawable.tab_main_my_dark else R.drawable.tab_main_my
        )

        // All six titles share one color state list, and each view resolves it against its own
        // state.
        val colorStateList = resources.getColorStateList(
            if (enabled) R.color.nav_item_selector_dark
            else R.color.nav_item_selector_light
        )
        binding.titleTwo.setTextColor(colorStateList)
        binding.titleFour.setTextColor(colorStateList)
        binding.titleOne.setTextColor(colorStateList)
        binding.titleSex.setTextColor(colorStateList)
        binding.titleThree.setTextColor(colorStateList)
        binding.titleFive.setTextColor(colorStateList)
    }

    /**
     * Returns null for any index outside 0 until childCount, such as -1 or childCount itself, so
     * callers can pass any index without a range check.
     */
    fun getItemView(index: Int): View? {
        val rowLayout = binding.rowLayout
        return if (index in 0 until rowLayout.childCount)
            rowLayout.getChildAt(index)
        else
            null
    }

    /**
     * Deselects the current child and then selects the new one. The listener fires only when a
     * child exists at the new index, and selecting the already selected index still notifies it
     * with equal indices. selectedIndex is stored even when no child exists at that index.
     */
    fun selectItem(index: Int, param: Any?) {
        val currentView = getItemView(selectedIndex)
        currentView?.isSelected = false
        val newView = getItemView(index)
        newView?.isSelected = true
        val viewId = newView?.id
        if (viewId != null) {
            itemSelectedListener?.onItemSelected(index, selectedIndex, param)
        }
        selectedIndex = index
    }

    /**
     * Returns -1 when no child exists at selectedIndex.
     */
    fun getSelectedViewId(): Int {
        val selectedView = getItemView(selectedIndex)
        return selectedView?.id ?: -1
    }

    /**
     * Only one listener is kept, and passing null stops notifications.
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
