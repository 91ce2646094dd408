package com.yandex.mob.api.model

import kotlinx.serialization.UnknownFieldException
import unnamed.Decoder2
import unnamed.Encoder2
import unnamed.GeneratedDescriptor
import unnamed.Keep2
import unnamed.SerializableWith
import unnamed.SerialDescriptorLike
import unnamed.StringSerializer
import unnamed.StructureEncoder
import unnamed.TypedSerializer
import unnamed.TypedSerializer2
import unnamed.asNullable
import unnamed.throwMissingFieldException

/**
 * The first four strings are required. The last four are nullable, default to null, and may be
 * absent from the input.
 */
@SerializableWith
internal data class MobProxy(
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
        fun serializer(): TypedSerializer2<MobProxy> {
            return MobProxySerializer
        }

        @JvmStatic
        fun write(self: MobProxy, output: StructureEncoder, serialDesc: SerialDescriptorLike) {
            // Indices 0 to 7 must follow the addElement order in the descriptor.
            output.encodeStringElement(serialDesc, 0, self.apiName)
            output.encodeStringElement(serialDesc, 1, self.proxyId)
            output.encodeStringElement(serialDesc, 2, self.baseUrl)
            output.encodeStringElement(serialDesc, 3, self.host)
            // Optional properties are written only when set or when defaults must be encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.ip != null) {
                // When the encoder asks for defaults, a null value is written explicitly as null
                // rather than being omitted.
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, self.ip)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.baseUrlIp != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.baseUrlIp)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.hostIp != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.hostIp)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.ipDefaultHost != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.ipDefaultHost)
            }
        }
    }

    @Keep2
    object MobProxySerializer : TypedSerializer<MobProxy> {
        /**
         * true marks elements 4 to 7 as optional. Their keys may be missing without causing a
         * missing-field error.
         */
        override val descriptor: SerialDescriptorLike = GeneratedDescriptor("com.yandex.mob.api.model.MobProxy", MobProxySerializer, 8).apply {
            addElement("api_name", false)
            addElement("proxy_id", false)
            addElement("base_url", false)
            addElement("host", false)
            addElement("ip", true)
            addElement("base_url_ip", true)
            addElement("host_ip", true)
            addElement("ip_default_host", true)
        }

        override fun deserialize(decoder: Decoder2): MobProxy {
            val mobProxy_descriptor = MobProxySerializer.descriptor
            val beginStructure = decoder.beginStructure(mobProxy_descriptor)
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
            // Sequential mode reads all eight elements in order, so every bit is set: 255 is 0xFF.
            if (decodeSequentially) {
                apiName = beginStructure.decodeStringElement(mobProxy_descriptor, 0)
                proxyId = beginStructure.decodeStringElement(mobProxy_descriptor, 1)
                baseUrl = beginStructure.decodeStringElement(mobProxy_descriptor, 2)
                host = beginStructure.decodeStringElement(mobProxy_descriptor, 3)
                // null is passed as the previous value because nothing has been read yet.
                ip = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 4, StringSerializer, null)
                baseUrlIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 5, StringSerializer, null)
                hostIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 6, StringSerializer, null)
                ipDefaultHost = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 7, StringSerializer, null)
                seen = 255
            } else {
                var continueReading = true
                seen = 0
                while (continueReading) {
                    val decodeElementIndex = beginStructure.decodeElementIndex(mobProxy_descriptor)
                    // -1 ends the object. Indices outside 0 to 7 throw UnknownFieldException.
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
                            // A repeated key receives the earlier value as its previous value.
                            ip = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 4, StringSerializer, ip)
                            // The optional bits 0x10 to 0x80 are recorded but never checked below.
                            seen = seen or 0x10
                        }
                        5 -> {
                            baseUrlIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 5, StringSerializer, baseUrlIp)
                            seen = seen or 0x20
                        }
                        6 -> {
                            hostIp = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 6, StringSerializer, hostIp)
                            seen = seen or 0x40
                        }
                        7 -> {
                            ipDefaultHost = beginStructure.decodeNullableSerializableElement(mobProxy_descriptor, 7, StringSerializer, ipDefaultHost)
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            beginStructure.endStructure(mobProxy_descriptor)
            // The first four properties are required.
            if (15 != (seen and 0xf)) {
                throwMissingFieldException(seen, 15, mobProxy_descriptor)
            }
            // An optional key that is absent leaves its local at null, which matches the
            // constructor default.
            return MobProxy(apiName!!, proxyId!!, baseUrl!!, host!!, ip, baseUrlIp, hostIp, ipDefaultHost)
        }

        override fun serialize(encoder: Encoder2, value: MobProxy) {
            val mobProxy_descriptor = MobProxySerializer.descriptor
            val beginStructure = encoder.beginStructure(mobProxy_descriptor)
            MobProxy.write(value, beginStructure, mobProxy_descriptor)
            beginStructure.endStructure(mobProxy_descriptor)
        }

        /**
         * Entries follow the element indices. The nullable wrappers on indices 4 to 7 match the
         * nullable reads and writes of those properties.
         */
        override fun childSerializers(): Array<TypedSerializer2<*>> {
            return arrayOf(
                StringSerializer,
                StringSerializer,
                StringSerializer,
                StringSerializer,
                StringSerializer.asNullable(),
                StringSerializer.asNullable(),
                StringSerializer.asNullable(),
                StringSerializer.asNullable()
            )
        }

        /**
         * MobProxy has no type parameters, so nothing beyond the inherited result is added.
         */
        override fun typeParametersSerializers(): Array<TypedSerializer2<*>> {
            return super.typeParametersSerializers()
        }
    }

}
