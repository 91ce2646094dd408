package unnamed

/**
 * Where the messenger's connection to the backend stands: connecting, connected and catching up
 * (updating), in sync (success), or stopped by a missing network or a failed step of the sync.
 */
enum class ConnectionStatus(val analyticsName: String) {
    Connecting("connecting"),
    Updating("updating"),
    Success("success"),
    NoNetwork("no_network"),
    BootstrapError("bootstrap_error"),
    HistoryError("history_error"),
    WhoamiError("whoami_error"),
}
