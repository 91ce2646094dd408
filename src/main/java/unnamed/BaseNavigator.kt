package unnamed

/** The navigator type the messenger's navigators extend; it declares no members of its own. */
interface BaseNavigator
