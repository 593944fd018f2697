/*
 * Shows SellingPointModel items as dismissible cards in a delegate-based RecyclerView adapter.
 * isForViewType claims positions that hold a SellingPointModel, and createViewHolder inflates the
 * card. Binding sets the title and subtitle from string resources. It also sends card taps and
 * dismiss taps to the SellingPointListener, along with the item's current position.
 */
package app.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SellingPointBinding
import app.ui.delegates.AdapterDelegate
import app.ui.delegates.UniqueContent

class SellingPointAdapterDelegate(private val listener: SellingPointListener): AdapterDelegate
{

	public override fun onViewRecycled(holder: RecyclerView.ViewHolder)
	{
		super.onViewRecycled(holder)
	}

	public override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
	{
		return SellingPointViewHolder(SellingPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}

	public override fun isForViewType(items: Any, position: Int): Boolean = isSellingPointItem(items as List<*>, position)

	public override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder)
	{
		bindSellingPoint(items as List<*>, position, holder)
	}

	fun isSellingPointItem(items: List<*>, position: Int): Boolean
	{
		return items[position] is SellingPointModel
	}

	fun bindSellingPoint(items: List<*>, position: Int, holder: RecyclerView.ViewHolder)
	{
		val sellingPointModel = items[position] as SellingPointModel
		val sellingPointHolder = holder as SellingPointViewHolder

		sellingPointHolder.titleView.setText(sellingPointModel.titleRes)
		sellingPointHolder.subtitleView.setText(sellingPointModel.subtitleRes)
		// Reads bindingAdapterPosition when the click happens instead of capturing position at
		// bind time, so the index reflects any moves since binding. A holder that is no longer in
		// the adapter reports RecyclerView.NO_POSITION.
		sellingPointHolder.dismissIcon.setOnClickListener { listener.onSellingPointDismissed(sellingPointHolder.bindingAdapterPosition) }
		sellingPointHolder.card.setOnClickListener { listener.onSellingPointAction(sellingPointHolder.bindingAdapterPosition) }
	}

	class SellingPointModel(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int): UniqueContent
	{
		// Every instance returns the same id, the class's simple name, whatever its title and
		// subtitle.
		override fun getUniqueId(): String = SellingPointModel::class.java.simpleName
	}

	interface SellingPointListener
	{
		fun onSellingPointAction(position: Int)
		fun onSellingPointDismissed(position: Int)

	}

	// Keeps the dismiss icon, card, title and subtitle views from the binding for bindSellingPoint
	// to fill and connect.
	inner class SellingPointViewHolder(binding: SellingPointBinding): RecyclerView.ViewHolder(binding.root)
	{
		val dismissIcon = binding.dismissIcon
		val card = binding.cardView
		val titleView = binding.titleText
		val subtitleView = binding.subtitleText

	}
}
