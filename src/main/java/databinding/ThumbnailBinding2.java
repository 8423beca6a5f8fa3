package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView;

public final class ThumbnailBinding2
extends ThumbnailBinding
{
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;
    /**
     * Kept as a field so that executeBindings can attach the click listener to the root layout.
     */
    public final ConstraintLayout root;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumbnail, 1);
        viewIdMap.put(R.id.thumbnail_image, 2);
        viewIdMap.put(R.id.thumbnail_tag, 3);
        viewIdMap.put(R.id.program, 4);
        viewIdMap.put(R.id.content_number, 5);
        viewIdMap.put(com.bumptech.glide.R.id.title, 6);
    }

    public ThumbnailBinding2(androidx.databinding.DataBindingComponent $component, View $root)
    {
        this($component, $root, binding.BindingInflater.mapBindings($component, $root, 7, null, viewIdMap));
    }

    private ThumbnailBinding2(androidx.databinding.DataBindingComponent $component, View $root, Object[] object)
    {
        // Argument order differs from map order: content number (5), program (4), image (2), tag
        // (3), title (6).
        super($component, $root, (Suit500View) object[5], (Suit500View) object[4], (ImageView) object[2], (ThumbnailTagView) object[3], (Suit500View) object[6]);

        CardView thumbnail = (CardView) object[1];
        root = ((ConstraintLayout) object[0]);
        root.setTag(null);

        $root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlagsLocal;
        View.OnClickListener clickListenerLocal;

        // The snapshot and the clear happen under one lock, so a bit set by setClickListener in
        // between is not dropped.
        synchronized (this)
        {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // Read outside the lock. A listener assigned after the snapshot also sets bit 1 again, so
        // the next executeBindings applies it.
        clickListenerLocal = clickListener;

        // Mask 3 covers bit 1 from setClickListener and bit 2 from invalidateAll. For example, invalidateAll followed by
        // setClickListener leaves 2 | 1 = 3. Either bit alone reapplies the current listener,
        // including null.
        if ((dirtyFlagsLocal & 3) != 0) root.setOnClickListener(clickListenerLocal);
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
    public final void setClickListener(View.OnClickListener onClickListener)
    {
        // The field is written before the bit is set, so a pass that sees bit 1 also sees this
        // listener.
        clickListener = onClickListener;

        synchronized (this) { dirtyFlags |= 1; }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll()
    {
        // invalidateAll assigns rather than ORs, so a pending bit 1 is replaced by 2. executeBindings's mask of 3 still
        // reapplies the listener.
        synchronized (this) { dirtyFlags = 2; }

        requestRebind();
    }
}
