package unnamed

/** The flag of ExperimentName's entry: whether files load through the MDS Yandex SSO route (experiment MDSYandexSSO). */
class MdsYandexSsoToggle(enabled: Boolean) : BaseFlag(enabled)
