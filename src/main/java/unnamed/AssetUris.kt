package unnamed

import android.content.ContentResolver
import android.net.Uri

/** The first segment of the uri's path, or null when it has none. */
val Uri.firstPathSegment: String?
    get() = pathSegments.firstOrNull()

/** A file uri under the app's assets root, file:///android_asset/... (the assets fetcher drops that first segment). */
fun Uri.isAssetUri(): Boolean =
    scheme == ContentResolver.SCHEME_FILE && firstPathSegment == "android_asset"
