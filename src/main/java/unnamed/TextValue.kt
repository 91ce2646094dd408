package unnamed

import android.content.res.Resources

/** A text shown or reported: a plain string, or a string resource with its format arguments. */
sealed class TextValue {

    abstract fun resolve(resources: Resources?): String

    class Plain(val text: String) : TextValue() {
        override fun resolve(resources: Resources?): String = text
    }

    class Formatted(val res: Int, vararg val args: Any?) : TextValue() {
        override fun resolve(resources: Resources?): String =
            resources?.getString(res, *args) ?: error("a resource text needs the resources")
    }
}

fun String.asTextValue(): TextValue = TextValue.Plain(this)
