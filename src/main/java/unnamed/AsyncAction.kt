package unnamed

/**
 * An action that can only run in coroutine.
 */
internal interface AsyncAction {
  /**
   * Completion is signalled by returning; there is no result value.
   */
  suspend fun run()
}
