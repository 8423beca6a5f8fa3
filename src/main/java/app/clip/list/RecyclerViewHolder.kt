/*
 * Holds a row whose view contains a nested RecyclerView, kept as list, along with the Context
 * passed in.
 */
package app.clip.list

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kr.co.raltalin.videoplayer.R

class RecyclerViewHolder(
    viewRecommendAll: View,
    val context: Context,
) : RecyclerView.ViewHolder(viewRecommendAll) {
    val list: RecyclerView = viewRecommendAll.findViewById(R.id.list)
}
