package unnamed

import android.content.Context
import org.json.JSONObject

/** Reads a JSON file bundled with the app (its assets). */
interface AssetReader2 {
    fun read(fileName: String): JSONObject
}

class AssetReaderImpl(private val context: Context) : AssetReader2 {
    override fun read(fileName: String): JSONObject =
        context.assets.open(fileName).bufferedReader().use { JSONObject(it.readText()) }
}
