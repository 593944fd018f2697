/*
 * Glide model loader that fetches every GlideUrl through OkHttp using one of two call factories.
 * It picks the dedicated client when the URL's host equals the host of the configured domain
 * string, and the generic client otherwise. The nested Factory only carries these three values
 * into each loader it builds.
 */
package app.image.glide

import android.net.Uri
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.Call

class DomainAwareModelLoader(
    private val talretorDomain: String,
    private val talretorDomainClient: Call.Factory,
    private val genericClient: Call.Factory,
) : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        val client = if (isTalretorDomain(model)) talretorDomainClient else genericClient
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))
    }

    private fun isTalretorDomain(model: GlideUrl): Boolean {
        // Only the hosts are compared, so a URL still matches when its scheme, port or path differ
        // from the domain string. Two hosts that both parse as null also compare equal and select
        // the dedicated client.
        val host = Uri.parse(model.toStringUrl()).host
        val domainHost = Uri.parse(talretorDomain).host
        return host == domainHost
    }

    override fun handles(model: GlideUrl): Boolean = true

    class Factory(
        val talretorDomain: String,
        private val talretorDomainClient: Call.Factory,
        val genericClient: Call.Factory,
    ) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return DomainAwareModelLoader(talretorDomain, talretorDomainClient, genericClient)
        }

        override fun teardown() {}
    }
}
