/*
 * Builds a Coil ImageLoader from the given context with default builder settings.
 */
package unnamed

import android.content.Context
import coil.ImageLoader

public fun createImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context).build()
