package com.yandex.quark

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField

/**
 * Maps a capability's JSON name (as the capability holder protos name their fields, e.g.
 * "alice_chat_capability") to its proto type URL and back. The table is read from the holder
 * messages' field annotations.
 */
class CapabilityNameMapper {
    private val typeByJsonName: Map<String, String> by lazy {
        HOLDERS.flatMap { holder ->
            holder.declaredFields.mapNotNull { field ->
                val wire = field.getAnnotation(WireField::class.java) ?: return@mapNotNull null
                val type = runCatching { ProtoAdapter.get(wire.adapter).typeUrl }.getOrNull() ?: return@mapNotNull null
                wire.jsonName.ifEmpty { field.name } to type
            }
        }.toMap()
    }

    private val jsonNameByType: Map<String, String> by lazy {
        typeByJsonName.entries.associate { (name, type) -> type to name }
    }

    fun mapJsonNameToType(jsonName: String): String? = typeByJsonName[jsonName]

    fun mapTypeToJsonName(type: String): String? = jsonNameByType[type]

    private companion object {
        val HOLDERS = listOf(
            ru.yandex.alice.protos.endpoint.capabilities.js.TCapabilityHolder::class.java,
            ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TCapabilityHolder::class.java,
            ru.yandex.alice.protos.endpoint.capabilities.quark.file.download.TCapabilityHolder::class.java,
        )
    }
}
