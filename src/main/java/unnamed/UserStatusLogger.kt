/*
 * Accepts log messages and discards them, since log has no body.
 */
package unnamed

class UserStatusLogger {

    fun log(msg: String) {
    }
}
