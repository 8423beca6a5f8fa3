/*
 * Builds a titled, horizontally scrolling My VOD section inside a FrameLayout. setup inflates the
 * layout and then sets up the title, error view, list, loading view and divider, in that order.
 * The helper supplies the title, link, icon and main info, and dispatches play actions, so it
 * should be assigned before setup. ensureAdapter creates the list adapter only when asked;
 * handleLoadResult and destroy reuse whatever adapter is installed. Subclasses override the open
 * properties to change the layout, label styling, content type and pLink.
 */
package kr.co.raltalin.videoplayer.main.myvodlist

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import navigation.IntentBuilder
import bf.UrlUtil

import cb.UrlBuilder

import lifecycle.Destroyable

import com.bumptech.glide.Glide

import hg.MyVodListAdapter
import hg.MyVodListItemDecoration
import hg.TitleClickListener

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfoWrapper
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo

import accessibility.AccessibilityUtils
import util.LocaleUtil
import util.ViewUtils

open class MyVodListInnerLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Destroyable {

	// ensureAdapter copies this into the adapter only when it creates one, and destroy sets it
	// back to null.
	var helper: MyVodListHelper? = null

	private fun setupTitleClickEvent(context: Context) {
		val topView = findViewById<View?>(R.id.my_vod_list_top) ?: return

		val labelView = topView.findViewById<View?>(R.id.main_layout_title_with_icon_arrow)
		var titleLinkUrl: String? = helper?.linkUrl()

		val isVisible = !TextUtils.isEmpty(titleLinkUrl)
		// The arrow view's visibility follows whether a link exists.
		ViewUtils.setVisibility(View.GONE, labelView, isVisible)

		if (!isVisible) {
			topView.run {
				// Clearing the listener keeps one from an earlier setupTitle call from staying
				// attached.
				setOnClickListener(null)
				isClickable = false
			}
			return
		}

		// My VOD links are redirected to the forced My VOD tab
		titleLinkUrl?.let {
			if (it.startsWith("siapp://my/vod")) {
				titleLinkUrl = UrlBuilder.concat(UrlUtil.AuthAction.MY_VOD_FORCED.url, "&tabname=", Uri.encode(context.getString(R.string.label_my_vod)))
			}
		}
		// The link intent is built once here, and TitleClickListener receives it with this layout
		// and context.
		val clickListener = IntentBuilder.create(IntentBuilder.Link().apply {
			type = 1
			subcategory = 1
			url = titleLinkUrl
		}).let {
			TitleClickListener(this, context, it)
		}
		topView.setOnClickListener(clickListener)
	}

	// Returns early if the top, icon or mask view is missing; otherwise Glide loads the icon only
	// when icon_url has text.
	private fun setupTitleIcon(context: Context) {
		val topView = findViewById<View?>(R.id.my_vod_list_top) ?: return
		val iconView = topView.findViewById<ImageView?>(R.id.main_layout_title_with_icon_icon) ?: return
		val maskView = topView.findViewById<ImageView?>(R.id.main_layout_title_with_icon_mask) ?: return

		val iconUrl = helper?.mainInfo?.mainlist_layout?.icon_url
		val hasIcon = LocaleUtil.hasText(iconUrl)

		ViewUtils.setVisibility(View.GONE, iconView, hasIcon)
		ViewUtils.setVisibility(View.GONE, maskView, hasIcon)

		if (!hasIcon) return

		Glide.with(iconView).load(iconUrl).into(iconView)
	}

	// The label height drops to the thin size only when the label, icon URL and link are all null
	// or blank after trimming. The default titleLabel falls back to a string resource, so it is
	// never null.
	private fun setupTitleVisibility(context: Context) {
		val topView = findViewById<View?>(R.id.my_vod_list_top) ?: return
		val labelView = topView.findViewById<View?>(R.id.main_layout_title_with_icon_label) ?: return

		val titleLabel = titleLabel
		val iconUrlSource =
				helper?.mainInfo?.mainlist_layout?.icon_url
		val linkUrl: String? =
				helper?.linkUrl()

		val labelTrim = if (titleLabel == null) null else titleLabel.trim()
		val iconUrlTrim = if (iconUrlSource == null) null else iconUrlSource.trim()
		val linkUrlTrim = if (linkUrl == null) null else linkUrl.trim()

		val allEmpty =
				TextUtils.isEmpty(labelTrim) && TextUtils.isEmpty(iconUrlTrim) && TextUtils.isEmpty(linkUrlTrim)

		val normalHeight = headerLabelNormalHeight
		val thinHeight = headerLabelThinHeight

		// If layoutParams is null, the height is left unchanged.
		labelView.layoutParams?.height = if (allEmpty) thinHeight else normalHeight

		// The live region is set on the label found from this layout, and only when accessibility
		// is on and the header has content.
		if (AccessibilityUtils.isAccessibilityEnabled(context) && !allEmpty) {
			AccessibilityUtils.setLiveRegion(findViewById<View?>(R.id.main_layout_title_with_icon_label), 1)
		}
	}

	// Any code other than 204 (200, for example) shows the section, empties an installed adapter
	// without creating one, and then updates the error view.
	fun handleLoadResult(result: Int) {
		// 204: no content, the whole section is hidden
		if (result == 204) {
			ViewUtils.setVisibility(View.GONE, this, false)
			return
		}

		ViewUtils.setVisibility(View.GONE, this, true)

		ensureAdapter(false)?.let {
			val items = it.items
			if (!items.isEmpty()) {
				items.clear()
				it.notifyDataSetChanged()
			}
		}

		// This only runs while the layout is visible.
		if (visibility == View.VISIBLE) {
			findViewById<View?>(R.id.my_vod_list_error)?.let {
				ViewUtils.setVisibility(View.GONE, it, true)
			}
		}
	}

	// Returns null when the RecyclerView is missing, or when create is false and no
	// MyVodListAdapter is installed. When create is true and none is installed, it installs a new
	// adapter, a horizontal LinearLayoutManager and a fresh decoration.
	fun ensureAdapter(create: Boolean): MyVodListAdapter? {
		val recycler = findViewById<RecyclerView?>(R.id.my_vod_list_list) ?: return null

		val adapter = recycler.adapter
		val listAdapter = adapter as? MyVodListAdapter

		// The adapter == null check adds nothing, because listAdapter is null in that case as
		// well.
		return if (create && (adapter == null || listAdapter == null)) {
			val newAdapter = createAdapter()
			val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			val decoration = createItemDecoration()

			newAdapter.helper = helper
			recycler.run {
				// Only the decoration at index 0 is replaced, so repeated creation keeps a single
				// decoration as long as nothing else adds any.
				if (itemDecorationCount > 0) {
					getItemDecorationAt(0)?.let { removeItemDecoration(it) }
				}
				addItemDecoration(decoration)
				setLayoutManager(layoutManager)
				setAdapter(newAdapter)
			}
			newAdapter
		} else {
			listAdapter
		}
	}

	// The inflated view is added explicitly because inflate is called with attachToRoot false.
	// setupList creates the adapter here, copying the current helper.
	fun setup(context: Context) {
		val inflater = LayoutInflater.from(context)
		val layoutId = layoutId
		inflater.inflate(layoutId, this, false).let(this::addView)

		setupTitle(context)
		setupError(context)
		setupList(context)
		setupLoading(context)
		setupDivider(context)
	}

	// This does nothing unless the layout is visible.
	private fun setupError(context: Context) {
		if (visibility != View.VISIBLE) return
		val errorView = findViewById<View?>(R.id.my_vod_list_error)
		errorView?.let { ViewUtils.setVisibility(View.GONE, it, false) }
	}

	private fun setupList(context: Context) {
		findViewById<RecyclerView?>(R.id.my_vod_list_list) ?: return
		ensureAdapter(true)
	}

	private fun setupLoading(context: Context) {
		if (visibility != View.VISIBLE) return
		val loadingView = findViewById<View?>(R.id.my_vod_list_loading)
		loadingView?.let { ViewUtils.setVisibility(View.GONE, it, false) }
	}

	// The text is always set, but the color, unit and size are applied as a chain in which each
	// one gates the next. With the defaults (null color), the layout's own styling stays. A
	// subclass with a color but unit -1 gets the color only.
	private fun setupTitleLabel(context: Context) {
		val topView = findViewById<View?>(R.id.my_vod_list_top) ?: return
		val labelView = topView.findViewById<TextView?>(R.id.main_layout_title_with_icon_label) ?: return

		val titleLabel = titleLabel
		labelView.setText(titleLabel)

		val labelColor = headerLabelColor ?: return
		labelView.setTextColor(labelColor)

		val unit = headerLabelSizeUnit
		if (unit < 0) return

		val size = headerLabelSize
		if (size < 0.0f) return

		labelView.setTextSize(unit, size)
	}

	// IntentBuilder.ContentType.from converts this when an item is clicked.
	open val contentType: String
		get() = "sbs-vod"

	open fun createAdapter() = MyVodListAdapter()

	open fun createItemDecoration(): RecyclerView.ItemDecoration {
		val context = context
		return MyVodListItemDecoration(context)
	}

	open val itemPLink: String
		get() = "AMN"

	open val layoutId: Int
		get() = R.layout.layout_my_vod_list_inner

	open val rootViewId: Int
		get() = R.id.my_vod_list_root

	open val headerLabelColor: ColorStateList?
		get() =  null

	open val headerLabelNormalHeight: Int
		get() = resources.getDimensionPixelSize(R.dimen.dimen_144)

	open val headerLabelThinHeight: Int
		get() = resources.getDimensionPixelSize(R.dimen.dimen_45)

	// A negative value, the default, leaves the text size untouched.
	open val headerLabelSize: Float
		get() = -1f

	open val headerLabelSizeUnit: Int
		get() = -1

	// Uses the helper's title if it is non-null; otherwise the label string resource.
	open val titleLabel: CharSequence? get() {
		val helper = helper
		if (helper != null) {
			val title = helper.title()
			if (title != null) return title
		}
		return context.getString(R.string.label_my_vod_list)
	}

	open fun setupDivider(context: Context) = Unit

	fun setupTitle(context: Context) {
		setupTitleLabel(context)
		setupTitleIcon(context)
		setupTitleClickEvent(context)
		setupTitleVisibility(context)
	}

	// The adapter is fetched before it is detached from the RecyclerView, because ensureAdapter
	// reads recycler.adapter and would return null afterwards.
	final override fun destroy() {
		if (helper != null) {
			helper = null
		}
		val adapter = ensureAdapter(false)
		val recycler = findViewById<RecyclerView>(R.id.my_vod_list_list)
		if (recycler != null)
			recycler.adapter = null
		adapter?.destroy()
	}

	// A click builds a Player intent from contentType, the item's media id, itemPLink and pageID,
	// then has the helper dispatch it. The screen name is read and the analytics sent only while
	// the helper is not released.
	val listItemClickListener: MyVodListHelper.ItemClickListener =
		object : MyVodListHelper.ItemClickListener {
			override fun onItemClick(info: MainItemInfo?) {
				val view = this@MyVodListInnerLayout
				var screenName: String? = null

				val type = IntentBuilder.ContentType.from(view.contentType)
				val mediaId = info?.mediaid
				val itemPlink = view.itemPLink

				val mainInfo = view.helper?.mainInfo
				// pageID is non-null only when mainInfo is an AVMainInfoWrapper, since a null
				// mainInfo also yields null through the safe cast.
				val pageID =
						if (mainInfo == null || mainInfo is AVMainInfoWrapper)
							(view.helper?.mainInfo as? AVMainInfoWrapper)?.pageID
						else
							null

				val intent = IntentBuilder.create(IntentBuilder.Player().apply {
					contentType = type
					this.mediaId = mediaId
					pLink = itemPlink
					pageId = pageID
				})
				view.helper?.dispatchPlayAction(view.context, intent)
				view.helper?.let { helper ->
					if (!helper.isReleased) {
						screenName = helper.contentView?.selectedItemScreenName
					}
					if (!helper.isReleased) {
						helper.contentView?.sendScreenAnalytics(screenName)
					}
				}
			}
		}
}
