package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Encodes the backend's entities to bytes for storage (MetadataSerializer's chat bar and call
 * settings). The tree describes these entities only for Moshi (no message schema), so the bytes are
 * their Moshi encoding, UTF-8 JSON.
 */
class ProtoCodec(private val moshi: Moshi) {

    fun <T> adapter(type: Class<T>): Adapter<T> = Adapter(moshi.adapter(type))

    class Adapter<T>(private val adapter: JsonAdapter<T>) {
        fun encode(value: T): ByteArray = adapter.toJson(value).toByteArray()
    }
}
