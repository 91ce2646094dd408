package unnamed

import coil.ImageLoader

interface Fetcher {

    /**
     * Loads the data of this fetcher.
     */
    suspend fun fetch(): UtilityBase

    /**
     * A lambda can implement this. create may return null instead of a Fetcher.
     */
    fun interface Factory<T : Any> {

        /**
         * Create a new [Fetcher] using the provided [data].
         */
        fun create(data: T, options: RequestOptions, imageLoader: ImageLoader): Fetcher?
    }
}
