/*
 * Shows the photo source choices as cards, with Google Photos dropped when its flag is off and
 * Articles dropped when the own profile is missing or has zero articles. The selected card is
 * expanded with its name shown. A tap on another card expands it with animation, collapses the
 * previous one and reports the position and source. selectedHolder records which holder is shown
 * expanded, so it can be collapsed on the next change.
 */
package app.image.callbacks

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.gallery.UserProfileRepository
import app.picker.SourceType
import app.ui.binding2.SourceItemBinding

import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.customs.HorizontalExpansionLayout

class SourceAdapter(
    private var selectedSource: SourceType,
    userProfileRepo: UserProfileRepository,
    featureFlagsProvider: FeatureFlagsProvider,
    private val onSourceClick: (position: Int, sourceType: SourceType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedItem: SourceType? = null
    /**
     * Cleared when this holder is rebound to an unselected source, so a recycled view is not later
     * collapsed as if it were the selection.
     */
    private var selectedHolder: SourceViewHolder? = null

    private val sources = SourceType.allSourceTypes()
            .toMutableList()
            .apply {
                if (!featureFlagsProvider.isGooglePhotosEnabled) {
                    remove(SourceType.INDEX_GOOGLE_PHOTOS)
                }
                // A missing profile counts as zero articles, so Articles is removed.
                if (userProfileRepo.ownUserProfile?.articles ?: 0 == 0) {
                    remove(SourceType.INDEX_ARTICLES)
                }
            }

    override fun getItemCount(): Int = sources.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SourceItemBinding.inflate(inflater, parent, false)
        return SourceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SourceViewHolder
        val item = sources[position]

        holder.nameView.setText(item.albumTypeStrRes)
        holder.icon.setImageResource(item.iconRes)

        // Binding restores the state without animation, since rows are rebound on scroll and
        // recycling.
        if (item == selectedSource) {
            setSelected(holder, item, false)
        } else {
            holder.expansionLayout.collapse(false)
            holder.nameView.alpha = 0f
            if (selectedHolder === holder) {
                selectedHolder = null
            }
        }

        holder.card.setOnClickListener {
            // Tapping the card that is already selected does nothing.
            if (item != selectedSource) {
                selectedSource = item

                setSelected(holder, item, true)

                // The position is read at click time rather than captured at bind time.
                onSourceClick(holder.bindingAdapterPosition, item)
            }
        }
    }

    /**
     * Expands the given holder, shows its name, collapses and fades out the previous holder if it
     * is a different one, and then records the new holder and item.
     */
    fun setSelected(holder: SourceViewHolder, item: SourceType, animate: Boolean) {
        holder.expansionLayout.expand(animate)

        if (animate) {
            ObjectAnimator.ofFloat(holder.nameView, "alpha", 1f)
                .setDuration(250)
                .start()
        } else {
            holder.nameView.alpha = 1f
            // The icon offset is reset only on the non-animated path.
            holder.icon.translationX = 0f
        }

        val selectedHolder = selectedHolder
        // The identity check skips collapsing when the same holder is selected again, which would
        // undo the expand above.
        selectedHolder?.takeIf { it !== holder }?.let {
            it.expansionLayout.collapse(animate)

            ObjectAnimator.ofFloat(it.nameView, "alpha", 0f)
                .setDuration(250)
                .start()
        }

        this.selectedHolder = holder
        selectedItem = item
    }

    class SourceViewHolder(binding: SourceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.sourceIcon
        val expansionLayout: HorizontalExpansionLayout = binding.sourceNameLayout
        val nameView: TextView = binding.sourceName
        val card: CardView = binding.cardView
    }
}
