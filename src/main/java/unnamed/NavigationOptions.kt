package unnamed

/** How the isolated chat's screens are opened: [singleTop] reuses a screen already on top. */
class NavigationOptions(val singleTop: Boolean)
