package unnamed

/**
 * The outcome of a Mob SDK request: a response, an API error, a failure, or still loading.
 */
sealed class MobLoadState<out T>
