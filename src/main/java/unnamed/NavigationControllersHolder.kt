package unnamed

/**
 * Holds the registry of per-transport-type navigation state.
 */
class NavigationControllersHolder : LateInitHolder<TransportTypeRegistry>()
