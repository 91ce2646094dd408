package unnamed

/**
 * The receiver a ControllerListener's onEvent runs in; its callers name no members of it.
 */
interface Scope
