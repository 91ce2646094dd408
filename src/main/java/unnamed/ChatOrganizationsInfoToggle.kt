package unnamed

/** The flag of ExperimentName's entry: whether a chat's organizations are shown (experiment ChatOrganizationsInfo). */
class ChatOrganizationsInfoToggle(enabled: Boolean) : BaseFlag(enabled)
