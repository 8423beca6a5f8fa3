package kr.co.raltalin.videoplayer.main.myvodlist;

import android.content.Context;
import android.content.Intent;

import kr.co.raltalin.videoplayer.base.AVAbsLinearContentView;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

/**
 * What a main-page VOD row shows and where it leads: its section info (title, icon, link,
 * content type), the content view that holds it, and the play action of an item.
 */
public class MyVodListHelper {

    public interface ItemClickListener {
        void onItemClick(MainItemInfo info);
    }

    public AVMainInfo info;
    public AVAbsLinearContentView<?, ?> contentView;
    public boolean isReleased;

    public AVMainInfo getMainInfo() {
        return info;
    }

    public String title() {
        return info != null && info.mainlist_layout != null ? info.mainlist_layout.title : null;
    }

    public String getTitleLabel() {
        return title();
    }

    public String linkUrl() {
        return info != null && info.content != null ? info.content.action_url : null;
    }

    public String getContentType() {
        return info != null && info.content != null ? info.content.type : null;
    }

    public void dispatchPlayAction(Context context, Intent intent) {
        if (intent != null && !isReleased) {
            context.startActivity(intent);
        }
    }
}
