/*
 * Supplies a single footer row to a RecyclerView, inflated from the footer layout, with no data
 * bound to it.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.R

class FooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Fixed at 1, so this adapter always shows exactly one footer row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Nothing is bound; the cast throws ClassCastException if a holder from another adapter
        // reaches this method.
        val footerViewHolder = holder as FooterViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View? = LayoutInflater.from(parent.context)
            .inflate(R.layout.footer_view, parent, false)
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        // The footer layout's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return FooterViewHolder(itemView as ConstraintLayout)
    }
}
