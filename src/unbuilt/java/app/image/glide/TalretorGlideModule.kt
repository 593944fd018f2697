/*
 * Gets a DomainAwareModelLoader.Factory through the FactoryProvider interface, which is looked up
 * with the context. It then hands that factory to the Glide Registry together with the GlideUrl
 * and InputStream classes.
 */
package app.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

class TalretorGlideModule : lf.c_2() {
    interface FactoryProvider {
        fun getFactory(): DomainAwareModelLoader.Factory
    }

    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry.r(GlideUrl::class.java, InputStream::class.java, createFactory(context))
    }

    private fun createFactory(context: Context): DomainAwareModelLoader.Factory =
        uz.c_2.b(context, FactoryProvider::class.java).getFactory()


}
