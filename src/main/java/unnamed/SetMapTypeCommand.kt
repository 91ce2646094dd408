package unnamed

/**
 * map/set_type: "satellite" or any other name for the vector map.
 */
class SetMapTypeCommand(val mapType: String) : MapCommand
