package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

/**
 * Maps raw resource integer IDs to their content URIs.
 *
 * Returns `null` if the resource does not exist.
 */
class ResourceIdToUriConverter : DataMapper<@JvmSuppressWildcards Int, Uri?> {

    /**
     * getResourceEntryName throws NotFoundException for an unknown id, which maps to false.
     */
    private fun resourceExists(data: Int, context: Context) = try {
        context.resources.getResourceEntryName(data) != null
    } catch (e: Resources.NotFoundException) {
        false
    }

    override fun map(data: Int, options: RequestOptions): Uri? {
        if (!resourceExists(data, options.context)) return null

        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://${options.context.packageName}/$data"
        )
    }
}
