/*
 * Returns the same fixed client id string on every call.
 */
package unnamed

object ClientIdProvider {

    /**
     * @return client id
     */
    fun getClientId(): String {
        return "00000000-0000-0000-0000-000000000000"
    }
}
