package unnamed

import android.content.Context

/** Finds a style resource by package and name (0 when there is none). */
object ResourceLookup {
    @JvmStatic
    fun findId(context: Context, packageName: String, resourceName: String): Int =
        context.resources.getIdentifier(resourceName, "style", packageName)
}
