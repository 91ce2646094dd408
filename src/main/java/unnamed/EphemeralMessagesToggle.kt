package unnamed

/** The flag of ExperimentName's entry: whether ephemeral messages are on (experiment EphemeralMessages). */
class EphemeralMessagesToggle(enabled: Boolean) : BaseFlag(enabled)
