/*
 * Picks how kotlinx.serialization Json writes a structure from its descriptor. unwrapInline keeps
 * stepping into contextual and inline wrappers. For a contextual descriptor it looks the real one
 * up in the module and keeps the contextual descriptor if none is registered. For an inline one it
 * takes its single element. selectWriteMode uses it on map keys.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.getContextualDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InvalidKeyKindException
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.modules.SerializersModule

internal fun SerialDescriptor.unwrapInline(module: SerializersModule): SerialDescriptor {
    val desc = this
    return when {
        desc.kind == SerialKind.CONTEXTUAL -> module.getContextualDescriptor(desc)?.unwrapInline(module) ?: desc
        desc.isInline -> desc.getElementDescriptor(0).unwrapInline(module)
        else -> desc
    }
}

/**
 * Polymorphic kinds map to POLY_OBJ and lists to LIST. Maps get MAP only when the unwrapped key is
 * a primitive or enum. Otherwise, such as a Map<Point, String>, they throw InvalidKeyKindException
 * unless allowStructuredMapKeys is set, and then they use LIST so keys and values are written as a
 * flat array. Any other kind gets OBJ.
 */
internal fun Json.selectWriteMode(desc: SerialDescriptor): WriteMode {
    return when (desc.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        StructureKind.LIST -> WriteMode.LIST
        StructureKind.MAP -> {
            val keyDescriptor = desc.getElementDescriptor(0).unwrapInline(serializersModule)
            val keyKind = keyDescriptor.kind
            if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
                WriteMode.MAP
            } else {
                if (!configuration.allowStructuredMapKeys) throw InvalidKeyKindException(keyDescriptor)
                WriteMode.LIST
            }
        }

        else -> WriteMode.OBJ
    }
}
