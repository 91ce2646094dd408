/*
 * Key-value pair with a nullable Long value and value-based equality. The Boolean constructor
 * stores true as 1 and false as 0, so Preference("a", true) equals Preference("a", 1L).
 */
package unnamed

class Preference(val key: String, val value: Long?) {
    constructor(key: String, value: Boolean) : this(key, if (value) 1L else 0L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Preference) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Preference(key=$key, value=$value)"
    }
}
