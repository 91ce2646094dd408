package unnamed

/**
 * @param name name for the work spec
 * @param workSpecId the id of the work spec
 */
class WorkSpecKey(val name: String, val workSpecId: String)
