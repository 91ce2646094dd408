// Stand-in for the sign-in backend's requests whose path and format no file of the project gives
// (the auth SDK's permissions, login SDK and JWT requests of BackendClient): an outside server that
// can't be had, so every such request fails as a request to an unreachable server does.
package passportbackend

import java.net.ConnectException

object UnreachableBackend {
    fun request(name: String): Nothing = throw ConnectException("$name: the backend is unreachable")
}
