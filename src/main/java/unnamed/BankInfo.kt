/*
 * Holds a bank name and scheme as a value: equality and hash code both use exactly these two
 * fields, so equal instances hash alike, and toString prints both under the label BankData.
 */
package unnamed

internal class BankInfo(
    val name: String,
    val scheme: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankInfo) return false

        if (name != other.name) return false
        if (scheme != other.scheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + scheme.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankData(name=$name, scheme=$scheme)"
    }
}
