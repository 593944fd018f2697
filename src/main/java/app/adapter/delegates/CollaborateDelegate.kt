/*
 * Shows list items that are Dismissible as collaborate cards in a RecyclerView delegate adapter.
 * isForViewType picks items by type, createViewHolder inflates the card binding, and
 * bindViewHolder connects taps to the CollaborateListener. Tapping the card always accepts. The
 * yes and no buttons are shown and connected only when the item's canDismiss returns true.
 */
package app.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardCollaborateBinding
import app.ui.delegates.AdapterDelegate
import ui.extensions.setVisible

class CollaborateDelegate(private val listener: CollaborateListener): AdapterDelegate
{

	public override fun onViewRecycled(holder: RecyclerView.ViewHolder)
	{
		super.onViewRecycled(holder)
	}

	public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
	{
		return CollaborateViewHolder(CardCollaborateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}

	// Casts items to List<*>, so passing any other type throws ClassCastException.
	public override fun isForViewType(items: Any, position: Int): Boolean = isCollaborateItem(items as List<*>, position)

	public override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder)
	{
		bindCollaborate(items as List<*>, position, holder)
	}

	fun isCollaborateItem(items: List<*>, position: Int): Boolean
	{
		return items[position] is Dismissible
	}

	fun bindCollaborate(items: List<*>, position: Int, holder: RecyclerView.ViewHolder)
	{
		// After this cast, holder.card and holder.buttonsLayout below resolve as
		// CollaborateViewHolder fields.
		val viewHolder = holder as CollaborateViewHolder
		val collaborate = items[position] as Dismissible

		(holder.card)?.setOnClickListener { listener.onAccept() }

		if (collaborate.canDismiss()) {
			viewHolder.yesView.setOnClickListener { listener.onAccept() }
			viewHolder.noView.setOnClickListener { listener.onDecline() }
		}

		(holder.buttonsLayout)?.setVisible(collaborate.canDismiss())
	}

	interface CollaborateListener
	{
		fun onAccept()
		fun onDecline()
	}

	// Holds the card, the button row and the yes and no texts from the binding, so bindCollaborate
	// can reach them on each bind.
	inner class CollaborateViewHolder(binding: CardCollaborateBinding): RecyclerView.ViewHolder(binding.root)
	{

		val card = binding.cardView
		val buttonsLayout = binding.buttonsLayout
		val yesView = binding.yesText
		val noView = binding.noText
	}
}
