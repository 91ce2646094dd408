package unnamed

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object DefaultProvider {
    /**
     * JvmStatic lets Java call this without INSTANCE. Each call goes through EmptySerializersModule().
     */
    @JvmStatic
    fun getDefault(): SerializersModule {
        return EmptySerializersModule()
    }
}
