/*
 * Marks the given ArticleMapActivity as changed once its map has finished loading.
 */
package com.evrolor.map.ui.article_map

import com.google.android.gms.maps.GoogleMap

class MapLoadedListener(private val activity: ArticleMapActivity) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        activity.hasChanges = true
    }

}
