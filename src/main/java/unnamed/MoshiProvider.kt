/*
 * Builds a Moshi instance with the Payload and TechBaseMessage adapters; KotlinJsonAdapterFactory
 * is added last, so those custom adapters take precedence.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.attachments.common.model.Payload
import com.yandex.messaging.internal.entities.TechBaseMessage

object MoshiProvider {

    @JvmStatic
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(Payload.getAdapter())
            .add(TechBaseMessage.JSON_ADAPTER_FACTORY)
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

}
