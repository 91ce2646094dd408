/*
 * Converts values of one reflected type to and from JSON strings. It uses a Moshi adapter that is
 * created lazily on first use, and a null input yields null.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

open class MoshiJsonCodec<T>(
    private val moshi: Moshi,
    private val type: Type,
) {
    private val adapter by lazy { moshi.adapter<T>(type) }

    fun toJson(value: T?): String? {
        return value?.let(adapter::toJson)
    }

    fun fromJson(data: String?): T? {
        return data?.let(adapter::fromJson)
    }
}
