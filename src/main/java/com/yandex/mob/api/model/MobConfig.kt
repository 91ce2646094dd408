package com.yandex.mob.api.model

import kotlinx.serialization.UnknownFieldException
import unnamed.Decoder2
import unnamed.Encoder2
import unnamed.GeneratedDescriptor
import unnamed.Keep2
import unnamed.ListSerializer
import unnamed.SerializableWith
import unnamed.SerialDescriptorLike
import unnamed.StringSerializer
import unnamed.StructureEncoder
import unnamed.TypedSerializer
import unnamed.TypedSerializer2
import unnamed.throwMissingFieldException

/**
 * Serialized with MobConfigSerializer. All three properties are required on the wire, and none has
 * a default value.
 */
@SerializableWith
data class MobConfig(
    val configId: String,
    val algorithmSettings: CacheObserver,
    val proxyList: List<MobProxy>,
) {
    internal companion object {
        // Per-property serializers; only the list property needs one here.
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<TypedSerializer2<Any?>?> =
            arrayOf(null, null, ListSerializer(MobProxy.MobProxySerializer) as TypedSerializer2<Any?>)

        fun serializer(): TypedSerializer2<MobConfig> {
            return MobConfigSerializer
        }

        @JvmStatic
        fun write(self: MobConfig, output: StructureEncoder, serialDesc: SerialDescriptorLike) {
            // Element indices 0, 1 and 2 must match the order of the addElement calls in the
            // descriptor. Otherwise values are written under the wrong keys.
            output.encodeStringElement(serialDesc, 0, self.configId)
            output.encodeSerializableElement(serialDesc, 1, CacheObserver.CacheObserverSerializer, self.algorithmSettings)
            output.encodeSerializableElement(serialDesc, 2, serializers[2]!!, self.proxyList)
        }
    }

    @Keep2
    object MobConfigSerializer : TypedSerializer<MobConfig> {
        /**
         * The element count 3 must equal the number of addElement calls. The strings are the
         * snake_case wire keys, and false marks each element as not optional.
         */
        override val descriptor: SerialDescriptorLike = GeneratedDescriptor("com.yandex.mob.api.model.MobConfig", MobConfigSerializer, 3).apply {
            addElement("config_id", false)
            addElement("algorithm_settings", false)
            addElement("proxy_list", false)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder2): MobConfig {
            val mobConfig_descriptor = MobConfigSerializer.descriptor
            val beginStructure = decoder.beginStructure(mobConfig_descriptor)
            val typeParametersSerializers = serializers
            val decodeSequentially = beginStructure.decodeSequentially()
            var configId: String? = null
            var cacheObserver: CacheObserver? = null
            var list: List<MobProxy>? = null
            // Bit n is set once property n has been read.
            var seen: Int
            // In sequential mode the decoder supplies every element in descriptor order, so all
            // three bits are set at once: 7 is 0b111.
            if (decodeSequentially) {
                configId = beginStructure.decodeStringElement(mobConfig_descriptor, 0)
                cacheObserver = beginStructure.decodeSerializableElement(mobConfig_descriptor, 1, CacheObserver.CacheObserverSerializer, null)
                list = beginStructure.decodeSerializableElement(mobConfig_descriptor, 2, typeParametersSerializers[2]!!, null) as List<MobProxy>?
                seen = 7
            } else {
                var continueReading = true
                seen = 0
                while (continueReading) {
                    // -1 ends the object. Any index other than 0, 1 or 2 is rejected with
                    // UnknownFieldException.
                    val decodeElementIndex = beginStructure.decodeElementIndex(mobConfig_descriptor)
                    if (decodeElementIndex == -1) {
                        continueReading = false
                    } else if (decodeElementIndex == 0) {
                        configId = beginStructure.decodeStringElement(mobConfig_descriptor, 0)
                        seen = seen or 1
                    } else if (decodeElementIndex == 1) {
                        // If a key repeats, the value already read is passed in as the previous
                        // value.
                        cacheObserver = beginStructure.decodeSerializableElement(mobConfig_descriptor, 1, CacheObserver.CacheObserverSerializer, cacheObserver)
                        seen = seen or 2
                    } else if (decodeElementIndex != 2) {
                        throw UnknownFieldException(decodeElementIndex)
                    } else {
                        list = beginStructure.decodeSerializableElement(mobConfig_descriptor, 2, typeParametersSerializers[2]!!, list) as List<MobProxy>?
                        seen = seen or 4
                    }
                }
            }
            // The structure is closed before the required-field check, so a missing field is
            // reported only after all input for this object has been read.
            beginStructure.endStructure(mobConfig_descriptor)
            // All three properties are required.
            if (7 != (seen and 7)) {
                // Compares seen against 7 to find the unset bits. For example, seen = 5 (config_id
                // and proxy_list) leaves bit 1 unset, so algorithm_settings is reported missing.
                throwMissingFieldException(seen, 7, mobConfig_descriptor)
            }
            // The assertions cannot fail here: each bit is set only right after its property is
            // assigned, and the check above requires all three bits.
            return MobConfig(configId!!, cacheObserver!!, list!!)
        }

        override fun serialize(encoder: Encoder2, value: MobConfig) {
            val mobConfig_descriptor = MobConfigSerializer.descriptor
            val beginStructure = encoder.beginStructure(mobConfig_descriptor)
            MobConfig.write(value, beginStructure, mobConfig_descriptor)
            beginStructure.endStructure(mobConfig_descriptor)
        }

        /**
         * Order must follow the element indices. Index 2 reuses the same list serializer that
         * write and deserialize use.
         */
        override fun childSerializers(): Array<TypedSerializer2<*>> {
            return arrayOf(
                StringSerializer,
                CacheObserver.CacheObserverSerializer,
                serializers[2]!!
            )
        }

        override fun typeParametersSerializers(): Array<TypedSerializer2<*>> {
            return super.typeParametersSerializers()
        }
    }

}
