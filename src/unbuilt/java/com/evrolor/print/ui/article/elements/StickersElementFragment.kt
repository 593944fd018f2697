/*
 * Lets the user pick one sticker for a StickerElement received as JSON, with a row of sticker-pack
 * views above a grid of that pack's stickers. onCreateView decodes the element and looks up both
 * its drawable id and the pack that contains it. onViewCreated then shows either the chosen
 * sticker or the grid, attaches the adapter and builds the pack views. Choosing a pack or tapping
 * a sticker writes into the shared stickerElement and adapter, then calls listener.verify() so the
 * host re-checks the element.
 */
package com.evrolor.print.ui.article.elements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.GsonBuilder
import com.evrolor.common.utils.ActivityUtils
import com.evrolor.print.R
import com.evrolor.print.adapters.StickersAdapter
import com.evrolor.print.beans.elements.StickerElement
import com.evrolor.print.helpers.ElementsHelper

import kotlinx.android.synthetic.main.fragment_stickers_element.view.*
import kotlinx.android.synthetic.main.view_sticker_pack.view.*

class StickersElementFragment : BaseElementFragment<StickerElement>(), StickersAdapter.OnStickerClickListener {
    // Assigned in onCreateView; because it is lateinit, getDataHolder and verify throw if called
    // before that.
    private lateinit var stickerElement: StickerElement
    private var adapter: StickersAdapter? = null
    // Array resource id of the pack on display: 0 until onCreateView looks it up, then replaced by
    // each loadStickerPack call.
    private var stickerPackId: Int = 0

    companion object {
        /**
         * Pack views are added in this order, and each one is tagged with its array id here.
         */
        @ArrayRes
        private val STICKER_PACKS = intArrayOf(
                R.array.stickers_smileys,
                R.array.stickers_nature,
                R.array.stickers_transport,
                R.array.stickers_animals,
                R.array.stickers_activity,
                R.array.stickers_food,
                R.array.stickers_occasions,
                R.array.stickers_flags
        )

        /**
         * A null string is allowed; onCreateView then starts from an empty StickerElement.
         */
        fun newInstance(jsonString: String?): StickersElementFragment {
            val fragment = StickersElementFragment()

            val bundle = Bundle()
            bundle.putString("extra_element", jsonString)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity.supportActionBar?.title = getString(R.string.main_sticker)
        // Requires arguments set by newInstance, or this throws; a missing string or a null Gson
        // result both fall back to a new StickerElement().
        val stickerElementString = arguments!!.getString("extra_element")
        stickerElement =
                if (stickerElementString != null) GsonBuilder().create().fromJson(stickerElementString, StickerElement::class.java) ?: StickerElement()
                else StickerElement()

        // Only a non-empty name is resolved to a drawable id; otherwise stickerResourceId keeps
        // its default.
        if (stickerElement.sticker.isNotEmpty()) {
            stickerElement.stickerResourceId = ElementsHelper.findStickerFromName(mActivity, stickerElement.sticker)
        }

        // Runs even for an empty name, and its result becomes the first pack loaded by
        // initializeStickerPacks.
        stickerPackId = ElementsHelper.findStickerPack(mActivity, stickerElement.sticker)

        return inflater.inflate(R.layout.fragment_stickers_element, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A valid element shows the chosen sticker as a large preview; otherwise the preview is
        // hidden and the grid is revealed on a white background.
        if (stickerElement.validate()) {
            view.iv_sticker.setImageResource(stickerElement.stickerResourceId)
            listener.verify()
        } else {
            view.rl_entry_stickers_root_view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
            view.iv_sticker.visibility = View.GONE
            view.rv_stickers.visibility = View.VISIBLE
        }

        view.rv_stickers.layoutManager = GridLayoutManager(mActivity, ActivityUtils.calculateNoOfColumns(mActivity, 100))
        adapter = StickersAdapter(this)
        view.rv_stickers.adapter = adapter

        // Must run after the adapter is attached, because the final loadStickerPack call pushes
        // the pack's stickers into it.
        initializeStickerPacks()
    }

    override fun getDataHolder(): StickerElement = stickerElement

    override fun verify(): Boolean {
        return stickerElement.validate()
    }

    override fun setTime(hour: Int, min: Int) {
        listener.setTime(hour, min)
    }

    override fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener.setDate(year, monthOfYear, dayOfMonth)
    }

    // Stores the tapped drawable id on the element and asks the listener to re-check validity; the
    // grid is redrawn first and position is not used.
    override fun onStickerClick(position: Int, resourceId: Int) {
        adapter!!.notifyDataSetChanged()
        stickerElement.stickerResourceId = resourceId
        listener.verify()
    }

    // Adds one view per entry in STICKER_PACKS, then selects the pack found in onCreateView.
    private fun initializeStickerPacks() {
        val inflater = LayoutInflater.from(mActivity)

        for (stickerPack in STICKER_PACKS) {
            view!!.ll_sticker_packs.addView(generateStickerPackView(inflater, stickerPack))
        }

        loadStickerPack(stickerPackId)
    }

    // The array id is stored as a tag, and loadStickerPack matches children against it to find the
    // selected pack.
    private fun generateStickerPackView(inflater: LayoutInflater, @ArrayRes stickerPackId: Int): View {
        val itemView = inflater.inflate(R.layout.view_sticker_pack, view!!.ll_sticker_packs, false)
        itemView.ll_sticker_pack.tag = stickerPackId

        val ivStickerPack = itemView.iv_sticker_pack
        setStickerPack(ivStickerPack, stickerPackId)

        itemView.setOnClickListener { loadStickerPack(it.tag as Int) }

        return itemView
    }

    // Maps a pack's array id to its preview icon; for example, stickers_flags gets
    // sticker_africa_1. An id not listed here leaves the image unchanged.
    private fun setStickerPack(view: ImageView, @ArrayRes stickerPackId: Int) {
        if (stickerPackId == R.array.stickers_smileys) {
            view.setImageResource(R.drawable.sticker_smileys_1)
        } else if (stickerPackId == R.array.stickers_nature) {
            view.setImageResource(R.drawable.sticker_nature_1)
        } else if (stickerPackId == R.array.stickers_transport) {
            view.setImageResource(R.drawable.sticker_transport_1)
        } else if (stickerPackId == R.array.stickers_animals) {
            view.setImageResource(R.drawable.sticker_animals_1)

        } else if (stickerPackId == R.array.stickers_food) {
            view.setImageResource(R.drawable.sticker_food_1)

        } else if (stickerPackId == R.array.stickers_activity) {
            view.setImageResource(R.drawable.sticker_activity_1)
        } else if (stickerPackId == R.array.stickers_occasions) {
            view.setImageResource(R.drawable.sticker_occasions_1)
        } else if (stickerPackId == R.array.stickers_flags) {
            view.setImageResource(R.drawable.sticker_africa_1)
        }
    }

    // Example: tapping the animals pack sets stickerPackId to R.array.stickers_animals, shows only
    // that child's v_selected marker, and loads the animals array into the grid. The other markers
    // become INVISIBLE rather than GONE, so the row keeps its layout.
    private fun loadStickerPack(@ArrayRes resourceId: Int) {
        stickerPackId = resourceId

        for (i in 0 until view!!.ll_sticker_packs.childCount) {
            val child = view!!.ll_sticker_packs.getChildAt(i)
            val vSelected = child.v_selected
            if (child.tag as Int == resourceId) {
                vSelected.visibility = View.VISIBLE
            } else {
                vSelected.visibility = View.INVISIBLE
            }
        }

        adapter?.stickersList = resources.obtainTypedArray(resourceId)
        // Carries the current sticker into the new pack's grid so the adapter can mark it,
        // whichever pack it came from.
        adapter?.selectedResourceId = stickerElement.stickerResourceId
        adapter?.notifyDataSetChanged()
        listener.verify()
    }

    override fun getIdentifier(): String? = null
}
