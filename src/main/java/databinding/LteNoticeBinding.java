/*
 * Binding for a notice layout with a Suit400View cancel button, a Suit800View message and a
 * sub-message LinearLayout, none of which receive bound values. Its flags only record whether a
 * pass is pending. invalidateAll sets 0x1 and requests a rebind, and executeBindings clears the
 * flags under the lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class LteNoticeBinding extends ListItemBinding2 {

    // Bits of bindings waiting to be applied
    public long dirtyFlags;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // The constructor receives its views directly, so this map, including the
        // VIDEO_PLAYER_BT_GO_LTE_SET id at slot 4, is not read here.
        viewIdIndexes.put(R.id.VIDEO_PLAYER_TV_MESSAGE, 1);
        viewIdIndexes.put(R.id.VIDEO_PLAYER_TV_MESSAGE_SUB, 2);
        viewIdIndexes.put(R.id.VIDEO_PLAYER_BT_CANCEL, 3);
        viewIdIndexes.put(R.id.VIDEO_PLAYER_BT_GO_LTE_SET, 4);
    }


    public LteNoticeBinding(Object _bindingComponent, View _root,
            Suit400View videoPlayerBtCancel, Suit800View videoPlayerTvMessage,
            LinearLayout videoPlayerTvMessageSub) {
        super(_bindingComponent, _root, videoPlayerBtCancel, videoPlayerTvMessage, videoPlayerTvMessageSub);
    }
    @Override
    public final void executeBindings() {
        // With nothing to bind, this only resets the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

}
