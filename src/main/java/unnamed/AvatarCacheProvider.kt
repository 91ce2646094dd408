package unnamed

import android.text.Spanned

/**
 * Formats a message's text for showing: with its markup as spans ([format]), or with the markup
 * taken out, as a preview shows it ([formatPlain]).
 */
interface AvatarCacheProvider {
    fun format(text: String): Spanned

    fun formatPlain(text: String): CharSequence
}
