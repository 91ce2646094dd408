package unnamed

/**
 * Either a Valid list of LogServerKey entries or an open Invalid outcome.
 */
internal sealed class ServersResult {
    open class Invalid: ServersResult()
    data class Valid(val servers: List<LogServerKey>): ServersResult()
}
