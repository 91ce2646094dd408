package unnamed

/**
 * Only stores the key manager privately and exposes no members.
 */
class KeyManagerHolder(private val keyManager: KeyManager)
