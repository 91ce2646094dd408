package unnamed

/**
 * Stores the block without running it; whoever holds it invokes it on a Scope.
 */
class ConfigBlockHolder(
    val block: Scope.() -> Unit
)
