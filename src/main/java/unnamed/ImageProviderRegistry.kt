package unnamed

import com.yandex.runtime.image.ImageProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * A single instance is shared across the process, and the map type allows access from several
 * threads.
 */
object ImageProviderRegistry {
    private val providerCache = ConcurrentHashMap<String, Any>()

    // The provider is currently not stored anywhere.
    fun register(provider: ImageProvider) {
    }
}
