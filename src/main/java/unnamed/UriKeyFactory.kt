/*
 * Makes a string key per Uri: resource-scheme Uris get "-" plus configurationKey of the current
 * configuration appended, so keys differ across configurations.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri

class UriKeyFactory : Keyer<Uri> {
    override fun key(data: Uri, options: RequestOptions): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configHash = configurationKey(options.context.resources.configuration)
            "$data-$configHash"
        } else {
            data.toString()
        }
    }
}
