package unnamed

import kotlinx.serialization.json.internal.WriteMode

internal fun SerialDescriptorLike.unwrapInline(module: SerializersModule): SerialDescriptorLike {
    val desc = this
    return when {
        // Contextual descriptors resolve through the module; if none is found, the contextual
        // descriptor stays as is.
        desc.kind == SerialKind.CONTEXTUAL -> getContextualDescriptor(module, desc)?.unwrapInline(module) ?: desc
        desc.isInline -> desc.getElementDescriptor(0).unwrapInline(module)
        else -> desc
    }
}

internal fun JsonCodec.selectWriteMode(desc: SerialDescriptorLike): WriteMode {
    return when (desc.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        StructureKind.LIST -> WriteMode.LIST
        StructureKind.MAP -> {
            val keyDescriptor = desc.getElementDescriptor(0).unwrapInline(dataSource)
            val keyKind = keyDescriptor.kind
            // Only primitive or enum keys can be JSON object keys; other key kinds need
            // allowStructuredMapKeys and are written as a list.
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
