package unnamed

/** The flag of ExperimentName's entry: whether the video player is on (experiment VideoPlayer). */
class ChatSettingsObserver(enabled: Boolean) : BaseFlag(enabled)
