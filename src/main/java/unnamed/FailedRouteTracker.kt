package unnamed

import okhttp3.Route

// Безопасность: Все доступы к $failedRoutes должны быть синхронизированы на $this.
class FailedRouteTracker {
  /**
   * Repeated marks collapse into one entry; a route stays failed until forget removes it.
   */
  private val failedRoutes = LinkedHashSet<Route>()

  @Synchronized fun forget(route: Route) {
    failedRoutes.remove(route)
  }

  /** Отмечает маршрут как неудачный. */
  @Synchronized fun markFailed(failedRoute: Route) {
    failedRoutes.add(failedRoute)
  }

  /** Является ли этот маршрут ранее неудачным? */
  @Synchronized fun isFailed(route: Route): Boolean {
    return failedRoutes.contains(route)
  }
}
