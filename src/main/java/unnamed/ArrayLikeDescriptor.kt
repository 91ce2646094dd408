/*
 * Describes an enum-like serial type: its kind is always ENUM, and each element gets its own
 * OBJECT-kind descriptor named after the type and the element. Those element descriptors are built
 * lazily, on first access. Equality, hashing and toString depend only on the serial name and the
 * element names. It therefore compares equal to any ENUM-kind descriptor that has the same name
 * and element names.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.cachedSerialNames

internal class ArrayLikeDescriptor(name: String, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(name, elementsCount = elementsCount) {

    final override val kind: SerialKind = SerialKind.ENUM
    /**
     * Built once, on the first getElementDescriptor call. Element "RED" of type "Color" yields a
     * descriptor named "Color.RED". An index outside 0 until elementsCount throws.
     */
    private val elementDescriptors by lazy {
        Array(elementsCount) { i ->
            buildSerialDescriptor("$name.${getElementName(i)}", StructureKind.OBJECT)
        }
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        elementDescriptors[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SerialDescriptor) return false
        val dp = other as SerialDescriptor
        // Equality checks only ENUM kind, serial name and element names.
        if (dp.kind !== SerialKind.ENUM) return false
        if (serialName != dp.serialName) return false
        if (cachedSerialNames() != dp.cachedSerialNames()) return false
        return true
    }

    override fun hashCode(): Int {
        val nameHash = serialName.hashCode()
        // The fold starts from 1 and depends on element order: names ["A", "B"] give (31 +
        // hash("A")) * 31 + hash("B").
        val elementsHash = elementNames.fold(1) { acc, elementName ->
            31 * acc + elementName.hashCode()
        }
        return nameHash * 31 + elementsHash
    }

    /**
     * For serial name "Color" with elements RED and GREEN, this yields "Color(RED, GREEN)".
     */
    override fun toString(): String {
        return elementNames.joinToString(
            separator = ", ",
            prefix = "$serialName(",
            postfix = ")"
        )
    }
}
