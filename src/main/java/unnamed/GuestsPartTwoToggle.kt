package unnamed

/** The flag of ExperimentName's entry: whether the second part of guest chat settings is on (experiment GuestsPartTwo). */
class GuestsPartTwoToggle(enabled: Boolean) : BaseFlag(enabled)
