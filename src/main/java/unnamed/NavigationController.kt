package unnamed

import com.yandex.mapkit.navigation.transport.Navigation

/**
 * Specializes ValueHolder4 to Navigation and adds no members of its own.
 */
class NavigationController : ValueHolder4<Navigation>()
