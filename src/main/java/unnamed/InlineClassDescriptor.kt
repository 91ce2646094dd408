/*
 * Describes an inline class to kotlinx.serialization as a plugin-generated descriptor that holds
 * exactly one element and reports itself as inline. The file-level suppressions let it reach the
 * library's internal descriptor members. Two such descriptors compare equal by their content:
 * serial name, type parameter descriptors and each element's serial name and kind.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// The library's internal type parameters, read through its own class (a subclass can't reach them from here).
private val PluginGeneratedSerialDescriptor.typeParameters: Array<SerialDescriptor>
    get() = typeParameterDescriptors

/**
 * An elementsCount of 1 gives the descriptor a single slot for the wrapped value.
 */
internal class InlineClassDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, elementsCount = 1) {
    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor) return false
        // Two descriptors with the same serial name still differ if their element at index 0 has a
        // different serial name or kind, or if their type parameter arrays differ in content.
        return serialName == other.serialName &&
            other.isInline &&
            typeParameters.contentEquals(other.typeParameters) &&
            elementsCount == other.elementsCount &&
            (0 until elementsCount).all { index ->
                getElementDescriptor(index).serialName == other.getElementDescriptor(index).serialName &&
                    getElementDescriptor(index).kind == other.getElementDescriptor(index).kind
            }
    }

    /**
     * The hash is the base descriptor's hash multiplied by 31.
     */
    override fun hashCode(): Int = super.hashCode() * 31
}
