/*
 * Maps a string to a Uri with toUri and ignores the request options.
 */
package unnamed

import android.net.Uri
import androidx.core.net.toUri

class StringToUriConverter : DataMapper<String, Uri> {
    override fun map(data: String, options: RequestOptions) = data.toUri()
}
