/*
 * Shows the app promotion bottom sheet for the given promotion, then continues with the usual
 * intent handling. Any sheet still showing is dismissed first. The new sheet is stored in
 * MainViewModel so a later call can close it; the stored value is null when the promotion was
 * dismissed earlier or has no Android items. Inside the sheet, a ViewPager2 pages through the
 * items, and a page listener updates the rounded card and the indicator. Dismissing the sheet goes
 * through DismissListener, which receives the adapter and a PromotionLinkClickHandler. Whether or
 * not a sheet appears, onIntentReceived and acquireAttendanceBadgePoint run at the end.
 */
package kr.co.raltalin.videoplayer

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import app.util.Prefs.isDismissed
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.raltalin.videoplayer.model.AppPromotion
import kr.co.raltalin.videoplayer.model.AppPromotionItem
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import promotion.DismissListener
import promotion.PromotionAdapter
import promotion.PromotionDiffCallback
import promotion.PromotionPageListener
import logging.Logger

fun MainActivity.promotionDialogCoroutine(promotion: AppPromotion?) {

    // dismiss previous bottom dialog if showing
    val viewModel: MainViewModel = this.mainViewModel
    val beforeBottomSheet = viewModel.bottomSheet
    if (beforeBottomSheet != null && beforeBottomSheet.isShowing()) {
        val removeBottomSheet = viewModel.bottomSheet
        if (removeBottomSheet != null) {
            removeBottomSheet.dismiss()
        }
    }

    // Built once per call and handed only to DismissListener, together with the adapter.
    val onPromotionLinkClick = PromotionLinkClickHandler(this)

    // When isDismissed reports the "app_promotion" key as dismissed, no sheet is built and null is
    // stored below.
    val bottomSheet: BottomSheetDialog? = if (!isDismissed(
            this,
            "app_promotion"
        )
    ) {
        val promotionItems: List<AppPromotionItem>? = promotion?.android
        if (promotionItems != null && !promotionItems.isEmpty()) {
            val sheet = BottomSheetDialog(this)
            sheet.setContentView(R.layout.dialog_bottom_app_promotion)

            val rounded: CardView? = sheet.findViewById(R.id.rounded)
            val vpContent: ViewPager2? = sheet.findViewById(R.id.content)
            val indicator: TextView? = sheet.findViewById(R.id.indicator)
            val tvNotice: TextView? = sheet.findViewById(R.id.notice)
            val tvClose: TextView? = sheet.findViewById(R.id.close)

            // All views are looked up as nullable. If the pager is missing, the sheet still shows,
            // but with no adapter and no dismiss listener.
            if (vpContent != null) {
                val promotionAdapter = PromotionAdapter(sheet, PromotionDiffCallback())
                vpContent.registerOnPageChangeCallback(
                    PromotionPageListener(promotionItems, vpContent, rounded, indicator)
                )

                vpContent.adapter = promotionAdapter
                promotionAdapter.submitList(promotionItems)
                sheet.setOnDismissListener(
                    DismissListener(promotionAdapter, onPromotionLinkClick)
                )
            }

            if (indicator != null) {
                // With three items the indicator starts at "1 / 3"; a single item hides it.
                if (promotionItems.size > 1) {
                    indicator.visibility = View.VISIBLE
                    indicator.setText("1 / ${promotionItems.size}")
                } else {
                    indicator.visibility = View.GONE
                }
            }
            if (tvNotice != null) {
                tvNotice.setOnClickListener(
                    DispatchClickListener(2, this@promotionDialogCoroutine, sheet)
                )
            }
            if (tvClose != null) {
                tvClose.setOnClickListener { sheet.dismiss() }
            }

            val behavior = sheet.behavior

            // The peek height is the shorter screen side plus 36dp in pixels. For a 1080x2340
            // screen at density 3 that is 1080 + 108 = 1188 px.
            behavior.setPeekHeight(
                Math.min(
                    this@promotionDialogCoroutine.getResources()?.getDisplayMetrics()
                        ?.widthPixels ?: 0,
                    this@promotionDialogCoroutine.getResources()?.getDisplayMetrics()
                        ?.heightPixels ?: 0
                ) + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 36f,
                    this@promotionDialogCoroutine.getResources().getDisplayMetrics()
                ).toInt()
            )
            // Dragging is turned off, so the user cannot swipe the sheet down; tvClose dismisses
            // it instead.
            behavior.isDraggable = false
            // A failure in show() is only logged, and the sheet is still returned and stored.
            try {
                sheet.show()
            } catch (throwable: Throwable) {
                Logger.d(throwable)
            }
            sheet
        } else {
            null
        }
    } else {
        null
    }

    // This is assigned even when null, which drops the reference to any sheet dismissed above.
    viewModel.bottomSheet = bottomSheet

    // handle intent(uri) at main activity
    onIntentReceived(intent)
    acquireAttendanceBadgePoint()

}
