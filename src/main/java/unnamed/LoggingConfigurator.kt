package unnamed

/**
 * What the profile library's account screen reads from the SDK (SdkComponentHolder passes the
 * profile delegate and the status factory): the accounts' state, switching between them, and each
 * account's presence status.
 */
class LoggingConfig(
    val statusFlowProvider: StatusFlowProvider,
    val accountSwitcher: AccountSwitcher,
    val profileAccountStatusFactory: ProfileAccountStatusFactory,
)

/** Holds the profile library's configuration, set once the SDK has started. */
object LoggingConfigurator {
    @Volatile
    var config: LoggingConfig? = null
        private set

    fun configure(config: LoggingConfig) {
        this.config = config
    }
}
