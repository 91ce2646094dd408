/*
 * Logger gated by a flag given at construction; log acts only while that flag is true.
 */
package unnamed

class TaggedLogger(
    private var isLoggingEnabled: Boolean
) : TagMessageLogger {

    fun isLoggingEnabled(): Boolean = isLoggingEnabled

    override fun log(tag: String, text: String) {
        if (isLoggingEnabled())
            tag.prefixTag()

    }

    private fun String.prefixTag(): String = "AS/$this"
}
