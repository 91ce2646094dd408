package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * AttributeSet
 *
 * An immutable container for storing a set of [Attribute]s.
 * Attributes are stored indexed by their `key()`.
 *
 * Supports merging, adding/removing attributes, and creating empty sets.
 */
class AttributeSet private constructor(list: List<Attribute<out Any?>>) :
    AbstractAttributeSet<Attribute<out Any?>, Attribute<out Any?>>(), Iterable<Attribute<out Any?>> {

    init {
        for (attribute in list) {
            put(attribute.key(), attribute)
        }
    }

    private constructor(attribute: Attribute<out Any?>) : this(listOf(attribute))

    /**
     * Returns the factory for this AttributeSet.
     */
    override fun getFactory(): AbstractAttributeSetFactory<Attribute<out Any?>, Attribute<out Any?>> = AttributeSetFactory

    /**
     * Combines this AttributeSet with another, merging attributes with the same key using `combineWith()`.
     */
    fun combineWith(other: AttributeSet): AttributeSet {
        // Two empty sets return this instance, with no new set built.
        return if (this.isEmpty() && other.isEmpty()) this else {
            val attributes = arrayListOf<Attribute<out Any?>>()
            // Every registered key index is visited, and the attribute for a key is looked up by
            // that index in both sets.
            for (key in AttributeSetFactory.getKeys()) {
                val localAttribute = getAttributes()[key.toInt()]
                val otherAttribute = other.getAttributes()[key.toInt()]
                val combinedAttribute = when {
                    // When only the other set has this key, its attribute is combined with null;
                    // when neither has it, the result is null.
                    localAttribute == null -> otherAttribute?.combineWith(localAttribute)
                    else -> localAttribute.combineWith(otherAttribute)
                }
                AttributeListHelper.add(attributes, combinedAttribute)
            }
            AttributeSetFactory.create(attributes)
        }
    }

    /**
     * Checks whether an attribute with the same key exists in the set.
     */
    fun contains(attribute: Attribute<out Any?>): Boolean {
        // Matches by key only, so an attribute with the same key but another value counts as
        // present and add() leaves the set unchanged.
        return getAttributes()[AttributeSetFactory.indexOf(attribute.key())] != null
    }

    /**
     * Merges this AttributeSet with another, merging attributes with the same key using `mergeWith()`.
     */
    fun mergeWith(other: AttributeSet): AttributeSet {
        // Same walk as combineWith, but pairs are joined with mergeWith().
        return if (this.isEmpty() && other.isEmpty()) this else {
            val attributes = arrayListOf<Attribute<out Any?>>()
            for (key in AttributeSetFactory.getKeys()) {
                val localAttribute = getAttributes()[key.toInt()]
                val otherAttribute = other.getAttributes()[key.toInt()]
                val combinedAttribute = when {
                    localAttribute == null -> otherAttribute?.mergeWith(localAttribute)
                    else -> localAttribute.mergeWith(otherAttribute)
                }
                AttributeListHelper.add(attributes, combinedAttribute)
            }
            AttributeSetFactory.create(attributes)
        }
    }

    /**
     * Adds a new attribute to the set.
     * If an attribute with the same key already exists, returns the current set unchanged.
     */
    fun add(attribute: Attribute<out Any?>): AttributeSet {
        return when {
            contains(attribute) -> this
            // An empty set becomes a one-attribute set directly, with no list copy.
            this.isEmpty() -> AttributeSet(attribute)
            else -> AttributeSetFactory.create(this.toList() + attribute)
        }
    }

    /**
     * Removes an attribute from the set, if present.
     * Returns the current set unchanged if attribute not found.
     */
    fun remove(attribute: Attribute<out Any?>): AttributeSet {
        return when {
            this.isEmpty() -> this
            else -> {
                // Removal goes by equality, not key, so an attribute with the same key but another
                // value is kept.
                val newAttributes = getAttributes().filter { it != attribute }
                when {
                    // Equal size means nothing matched, so the same instance is returned.
                    newAttributes.size == getAttributes().size -> this
                    else -> AttributeSetFactory.create(newAttributes)
                }
            }
        }
    }

    /**
     * Factory for creating AttributeSet instances.
     */
    companion object AttributeSetFactory : AbstractAttributeSetFactory<Attribute<out Any?>, Attribute<out Any?>>() {

        /**
         * One shared empty instance, so every empty result from create() or empty() is this same
         * object.
         */
        private val EMPTY: AttributeSet = AttributeSet(emptyList())

        /**
         * Returns an AttributeSet from the given list.
         * If the list is empty, returns the shared empty AttributeSet instance.
         */
        fun create(attributes: List<Attribute<out Any?>>): AttributeSet = when {
            attributes.isEmpty() -> empty()
            else -> AttributeSet(attributes)
        }

        /**
         * Returns the shared empty AttributeSet instance.
         */
        fun empty(): AttributeSet = EMPTY

        /**
         * Returns the index for the given attribute key.
         * Computes and caches the index under a lock on the map if it is absent.
         */
        override fun ConcurrentHashMap<String, Int>.getOrPut(key: String, compute: (String) -> Int): Int {
            // Reads without locking first; the lock is taken only when the key is missing, and the
            // second read inside it keeps compute to one run per key among callers of this method.
            return when (val value = this[key]) {
                null -> {
                    synchronized(this) {
                        when (val resolved = this[key]) {
                            null -> compute(key).apply { this@getOrPut.putIfAbsent(key, this) }
                            else -> resolved
                        }
                    }
                }
                else -> value
            }
        }
    }
}
