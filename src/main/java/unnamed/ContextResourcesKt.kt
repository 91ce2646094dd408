package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Get a drawable of resources
 * @param id resource identifier
 * @return the drawable
 * @throws IllegalStateException if resource wasn't found
 */
fun Context.getDrawableOrThrow(@DrawableRes id: Int): Drawable {
    return checkNotNull(ContextCompat.getDrawable(this, id)) {
        "Invalid resource ID: $id"
    }
}

/**
 * Returns the drawable linked to the provided resource id, loaded with [theme].
 *
 * @throws IllegalStateException if resource wasn't found
 */
fun Resources.getThemedDrawableOrThrow(
    @DrawableRes id: Int,
    theme: Resources.Theme?
) = checkNotNull(ResourcesCompat.getDrawable(this, id, theme)) {
    "Invalid resource ID: $id"
}

/**
 * Attempts to retrieve Lifecycle form the passed Context. This method tires to unwrap the ContextWrapper to find the
 * base Context that is a [LifecycleOwner]. If unwrapping couldn't find one it returns null.
 */
fun Context.findLifecycle(): Lifecycle? {
    // Follows the baseContext chain, and the first LifecycleProvider found wins. Reaching a
    // context that is not a wrapper ends the search with null.
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) {
            return context.lifecycle
        }
        if (context !is ContextWrapper) {
            return null
        }
        context = context.baseContext
    }
    return null
}

/**
 * Get a drawable of resources from a xml
 * @param resources who will be used in resources loading
 * @param id resource identifier
 * @return Drawable loaded with this context's theme
 * @throws XmlPullParserException if the xml has no start tag
 */
@Throws(IOException::class, XmlPullParserException::class)
fun Context.getDrawableFromXml(resources: Resources, @DrawableRes id: Int): Drawable {
    val parser = resources.getXml(id)

    try {
        var type: Int
        // Skips everything before the first element, such as the prolog, whitespace and comments. It
        // stops at the first start tag or at the end of the document.
        while (parser.next().also { type = it } != XmlPullParser.START_TAG
            && type != XmlPullParser.END_DOCUMENT) {
        }

        // The document ended without any element.
        if (type != XmlPullParser.START_TAG) {
            throw XmlPullParserException("No start tag found.")
        }
    } finally {
        parser.close()
    }

    // The parser only checks that a root element exists. The drawable itself is loaded again by id
    // with this context's theme.
    return resources.getThemedDrawableOrThrow(id, theme)
}

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
