package unnamed

/** A value that must not reach logs or reports in the clear: its string form hides it. */
class SensitiveString private constructor(val value: String) {

    override fun toString(): String = "<hidden, ${value.length} chars>"

    companion object {
        @JvmStatic
        fun of(value: String): SensitiveString = SensitiveString(value)
    }
}
