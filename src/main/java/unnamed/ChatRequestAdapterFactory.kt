/*
 * A Moshi factory that supplies ChatRequestJsonAdapter for ChatRequest and its subtypes.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatRequestJsonAdapter
import java.lang.reflect.Type

class ChatRequestAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only raw Class types can match, and annotations are ignored; parameterized types and
        // unrelated classes get null, which lets Moshi try its other factories.
        if (type is Class<*> && ChatRequest::class.java.isAssignableFrom(type)) {
            return ChatRequestJsonAdapter(moshi)
        }
        return null
    }
}
