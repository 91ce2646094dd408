/*
 * Url opener whose open call does nothing for every URI.
 */
package unnamed

import android.net.Uri
import com.yandex.quark.contracts.UrlOpener

internal class NoopUrlOpener: UrlOpener {
    override fun open(uri: Uri) {}
}
