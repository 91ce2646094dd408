package unnamed

import com.yandex.mapkit.geometry.Point

/**
 * map/world_to_screen: the world points whose screen positions the map answers.
 */
class WorldToScreenCommand(val points: List<Point>) : MapCommand
