package unnamed

/**
 * One command the drive map's channel carries from Dart to a map view (camera, layers, objects,
 * filters, screenshots).
 */
sealed interface MapCommand
