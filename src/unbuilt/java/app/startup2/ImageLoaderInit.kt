package app.startup2

import android.content.Context
import app.di2.CompletionCallback
import tzdata.TzDataLoader

class ImageLoaderInit(private val context: Context) : CompletionCallback {

    override fun notifyDone() {
        // Only TzDataLoader.load runs here, using the given context.
        TzDataLoader.load(context)
    }
}
