package unnamed

@ScopeMarker
interface ScopedAction {
    /**
     * Implementations receive their scope as an argument on each call.
     */
    fun run(scope: Scope)
}
