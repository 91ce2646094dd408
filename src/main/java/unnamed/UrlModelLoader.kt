/*
 * Glide model loader that fetches ContentModel data by asking the registry's Uri-to-InputStream
 * loader to load the model's uri. It claims every model. buildLoadData passes width, height and
 * options through unchanged and returns the delegate's result, including null. The nested factory
 * builds the delegate from the MultiModelLoaderFactory on each call and has nothing to release on
 * teardown.
 */
package unnamed

import android.net.Uri
import com.bumptech.glide.load.Options as LoadOptions
import com.bumptech.glide.load.model.ModelLoader as ModelDataLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as ModelDataLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiLoaderFactory
import java.io.InputStream

internal class UrlModelLoader(
    private val urlLoader: ModelDataLoader<Uri, InputStream>
) : ModelDataLoader<ContentModel, InputStream> {

    override fun buildLoadData(
        model: ContentModel,
        width: Int,
        height: Int,
        options: LoadOptions
    ): ModelDataLoader.LoadData<InputStream>? {
        val uriModelLoader = urlLoader
        val uri = model.uri()

        return uriModelLoader.buildLoadData(uri, width, height, options)
    }

    override fun handles(model: ContentModel): Boolean = true

    class Factory : ModelDataLoaderFactory<ContentModel, InputStream> {
        override fun build(multiFactory: MultiLoaderFactory): ModelDataLoader<ContentModel, InputStream> =
            UrlModelLoader(
                multiFactory.build(Uri::class.java, InputStream::class.java)
            )

        override fun teardown() = Unit
    }
}
