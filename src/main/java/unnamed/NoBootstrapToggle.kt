package unnamed

/** The flag of ExperimentName's entry: whether the messenger works without a bootstrap sync (experiment NoBootstrap). */
class NoBootstrapToggle(enabled: Boolean) : BaseFlag(enabled)
