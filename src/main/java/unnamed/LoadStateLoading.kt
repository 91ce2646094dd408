package unnamed

/**
 * A Mob SDK request that has not completed yet.
 */
object LoadStateLoading : MobLoadState<Nothing>()
