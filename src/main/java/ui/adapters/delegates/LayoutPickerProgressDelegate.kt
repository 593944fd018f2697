/*
 * Renders a progress row in a layout-picker list as a Lottie animation with an optional caption.
 * The row's size depends on its position. The row at position 0 fills its parent and shows the
 * animation at full size, while later rows wrap their content and shrink the animation to 60%.
 */
package ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ItemProgressLayoutPickerBinding
import app.ui.delegates.AdapterDelegate
import com.airbnb.lottie.LottieAnimationView
import ui.extensions.setVisible

class LayoutPickerProgressDelegate : AdapterDelegate {
    override fun isForViewType(items: Any, position: Int) = (items as List<*>)[position] is LayoutPickerProgressModel

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ProgressViewHolder(ItemProgressLayoutPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        holder as ProgressViewHolder
        val progressModel = (items as List<*>)[position] as LayoutPickerProgressModel
        // The caption is set only when text is present. A null text hides the view but leaves its
        // previous text in place, which matters because holders are recycled.
        progressModel.text?.let { holder.textView.text = it }
        holder.textView.setVisible(progressModel.text != null)

        // Both branches set the layout params and the scale, so a recycled holder never keeps
        // values from the other case.
        if(position == 0){
            (holder.itemView as LinearLayout).layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            holder.lottieView.scaleX = 1f
            holder.lottieView.scaleY = 1f
        } else {
            (holder.itemView as LinearLayout).layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.lottieView.scaleX = .6f
            holder.lottieView.scaleY = .6f
        }
    }

    class ProgressViewHolder(binding: ItemProgressLayoutPickerBinding): RecyclerView.ViewHolder(binding.root) {
        val lottieView: LottieAnimationView = binding.lavProgress
        val textView: TextView = binding.tvText
    }
}
