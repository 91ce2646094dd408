package unnamed

/**
 * map/set_style: the name of the map style to apply.
 */
class SetStyleCommand(val style: String) : MapCommand
