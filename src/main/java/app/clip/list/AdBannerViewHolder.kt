/*
 * Holds the view of the banner ad row that MediaListAdapter fills.
 */
package app.clip.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdBannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
