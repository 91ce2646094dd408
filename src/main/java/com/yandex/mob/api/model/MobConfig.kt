/*
 * Converts MobConfig to and from any kotlinx.serialization format under the keys config_id,
 * algorithm_settings and proxy_list. Encoding goes through MobConfigSerializer.serialize, which
 * opens a structure and passes the fields to the companion's write. Decoding reads the fields back
 * by index, records each one it sees in a bit mask, and builds the object only when all three have
 * arrived. Property indices 0, 1 and 2 are shared by the descriptor, write, deserialize and
 * childSerializers, so they must keep the same order in every place. Each proxy-list entry is
 * handled by MobProxy's own serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.yandex.mob.api.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import androidx.annotation.Keep

/**
 * None of the three properties has a default, so each one must be present in the input for
 * decoding to succeed.
 */
data class MobConfig(
    val configId: String,
    val algorithmSettings: MobAlgorithmSettings,
    val proxyList: List<MobProxy>,
) {
    /**
     * The array is indexed by property index. It holds null for properties whose serializer is
     * named directly at each use.
     */
    internal companion object {
        // Per-property serializers; only the list property needs one here.
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any?>?> =
            arrayOf(null, null, ListSerializer(MobProxy.MobProxySerializer) as KSerializer<Any?>)

        /**
         * Returns the shared MobConfigSerializer object rather than building a serializer on each
         * call.
         */
        fun serializer(): KSerializer<MobConfig> {
            return MobConfigSerializer
        }

        /**
         * Writes all three properties in index order with no default check, since none has a
         * default. It must run between beginStructure and endStructure on the same descriptor, as
         * serialize does. serializers[2] is set when the array is built, so the !! there holds.
         */
        @JvmStatic
        fun write(self: MobConfig, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.configId)
            output.encodeSerializableElement(serialDesc, 1, MobAlgorithmSettings.serializer(), self.algorithmSettings)
            output.encodeSerializableElement(serialDesc, 2, serializers[2]!!, self.proxyList)
        }
    }

    @Keep
    object MobConfigSerializer : GeneratedSerializer<MobConfig> {
        /**
         * The element names are the keys in the encoded form, and their order fixes the indices 0
         * to 2 used by write and deserialize. No element is marked optional.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.yandex.mob.api.model.MobConfig") {
            element("config_id", String.serializer().descriptor)
            element("algorithm_settings", MobAlgorithmSettings.serializer().descriptor)
            element("proxy_list", ListSerializer(MobProxy.MobProxySerializer).descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): MobConfig {
            val mobConfig_descriptor = MobConfigSerializer.descriptor
            val beginStructure = decoder.beginStructure(mobConfig_descriptor)
            val typeParametersSerializers = serializers
            // A format that returns true promises every element in declared order, so the three
            // reads below need no index lookup and all three bits count as seen.
            val decodeSequentially = beginStructure.decodeSequentially()
            var configId: String? = null
            var cacheObserver: MobAlgorithmSettings? = null
            var list: List<MobProxy>? = null
            // Bit n is set once property n has been read.
            var seen: Int
            if (decodeSequentially) {
                configId = beginStructure.decodeStringElement(mobConfig_descriptor, 0)
                cacheObserver = beginStructure.decodeSerializableElement(mobConfig_descriptor, 1, MobAlgorithmSettings.serializer(), null)
                list = beginStructure.decodeSerializableElement(mobConfig_descriptor, 2, typeParametersSerializers[2]!!, null) as List<MobProxy>?
                seen = 7
            } else {
                var continueReading = true
                seen = 0
                // Other formats report each key's index, and keys may come in any order. A key
                // that appears again is decoded with the value already held passed as the previous
                // value.
                while (continueReading) {
                    val decodeElementIndex = beginStructure.decodeElementIndex(mobConfig_descriptor)
                    if (decodeElementIndex == -1) {
                        continueReading = false
                    } else if (decodeElementIndex == 0) {
                        configId = beginStructure.decodeStringElement(mobConfig_descriptor, 0)
                        seen = seen or 1
                    } else if (decodeElementIndex == 1) {
                        cacheObserver = beginStructure.decodeSerializableElement(mobConfig_descriptor, 1, MobAlgorithmSettings.serializer(), cacheObserver)
                        seen = seen or 2
                    } else if (decodeElementIndex != 2) {
                        throw SerializationException("An unknown field for index $decodeElementIndex")
                    } else {
                        list = beginStructure.decodeSerializableElement(mobConfig_descriptor, 2, typeParametersSerializers[2]!!, list) as List<MobProxy>?
                        seen = seen or 4
                    }
                }
            }
            // The structure is closed before the required-field check, so it is ended even when
            // that check then throws.
            beginStructure.endStructure(mobConfig_descriptor)
            // All three properties are required.
            if (7 != (seen and 7)) {
                // Example: input with config_id and proxy_list but no algorithm_settings gives
                // seen = 1 or 4 = 5. Then 5 and 7 = 5, which is not 7, so this throws with element
                // 1 reported as missing.
                throwMissingFieldException(seen, 7, mobConfig_descriptor)
            }
            // The !! operators hold because the mask check above proves each variable was
            // assigned.
            return MobConfig(configId!!, cacheObserver!!, list!!)
        }

        /**
         * Delegates the field writes to write, wrapped in a begin/end pair on the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: MobConfig) {
            val mobConfig_descriptor = MobConfigSerializer.descriptor
            val beginStructure = encoder.beginStructure(mobConfig_descriptor)
            MobConfig.write(value, beginStructure, mobConfig_descriptor)
            beginStructure.endStructure(mobConfig_descriptor)
        }

        /**
         * Element serializers in index order. The third reuses the list serializer kept in the
         * companion array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                MobAlgorithmSettings.serializer(),
                serializers[2]!!
            )
        }

        /**
         * Keeps the interface default, as MobConfig has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

}
