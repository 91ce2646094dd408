/*
 * Singleton marker object whose only behavior is a fixed toString text.
 */
package unnamed

object NullRequestData {
    override fun toString() = "coil.request.NullRequestData"
}
