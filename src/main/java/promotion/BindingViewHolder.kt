package promotion

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageButtonBinding2

/**
 * The binding's ewRootLayout becomes the item view, and the binding stays reachable.
 */
class BindingViewHolder(
    val binding: ImageButtonBinding2
) : RecyclerView.ViewHolder(binding.ewRootLayout)
