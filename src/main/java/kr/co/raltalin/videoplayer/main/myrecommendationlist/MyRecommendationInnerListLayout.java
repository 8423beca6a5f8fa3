/*
 * A MyVodListInnerLayout variant for recommendation rows. It swaps in RecommendAdapter as the item
 * adapter and takes the content type and title from the helper, returning null when there is no
 * helper. Its item link becomes "recommend_allvodmain" only for the "my-recommendation-list"
 * layout type.
 */
package kr.co.raltalin.videoplayer.main.myrecommendationlist;

import android.content.Context;
import android.util.AttributeSet;

import listui.ItemAdapter;

import kr.co.raltalin.videoplayer.main.myvodlist.MyVodListHelper;
import kr.co.raltalin.videoplayer.main.myvodlist.MyVodListInnerLayout;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfo;

import recommendui.RecommendAdapter;

import kotlin.jvm.internal.Intrinsics;

public class MyRecommendationInnerListLayout extends MyVodListInnerLayout {


    public MyRecommendationInnerListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    @Override
    public String getItemPLink() {
        String layout_type = null;
        MyVodListHelper helper = getHelper();
        AVMainInfo info = helper != null ? helper.info : null;
        if (info != null) {
            layout_type = info.layout_type;
        }
        // Any other layout type, or a missing helper, info or type, keeps the parent's link.
        if (layout_type == null || !layout_type.equals("my-recommendation-list")) {
            return super.getItemPLink();
        }
        return "recommend_allvodmain";
    }

   @Override
    public String getContentType() {
        MyVodListHelper helper = getHelper();
        return helper != null ? helper.getContentType() : null;
    }


    @Override
    public CharSequence getTitleLabel() {
        MyVodListHelper helper = getHelper();
        return helper != null ? helper.getTitleLabel() : null;
    }



    @Override
    public ItemAdapter createAdapter() {
        return new RecommendAdapter();
    }

}
