package unnamed

/**
 * Built once when the file is first loaded, so every user shares one prefixed tag.
 */
val ConstraintTrackerTag: String =
    WorkTagUtils.tagWithPrefix("ConstraintTracker")
