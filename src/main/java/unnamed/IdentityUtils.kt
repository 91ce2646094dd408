package unnamed

/** Returns the receiver unchanged. */
fun <T> T.checkRemainingBranches(): T = this
