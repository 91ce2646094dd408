package unnamed

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge

/**
 * What the share screen's search hands along as its private chat rules: the backend's config (as the
 * bridge holds it) and the SDK's configuration. No line reads a rule from it yet.
 */
class BackendConfigSource(
    private val backendConfigBridge: BackendConfigBridge,
    private val messagingConfiguration: MessagingConfiguration,
)
