package unnamed

/** The flag of ExperimentName's entry: whether goloom support is on (experiment GoloomSupport). */
class GoloomSupportToggle(enabled: Boolean) : BaseFlag(enabled)
