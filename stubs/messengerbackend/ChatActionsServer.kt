// Stand-in for the messenger backend's chat actions (an outside server): leaving and reporting a chat,
// a chat's notification setting, blocking and unblocking users, a member's role and settings, a voice
// message file's download. The first commit gives no request path or body for any of them, so the
// server cannot be had: every request fails as an unreachable server's would (its result is false),
// and nothing is sent or stored.
package messengerbackend

class ChatActionsServer {

    /** Sends the action [name] with [params]; [onResult] hears whether the server carried it out. */
    fun request(name: String, params: Map<String, Any>, onResult: (Boolean) -> Unit = {}) {
        onResult(false)
    }
}
