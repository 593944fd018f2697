/*
 * Shows a list of pictures full screen, starting at a given index, by hosting
 * `PhotoBrowserFragment` in a container layout. `createIntent` writes the pictures and position
 * into the intent through delegated extension properties, and `onCreate` reads them back. The
 * activity also acts as the fragment's listener: closing finishes it, and position changes are
 * ignored.
 */
package com.evrolor.image.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.imageedit.HiltBaseActivity
import app.res2.LayoutIds
import app.res2.ViewIds
import app.ui.replaceFragmentInActivity
import com.evrolor.image.beans.Picture
import extras.StoredObjectIntentExtra
import extras.NullableIntIntentExtra

class FullScreenImageViewerActivity : HiltBaseActivity(), PhotoBrowserFragment.FullScreenImageViewerListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_container)

        // If either extra is missing, for example when an intent was not built by `createIntent`,
        // the activity finishes without adding a fragment.
        val urls = intent.pictures
        if (urls == null) {
            finish()
            return
        }
        val position = intent.position
        if (position == null) {
            finish()
            return
        }


        replaceFragmentInActivity(PhotoBrowserFragment.newInstance(urls, position), ViewIds.container)
    }

    override fun onClose() {
        finish()
    }

    override fun onPositionChanged(index: Int) {
    }


    companion object {
        private val picturesDataHolderKey = StoredObjectIntentExtra<List<Picture>>("EXTRA_PICTURES_DATA_HOLDER_KEY")
        /**
         * The nullable extra lets a missing position read as null instead of a default number,
         * which the null check in `onCreate` depends on.
         */
        private val positionKey = NullableIntIntentExtra("EXTRA_POSITION")

        // The picture list is kept in the data registry; the intent only carries its key.
        private var Intent.pictures: List<Picture>? by picturesDataHolderKey

        private var Intent.position: Int? by positionKey

        fun createIntent(context: Context, pictures: List<Picture>, position: Int): Intent {
            val intent = Intent(context, FullScreenImageViewerActivity::class.java)
            intent.pictures = pictures
            intent.position = position
            return intent
        }
    }
}
