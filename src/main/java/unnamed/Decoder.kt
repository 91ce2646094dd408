/*
 * Builds image decoders: Factory.create returns a Decoder, or null.
 */
package unnamed

import coil.ImageLoader

interface Decoder {

    fun interface Factory {
        fun create(result: SourceResult, options: RequestOptions, imageLoader: ImageLoader): Decoder?
    }
}
