package pushhistory

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.push.data.PushModel

/**
 * One row per received push: its title over its date.
 */
class PushHistoryAdapter : RecyclerView.Adapter<PushHistoryAdapter.ItemHolder>() {
    val items: ArrayList<PushModel> = ArrayList()
    var loader: PushHistoryLoader? = null

    class ItemHolder(val layout: LinearLayout, val title: TextView, val date: TextView) : RecyclerView.ViewHolder(layout)

    fun clear() {
        items.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(parent.context)
        val date = TextView(parent.context)
        layout.addView(title)
        layout.addView(date)
        return ItemHolder(layout, title, date)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title ?: ""
        holder.date.text = item.date ?: ""
    }

    override fun getItemCount(): Int = items.size
}
