/*
 * Describes a class for serialization from a filled ClassSerialDescriptorBuilder. It copies the
 * builder's element names, descriptors, annotations and optionality into parallel arrays indexed
 * by element position. Name lookups go through a name-to-index map, and the name set also serves
 * as the symbols for StringSetProvider. Equality checks the serial name, the type parameters, the
 * element count and each element's serial name and kind. The hash is computed once, lazily,
 * through hashCodeImpl.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.compactArray
import kotlinx.serialization.internal.hashCodeImpl

internal class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder
) : SerialDescriptor, StringSetProvider  {

    override val annotations: List<Annotation> = builder.annotations
    /**
     * Duplicate names collapse in this set but stay at every position in names.
     */
    private val elementNames: Set<String> = builder.elementNames.toSet()
    private val names: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.compactArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()
    /**
     * If a name repeats, toMap keeps the later index; for names a, b, a, the name a maps to 2.
     */
    private val indices: Map<String, Int> = names.withIndex().map { it.value to it.index }.toMap()
    private val typeParameters: Array<SerialDescriptor> = typeParameters.compactArray()
    private val hashCodeLazy = lazy { hashCodeImpl(this.typeParameters) }

    override val symbols: Set<String>
        get() = elementNames

    override val isNullable: Boolean
        get() = super<SerialDescriptor>.isNullable

    /**
     * Names with no element give -3 rather than an index.
     */
    override fun getElementIndex(name: String): Int = indices[name] ?: -3

    /**
     * This and the other index accessors throw for an index outside 0 until the array size.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SerialDescriptorImpl) {
            if (serialName != other.serialName) return false
            if (!typeParameters.contentEquals(other.typeParameters)) return false
            if (elementsCount != other.elementsCount) return false
            // Element names and annotations are not compared here, only each element's serial name
            // and kind.
            for (index in 0 until elementsCount) {
                if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
                if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
            }
        } else return false
        return true
    }

    override fun getElementName(index: Int): String = names[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]
    override fun hashCode(): Int = cachedHashCode

    private val cachedHashCode: Int get() = hashCodeLazy.value


    /**
     * A class named Point with elements x and y of kind kotlin.Int prints as Point(x: kotlin.Int,
     * y: kotlin.Int).
     */
    override fun toString(): String =
        (0 until elementsCount).joinToString(prefix = "$serialName(", postfix = ")") { i -> "${getElementName(i)}: ${getElementDescriptor(i).serialName}" }
}
