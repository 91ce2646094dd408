package unnamed

import com.google.gson.Gson

/**
 * The one Gson the style handlers use to turn Dart maps into style data.
 */
object GsonProvider {
    private val gson = Gson()

    fun get(): Gson = gson
}
