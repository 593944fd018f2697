/*
 * ViewModel factory that builds the four album view models, each taking the activity it holds. A
 * single shared instance is created lazily and can be cleared.
 */
package com.evrolor.image.ui.smartalbum.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrolor.common.base.BaseActivity

class AlbumViewModelFactory(private val activity: BaseActivity) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(SystemFolderViewModel::class.java) -> SystemFolderViewModel(activity)
        modelClass.isAssignableFrom(SystemAlbumViewModel::class.java) -> SystemAlbumViewModel(activity)
        modelClass.isAssignableFrom(InstagramAlbumViewModel::class.java) -> InstagramAlbumViewModel(activity)
        modelClass.isAssignableFrom(FacebookAlbumViewModel::class.java) -> FacebookAlbumViewModel(activity)
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: AlbumViewModelFactory? = null

        /**
         * Double-checked locking builds the instance once. Later calls return it still holding the
         * first activity, whatever activity they pass.
         */
        fun getInstance(activity: BaseActivity) =
            INSTANCE ?: synchronized(AlbumViewModelFactory::class.java) {
                INSTANCE ?: AlbumViewModelFactory(
                    activity
                )
                    .also { INSTANCE = it }
            }

        /**
         * After clearing, the next getInstance builds a fresh factory around the activity passed
         * then.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
