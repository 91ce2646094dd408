// Stand-in for the messenger backend's chat actions (an outside server): leaving and reporting a chat,
// a chat's notification setting, blocking and unblocking users, a member's role and settings, a voice
// message file's download, the chat's calls and messages. The first commit gives no request path or
// body for any of them. A chat's mute ("mute chat": "chat" its id, "mute") and a block ("block": "user")
// are carried out by [MessengerBackend], which keeps them for the user; every other request goes to it as to
// the unreachable server: its result is false, and nothing is sent or stored.
package com.yandex.messaging.backend

class ChatActionsServer {

    /** Sends the action [name] with [params]; [onResult] hears whether the server carried it out. */
    fun request(name: String, params: Map<String, Any>, onResult: (Boolean) -> Unit = {}) {
        when (name) {
            "mute chat" -> MessengerBackend.mute(params["chat"] as String, params["mute"] == true, { onResult(false) }) { onResult(true) }
            "block" -> MessengerBackend.block(params["user"] as String, { onResult(false) }) { onResult(true) }
            else -> MessengerBackend.request { onResult(false) }
        }
    }
}
