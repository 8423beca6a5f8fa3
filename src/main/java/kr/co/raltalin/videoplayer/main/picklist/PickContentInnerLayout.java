/*
 * Pick-list row layout built on the recommendation layout. It swaps in PickAdapter and spacing
 * taken from dimension resources, colours and sizes the header label from resources, and renders
 * the title as HTML. It also strips the root view's bottom padding. The title falls back to the
 * my-VOD-list string resource when the helper or its label is null.
 */
package kr.co.raltalin.videoplayer.main.picklist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listui.ItemAdapter;
import listui.SpacingItemDecoration;

import pickui.PickAdapter;
import pickui.ViewUtil;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.main.myrecommendationlist.MyRecommendationInnerListLayout;
import kr.co.raltalin.videoplayer.main.myvodlist.MyVodListHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PickContentInnerLayout extends MyRecommendationInnerListLayout {


    public PickContentInnerLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        // Each spacing value is resolved from a dimension resource to pixels at each call.
        return new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_38),getResources().getDimensionPixelSize(R.dimen.dimen_34), getResources().getDimensionPixelSize(R.dimen.dimen_9), getResources().getDimensionPixelSize(R.dimen.dimen_35));
    }

    @Override
    public final ItemAdapter createAdapter() {
        return new PickAdapter();
    }

    @Override
    public ColorStateList getHeaderLabelColor() {
        return ColorStateList.valueOf(getResources().getColor(R.color.app_primary_new));
    }

    @Override
    public float getHeaderLabelSize() {
        // The label size is a pixel value returned as a float.
        return getResources().getDimensionPixelSize(R.dimen.dimen_42);
    }

    @Override
    public int getHeaderLabelNormalHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_98);
    }

    @Override
    public int getHeaderLabelSizeUnit() {
        // Returns 0, the value of TypedValue.COMPLEX_UNIT_PX, which matches the pixel size
        // returned by getHeaderLabelSize.
        return 0;
    }

    @Override
    public CharSequence getTitleLabel() {
        String str;
        MyVodListHelper helper = getHelper();
        // The helper's label is used only when both the helper and its label are non-null;
        // otherwise the resource string below is rendered.
        if (!(helper == null || (str = helper.getTitleLabel()) == null)) {
            return Html.fromHtml(str);
        }
        String string = getContext().getString(R.string.label_my_vod_list);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.label_my_vod_list)");
        return Html.fromHtml(string);
    }

    /**
     * Removes the root view's bottom padding. Up to API 16 it sets the padding to zero; on later
     * versions it applies a negative bottom offset equal to the padding, so 24px of padding gives
     * an offset of -24. A missing root view leaves everything unchanged.
     */
    @Override
    public void setupDivider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        View findViewById = findViewById(getRootViewId());
        if (findViewById != null) {

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById.setPadding(findViewById.getPaddingLeft(), findViewById.getPaddingTop(), findViewById.getPaddingRight(), 0);
            } else {
                ViewUtil.setBottomOffset(findViewById, - findViewById.getPaddingBottom());
            }
        }
    }
}
