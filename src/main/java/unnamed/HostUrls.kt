/*
 * Exposes per-service host strings, each computed by passing its own handler to the environment's
 * accept method.
 */
package unnamed

import com.yandex.messaging.MessengerEnvironment

class HostUrls(
    private val environment: MessengerEnvironment,
    private val apiHostHandler: ApiHostHandler,
    private val filesHostHandler: FilesHostHandler,
    private val balancerHostHandler: BalancerHostHandler,
    private val reactionsHostHandler: ReactionsHostHandler,
    private val toolsHostHandler: MessengerHostEnvironment
) {
    /**
     * Each read calls accept again; nothing is cached.
     */
    val apiHost: String get() = environment.accept(apiHostHandler)
    val filesHost: String get() = environment.accept(filesHostHandler)
    val reactionsHost: String get() = environment.accept(reactionsHostHandler)
    val toolsHost: String get() = environment.accept(toolsHostHandler)
}
