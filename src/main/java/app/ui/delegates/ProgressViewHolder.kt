/*
 * Keeps the progress bar from the binding so binding can rescale it without a view lookup.
 */
package app.ui.delegates

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressItemBinding

class ProgressViewHolder(binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val progressBar : ProgressBar = binding.progressBar
}
