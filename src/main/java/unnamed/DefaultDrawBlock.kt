package unnamed

/**
 * Action that draws only the scope's own content, adding nothing.
 */
internal object DefaultDrawBlock : ScopedAction {

    override fun run(scope: Scope) {
        scope.drawContent()
    }
}
