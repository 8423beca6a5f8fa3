/*
 * Binds a player layout made of two CardViews, a LiveMotionLayout, two Suit400Views and four
 * ImageViews. Its only constructor takes the views ready-made and passes them straight to
 * LiveBinding, so it makes no mapBindings call, sets no tags and does not call invalidateAll.
 * dirtyFlags is guarded by synchronizing on this. invalidateAll sets it to 2, executeBindings
 * zeroes it without touching any view, and hasPendingBindings reports whether it is nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.LiveMotionLayout;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;

public final class PipPlayerBinding
extends LiveBinding
{
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at 0, and nothing here sets it at construction, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long dirtyFlags;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.player, 1);
        viewIdMap.put(R.id.player_fl_pip_dim, 2);
        viewIdMap.put(R.id.player_v_pip_close, 3);
        viewIdMap.put(R.id.player_v_pip_goto_screen, 4);
        viewIdMap.put(R.id.player_v_pip_play, 5);
        viewIdMap.put(R.id.player_v_pip_ad_info, 6);
        viewIdMap.put(R.id.player_v_pip_ad_skip, 7);
    }

    /**
     * The arguments, player through body, reach LiveBinding in the same order. Several share a
     * type (two CardViews, two Suit400Views, four ImageViews), so swapping two of one type would
     * still compile but bind the wrong view.
     */
    public PipPlayerBinding(Object $tag, View $root, CardView player, CardView player_fl_pip_dim, LiveMotionLayout player_v_pip_close, Suit400View player_v_pip_goto_screen, Suit400View player_v_pip_play, ImageView player_v_pip_ad_info, ImageView player_v_pip_ad_skip, ImageView body)
    {
        super($tag, $root, player, player_fl_pip_dim, player_v_pip_close, player_v_pip_goto_screen, player_v_pip_play, player_v_pip_ad_info, player_v_pip_ad_skip, body);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) { dirtyFlags = 2; }

        requestRebind();
    }
}
