package unnamed

/**
 * The id source IdProvider.create hands out: each call gives the next generated view id (the built `id`).
 */
class DefaultIdProvider : IdProvider {
    override fun getId(): Long = id.toLong()
}
