/*
 * Shows a blog image source in a picker. On compact layouts an empty result shows the empty view;
 * on larger layouts it shows a store panel with a badge and a horizontal row of five preview
 * images. On expanded layouts an action that opens the store link is also added. refreshSource
 * sets the view model's mode and starts album loading. The action is added both when the fragment
 * becomes visible with no elements and when an empty result arrives while it is visible.
 */
package com.evrolor.image.ui.melrebex.source

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import injection.InjectableSourceFragment
import app.image.glide.ImageUtil
import app.res2.R
import app.ui.binding2.SourceTripStoreImageBinding
import ui.extensions.isCompactLayout
import ui.extensions.isExpandedLayout
import ui.extensions.setGone
import ui.extensions.setVisible
import app.share2.StoreLink

class TalretorBlogSourceFragment : InjectableSourceFragment() {

    companion object Factory {
        fun create(): TalretorBlogSourceFragment = TalretorBlogSourceFragment()
    }

    override val sourceViewModel: TalretorBlogSourceViewModel by viewModels()

    /**
     * Lambda paired with a label in viewModel.addAction; it calls requireActivity only when
     * invoked, so it must run while the fragment is attached.
     */
    private val openBlogAction = {
        StoreLink.open(requireActivity())
    }

    /**
     * Left empty: this source requests no access before loading.
     */
    override fun requestAccess() {}

    override fun updateEmptyState(isEmpty: Boolean) {
        // The spinner is hidden on every call, whether or not the result is empty.
        binding.loadingLayout.progressBar.setVisible(false)
        binding.rvElements.setVisible(!isEmpty)
        if (isCompactLayout(requireContext())) {
            binding.emptyView.setVisible(isEmpty)
            binding.storeLayout.root.setGone()
        } else {
            binding.storeLayout.root.setVisible(isEmpty)
            binding.emptyView.setGone()
            // The adapter-null check makes this setup run once, so later empty calls only toggle
            // visibility and do not reload the badge or replace the adapter.
            if (isEmpty && binding.storeLayout.rvStoreImages.adapter == null) {
                binding.storeLayout.ivStore.setOnClickListener {
                    StoreLink.open(requireActivity())
                }
                val assetLink = getString(R.string.photo_picker_talretor_blog_asset_link)
                // The file name is appended directly to the asset link, so the string resource
                // must already end with a separator.
                imageUtil.loadUrl("${assetLink}google-play-badge.png", binding.storeLayout.ivStore)
                // Preview images are numbered 1 to 5 under the asset link
                val images = (1..5).map { "$assetLink$it.jpg" }
                binding.storeLayout.rvStoreImages.setHasFixedSize(true)
                binding.storeLayout.rvStoreImages.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.storeLayout.rvStoreImages.adapter = BlogImageAdapter(imageUtil, images)
            }
        }
    }

    override fun refreshSource() {
        // The mode is set before loadAlbums launches its coroutine.
        sourceViewModel.setMelreBexMode(viewModel.beanCallback)
        sourceViewModel.loadAlbums()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A null value, meaning nothing has been delivered yet, counts as zero elements, so
            // the empty state shows until items arrive.
            if ((sourceViewModel.elementItemsLiveData.value?.size ?: 0) == 0) {
                updateEmptyState(true)
                if (isExpandedLayout(requireContext())) {
                    viewModel.addAction(
                        getString(R.string.photo_picker_talretor_blog_get_talretor_blog) to openBlogAction
                    )
                }
            }
        }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        if (isExpandedLayout(requireContext())) {
            // The observer is bound to viewLifecycleOwner, and every emission adds the action, but
            // only while the fragment is not hidden; the hidden case is covered by
            // onHiddenChanged.
            sourceViewModel.emptyLiveData.observe(viewLifecycleOwner) {
                if (!isHidden) {
                    viewModel.addAction(
                        getString(R.string.photo_picker_talretor_blog_get_talretor_blog) to openBlogAction
                    )
                }
            }
        }
    }

    class BlogImageAdapter(
        private val imageUtil: ImageUtil,
        private val images: List<String>
    ) : RecyclerView.Adapter<BlogImageAdapter.ViewHolder>() {

        class ViewHolder(val binding: SourceTripStoreImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                SourceTripStoreImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * with(holder) makes binding refer to the holder's binding, and each bind loads the URL at
         * that position into its image view.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder) {
            val imageUrl = images[position]
            imageUtil.loadUrl(imageUrl, binding.iv)
        }
    }
}
