/*
 * RecyclerView subclass with only the two-argument constructor used when inflating from layout
 * XML, so its behavior is the base class's.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SBSMainRecyclerView extends RecyclerView {
    public SBSMainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
