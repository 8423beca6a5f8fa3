/*
 * Lists four terms documents. Each row carries its document address so that TermsPresenter can
 * open it. menuItems and urls are parallel arrays matched by index. There is a gap above the first
 * row, and requestExit posts message 6200, which handleMessage answers by finishing the page.
 */
package kr.co.raltalin.videoplayer.settings;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import kr.co.raltalin.videoplayer.R;
import settingpage.BaseSettingPage;
import settingpage.MenuItem;
import settingpresenter.Presenter;
import settingpresenter.TermsPresenter;

/**
 * 설정 - 약관 페이지
 */
public class SettingTermsPage extends BaseSettingPage {
    /**
     * Rows are {id, type, titleRes}. The ids run 0 to 3, matching each row's index.
     */
    public final int[][] menuItems = {
            { 0, 0, R.string.title_settings_terms_services },
            { 1, 0, R.string.title_settings_terms_paid_point },
            { 2, 0, R.string.title_settings_terms_coupon_s },
            { 3, 0, R.string.title_settings_terms_luvstar },
    };
    /**
     * Must be in the same order as menuItems and at least as long. createItems reads urls[i] for
     * each row, so a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public final Object[] urls = {
            "https://m.broadcaster.example/main/customer_rules_01.do",
            "https://m.broadcaster.example/main/customer_rules_02.do",
            "https://m.broadcaster.example/main/customer_rules_05.do",
            "https://www.fanclub.example/front/terms",
    };

    @Override
    public final Presenter createPresenter(Map<Integer, MenuItem> items){
        return new TermsPresenter(this, items);
    }

    @NonNull
    @Override
    public final Map<Integer, MenuItem> createItems() {
        Map<Integer, MenuItem> result = new HashMap<Integer, MenuItem>();
        MenuItem item;

        for(int i = 0; i < this.menuItems.length; ++i) {
            item = new MenuItem();
            item.id = this.menuItems[i][0];
            item.type = this.menuItems[i][1];
            item.titleRes = this.menuItems[i][2];
            // The address comes from the same index as the row, so reordering one array without
            // the other pairs titles with the wrong document.
            item.url = this.urls[i];
            // Keyed by id, which here equals the index.
            result.put(item.id, item);
        }

        return result;
    }

    public final class TermsSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public TermsSpacingDecoration() {
            Resources res = SettingTermsPage.this.getResources();
            res.getDimensionPixelSize(R.dimen.dimen_126);
            res.getDimensionPixelSize(R.dimen.dimen_200);
            // Only dimen_10 is kept, as the gap above the first row.
            this.spacing = res.getDimensionPixelSize(R.dimen.dimen_10);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first adapter position is pushed down. The other rows get no extra space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spacing;
            }
        }
    }

    @Nullable
    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new TermsSpacingDecoration();
    }

    @Override
    public final int getTitleRes(){
        return R.string.title_settings_terms;
    }

    @Override
    public final void requestExit(){
        this.sendPageMessage(6200);
    }

    @Override
    public final void handleMessage(Message msg){
        // A null message is ignored.
        if(msg == null)
            return;

        if(msg.what == 6200){
            // Finishes without the try/catch used by the other pages, so an exception here
            // propagates.
            this.finish();
        }
    }
}
