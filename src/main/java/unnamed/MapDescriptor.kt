/*
 * Describes a map-kind serialization structure whose elements alternate between a key descriptor
 * and a value descriptor, each named by its decimal index. Subclasses supply the serial name;
 * equality and hashing use the name and both element descriptors, so descriptors built from equal
 * parts are equal.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * Base of the map descriptors (LinkedHashMap): a MAP whose elements alternate key and value, named
 * by their indices; the subclass fixes the serial name.
 */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
abstract class MapDescriptor(
    override val serialName: String,
    val keyDescriptor: SerialDescriptor,
    val valueDescriptor: SerialDescriptor,
) : SerialDescriptor {
    /**
     * MAP kind tells formats to read the elements as key, value, key, value pairs.
     */
    override val kind: SerialKind get() = StructureKind.MAP
    override val elementsCount: Int = 2

    override fun getElementName(index: Int): String = index.toString()

    /**
     * Inverse of getElementName: "3" gives 3, while a name that is not an integer throws.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid map index")

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        // Even indices are keys and odd ones are values, so index 4 gives the key descriptor and 5
        // the value descriptor.
        return if (index % 2 == 0) keyDescriptor else valueDescriptor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDescriptor) return false
        return serialName == other.serialName && keyDescriptor == other.keyDescriptor &&
            valueDescriptor == other.valueDescriptor
    }

    /**
     * Combines the same three parts that equals compares, so equal descriptors get equal hashes.
     */
    override fun hashCode(): Int {
        var result = serialName.hashCode()
        result = 31 * result + keyDescriptor.hashCode()
        return 31 * result + valueDescriptor.hashCode()
    }

    override fun toString(): String = "$serialName($keyDescriptor, $valueDescriptor)"
}
