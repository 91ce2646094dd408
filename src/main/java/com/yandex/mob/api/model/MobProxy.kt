/*
 * Converts MobProxy, a proxy entry with four required strings and four optional nullable strings,
 * to and from kotlinx.serialization formats. The required api_name, proxy_id, base_url and host
 * take indices 0 to 3, and the optional ip, base_url_ip, host_ip and ip_default_host take 4 to 7.
 * Those indices tie the descriptor, write, deserialize and childSerializers together. Encoding
 * drops optional values that are null unless the format asks for defaults, and decoding leaves
 * absent ones at null, so both directions agree with the constructor defaults. MobConfig reaches
 * this code through MobProxySerializer for each entry of its proxy list.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.yandex.mob.api.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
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
 * The optional properties default to null, which is also the value deserialize leaves when their
 * keys are absent.
 */
data class MobProxy(
    val apiName: String,
    val proxyId: String,
    val baseUrl: String,
    val host: String,
    val ip: String? = null,
    val baseUrlIp: String? = null,
    val hostIp: String? = null,
    val ipDefaultHost: String? = null,
) {
    internal companion object {
        /**
         * Returns the shared MobProxySerializer object rather than a new serializer on each call.
         */
        fun serializer(): KSerializer<MobProxy> {
            return MobProxySerializer
        }

        /**
         * Writes the four required strings unconditionally. Call it only inside an open structure
         * for the MobProxy descriptor, as serialize does.
         */
        @JvmStatic
        fun write(self: MobProxy, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.apiName)
            output.encodeStringElement(serialDesc, 1, self.proxyId)
            output.encodeStringElement(serialDesc, 2, self.baseUrl)
            output.encodeStringElement(serialDesc, 3, self.host)
            // Optional properties are written only when set or when defaults must be encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.ip != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.ip)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.baseUrlIp != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.baseUrlIp)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.hostIp != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.hostIp)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.ipDefaultHost != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.ipDefaultHost)
            }
        }
    }

    @Keep
    object MobProxySerializer : GeneratedSerializer<MobProxy> {
        /**
         * The element order fixes indices 0 to 7. Only the last four are marked optional, so a
         * format may omit them and deserialize does not demand them.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.yandex.mob.api.model.MobProxy") {
            element("api_name", String.serializer().descriptor)
            element("proxy_id", String.serializer().descriptor)
            element("base_url", String.serializer().descriptor)
            element("host", String.serializer().descriptor)
            element("ip", String.serializer().nullable.descriptor, isOptional = true)
            element("base_url_ip", String.serializer().nullable.descriptor, isOptional = true)
            element("host_ip", String.serializer().nullable.descriptor, isOptional = true)
            element("ip_default_host", String.serializer().nullable.descriptor, isOptional = true)
        }

        override fun deserialize(decoder: Decoder): MobProxy {
            val mobProxy_descriptor = MobProxySerializer.descriptor
            val beginStructure = decoder.beginStructure(mobProxy_descriptor)
            // A format that returns true promises all eight elements in declared order, including
            // the optional ones.
            val decodeSequentially = beginStructure.decodeSequentially()
            var apiName: String? = null
            var proxyId: String? = null
            var baseUrl: String? = null
            var host: String? = null
            var ip: String? = null
            var baseUrlIp: String? = null
            var hostIp: String? = null
            var ipDefaultHost: String? = null
            // Bit n is set once property n has been read.
            var seen: Int
            // Each element is read once in index order, so all eight bits are marked seen (255).
            if (decodeSequentially) {
                apiName = beginStructure.decodeStringElement(mobProxy_descriptor, 0)
                proxyId = beginStructure.decodeStringElement(mobProxy_descriptor, 1)
                baseUrl = beginStructure.decodeStringElement(mobProxy_descriptor, 2)
                host = beginStructure.decodeStringElement(mobProxy_descriptor, 3)
                ip = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 4, String.serializer(), null)
                baseUrlIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 5, String.serializer(), null)
                hostIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 6, String.serializer(), null)
                ipDefaultHost = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 7, String.serializer(), null)
                seen = 255
            } else {
                // Keys may arrive in any order and some may be missing. A repeated key is decoded
                // with the value already held passed as the previous value.
                var continueReading = true
                seen = 0
                while (continueReading) {
                    val decodeElementIndex = beginStructure.decodeElementIndex(mobProxy_descriptor)
                    // -1 ends the object. Indices outside 0 to 7 throw a SerializationException.
                    when (decodeElementIndex) {
                        -1 -> continueReading = false
                        0 -> {
                            apiName = beginStructure.decodeStringElement(mobProxy_descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            proxyId = beginStructure.decodeStringElement(mobProxy_descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            baseUrl = beginStructure.decodeStringElement(mobProxy_descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            host = beginStructure.decodeStringElement(mobProxy_descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            // An explicit null in the input is stored as null, the same result as
                            // an absent key, but it still sets bit 4.
                            ip = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 4, String.serializer(), ip)
                            seen = seen or 0x10
                        }
                        5 -> {
                            baseUrlIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 5, String.serializer(), baseUrlIp)
                            seen = seen or 0x20
                        }
                        6 -> {
                            hostIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 6, String.serializer(), hostIp)
                            seen = seen or 0x40
                        }
                        7 -> {
                            ipDefaultHost = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 7, String.serializer(), ipDefaultHost)
                            seen = seen or 0x80
                        }
                        else -> throw SerializationException("An unknown field for index $decodeElementIndex")
                    }
                }
            }
            // The structure is closed before the required-field check, so it is ended even when
            // that check then throws.
            beginStructure.endStructure(mobProxy_descriptor)
            // The first four properties are required.
            if (15 != (seen and 0xf)) {
                // Example: input with api_name, proxy_id and host but no base_url gives low bits 1
                // + 2 + 8 = 11. Since 11 is not 15, this throws with base_url reported as missing.
                // Bits 4 to 7 are masked off, so optional keys never affect this check.
                throwMissingFieldException(seen, 15, mobProxy_descriptor)
            }
            // The required values are non-null by the check above. The optional ones pass through
            // as read, or stay null when absent.
            return MobProxy(apiName!!, proxyId!!, baseUrl!!, host!!, ip, baseUrlIp, hostIp, ipDefaultHost)
        }

        /**
         * Delegates the field writes to write, wrapped in a begin/end pair on the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: MobProxy) {
            val mobProxy_descriptor = MobProxySerializer.descriptor
            val beginStructure = encoder.beginStructure(mobProxy_descriptor)
            MobProxy.write(value, beginStructure, mobProxy_descriptor)
            beginStructure.endStructure(mobProxy_descriptor)
        }

        /**
         * Serializers in index order. The last four are nullable wrappers, matching the nullable
         * descriptors of the optional elements.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
            )
        }

        /**
         * Keeps the interface default, as MobProxy has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

}
