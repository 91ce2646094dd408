package unnamed

/** A dotted version string, e.g. "1.2.3". */
open class Version(val value: String) {
    fun asString(): String = value
    override fun toString(): String = value
}
