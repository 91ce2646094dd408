package unnamed

/** The flag of ExperimentName's entry: whether federated users are shown in business search (experiment Federations). */
class FederationsToggle(enabled: Boolean) : BaseFlag(enabled)
