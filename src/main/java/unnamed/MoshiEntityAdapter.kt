package unnamed

import com.squareup.moshi.Moshi
import java.io.IOException

/** Stores an entity as its JSON through [moshi]'s adapter for [type]; text that does not parse is no value. */
class MoshiEntityAdapter<T>(moshi: Moshi, type: Class<T>) : StorageSerializer<T> {
    private val adapter = moshi.adapter(type)

    override fun serialize(value: T): String = adapter.toJson(value)

    override fun deserialize(serialized: String): T? = try {
        adapter.fromJson(serialized)
    } catch (e: IOException) {
        null
    }
}
