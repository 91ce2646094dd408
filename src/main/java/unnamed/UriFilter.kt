package unnamed

import android.net.Uri

/**
 * Predicate over URIs; each implementation decides which ones pass.
 */
interface UriFilter {

    /**
     * Returns true if this filter accepts [event].
     */
    fun accepts(event: Uri): Boolean
}
