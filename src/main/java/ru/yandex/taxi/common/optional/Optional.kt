package ru.yandex.taxi.common.optional

import java.io.Serializable
import java.util.NoSuchElementException

/**
 * A simple Java-8-like Optional.
 * The empty Optional always uses the same static instance.
 *
 * Use `isPresent` to check whether some object is present
 * and `get()` to get it.
 */
class Optional<T : Any> private constructor(val value: T?)
    : Serializable {

    private constructor() : this(null)

    companion object {

        // Every empty Optional is this one object, so empty instances are also equal by reference.
        private val empty: Optional<Any> = Optional<Any>()

        // The cast holds for any T because the shared instance carries no value.
        @Suppress("UNCHECKED_CAST")
        public fun <T : Any> empty(): Optional<T> = empty as Optional<T>

        public fun <T : Any> ofNullable(value: T?): Optional<T> =
                if (value != null)
                    Optional(value)
                else
                    empty()
    }

    public val isPresent:
            Boolean
        get() = value != null

    /** The value, or null when empty. */
    public fun orNull(): T? = value

    public fun get(): T {
        // Callers must check isPresent first; on empty this throws NoSuchElementException.
        return value ?:
                throw NoSuchElementException("No value present")
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other == null || Optional::class.java != other.javaClass) {
            return false
        }

        val optional = other as Optional<*>?

        return this.value == optional?.value
    }

    override fun hashCode(): Int {
        // Empty hashes to 0, and a present Optional hashes the same as its value.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional{value=" + value + '}'
    }
}
