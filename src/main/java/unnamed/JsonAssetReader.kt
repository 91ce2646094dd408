package unnamed

import android.content.Context
import org.json.JSONObject

/** Reads a JSON file bundled with the app (its assets). */
interface JsonAssetReader {
    fun read(fileName: String): JSONObject
}

class AssetReaderImpl(private val context: Context) : JsonAssetReader {
    override fun read(fileName: String): JSONObject =
        context.assets.open(fileName).bufferedReader().use { JSONObject(it.readText()) }
}
