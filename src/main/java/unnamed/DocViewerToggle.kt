package unnamed

/** The flag of ExperimentName's entry: whether the document viewer is on (experiment DocViewer). */
class DocViewerToggle(enabled: Boolean) : BaseFlag(enabled)
