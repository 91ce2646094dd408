package unnamed

/** The flag of ExperimentName's entry: the plain test experiment (experiment TestExperiment). */
class TestExperimentToggle(enabled: Boolean) : BaseFlag(enabled)
