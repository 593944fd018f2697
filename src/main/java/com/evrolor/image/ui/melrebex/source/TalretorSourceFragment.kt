package com.evrolor.image.ui.melrebex.source

import androidx.fragment.app.viewModels
import injection.InjectablePickerSourceFragment

/**
 * The picker source of the user's own trips: each trip is an album whose entries' photos can be
 * picked.
 */
class TalretorSourceFragment : InjectablePickerSourceFragment() {

    companion object {
        fun newInstance(): TalretorSourceFragment {
            return TalretorSourceFragment()
        }
    }

    private val tripSourceViewModel: TripElementSourceViewModel by viewModels()

    override val sourceViewModel: TripElementSourceViewModel
        get() = tripSourceViewModel

    /**
     * Trips come from the user's own account, so no permission request applies.
     */
    override fun requestAccess() {
        throw IllegalStateException("Unexpected call")
    }

    override fun refreshSource() {
        sourceViewModel.melreBexMode = viewModel.melreBexMode
        sourceViewModel.loadInitialAlbums()
    }
}
