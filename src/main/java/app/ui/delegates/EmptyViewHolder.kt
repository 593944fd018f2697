/*
 * Holds the empty view's icon, text and action button, taken once from the binding so each bind
 * reuses them without lookups.
 */
package app.ui.delegates

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyViewBinding

class EmptyViewHolder(binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon : AppCompatImageView = binding.emptyIcon
    val text : TextView = binding.emptyText
    val button : Button = binding.actionButton
}
