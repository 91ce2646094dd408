/*
 * Describes a LinkedHashMap as a MapDescriptor built from the given key and value descriptors.
 */
package unnamed

class LinkedHashMapDescriptor(keyDesc: SerialDescriptorLike, valueDesc: SerialDescriptorLike) : MapDescriptor(
    "kotlin.collections.LinkedHashMap", keyDesc, valueDesc,
) {

}
