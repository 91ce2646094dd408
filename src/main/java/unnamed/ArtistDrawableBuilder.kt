/*
 * Builds an ArtistDrawable from the artist that configure produces. configure runs the caller's
 * block on a new com.evraro.artists.c and keeps that object's c() result.
 */
package unnamed

import android.content.Context
import com.evraro.artists.ArtistDrawable

class ArtistDrawableBuilder(private val context: Context) {

    private var artist: DrawableArtist? = null
    private var width = -1
    private var height = -1
    private var size = -1

    fun build(): ArtistDrawable<out DrawableArtist> {
        // Throws IllegalStateException until configure has run at least once.
        val artist = artist ?: error("No artist provided")
        return ArtistDrawable(artist).apply {
            // A size above -1 is passed as both arguments; otherwise width and height are passed.
            if (size > -1) {
                b(size, size)
            }
            else {
                b(width, height)
            }
        }
    }

    fun configure(block: com.evraro.artists.c.() -> Unit) {
        val builder = com.evraro.artists.c(context)
        block(builder)
        // Each call replaces any artist set by an earlier call.
        artist = builder.c()
    }

}
