/*
 * Callback for receiving an auth uid and for learning of a reset.
 */
package unnamed

interface UidListener {
    fun onUidReceived(uid: AuthUid)

    fun onReset()
}
