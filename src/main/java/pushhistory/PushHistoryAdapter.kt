/*
 * Rows are LinearLayouts built in code, so no layout resource is involved. The screen fills items,
 * rows read it by position, and clear() empties it without notifying the RecyclerView, so the
 * caller must do that itself.
 */
package pushhistory

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.push.PushRegistry
import kr.co.raltalin.videoplayer.push.data.PushModel
import kr.co.raltalin.videoplayer.push.data.PushPostHistoryModel
import navigation.IntentHandler

/**
 * One row per received push: its title over its date; a tap opens the push's link as the screen
 * handles a link handed to it, and reports the push clicked (the loader holds that call).
 */
class PushHistoryAdapter : RecyclerView.Adapter<PushHistoryAdapter.ItemHolder>() {
    val items: ArrayList<PushModel> = ArrayList()
    /**
     * When the screen sets it, each click report's call is stored here as stringCall; while null,
     * nothing is stored.
     */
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
        // A null title or date shows as empty text.
        holder.title.text = item.title ?: ""
        holder.date.text = item.date ?: ""
        holder.layout.setOnClickListener { v ->
            val url = item.link?.action_url
            // The link opens only when the row's context is an IntentHandler; otherwise the tap
            // only reports the click.
            if (!url.isNullOrEmpty()) (v.context as? IntentHandler)?.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            val context = v.context.applicationContext
            // Reading the advertising id blocks, so the report is handed to PushRegistry.execute
            // with the application context, which outlives the row.
            PushRegistry.execute(context, Runnable {
                val adId = PushListFetcher.adId(context)
                // No advertising id means no report is sent.
                if (adId.isNullOrEmpty()) return@Runnable
                val call = PushListFetcher.service(context).postPushHistory(PushPostHistoryModel("click", item.id, adId))
                loader?.stringCall = call
                call.enqueue(PushHistoryLoader.PostCallback(item.id))
            })
        }
    }

    override fun getItemCount(): Int = items.size
}
