package unnamed

/**
 * map/visible_region: the four corners of the visible map region.
 */
object VisibleRegionCommand : MapCommand
