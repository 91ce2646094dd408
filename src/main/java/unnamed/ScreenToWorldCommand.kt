package unnamed

import com.yandex.mapkit.ScreenPoint

/**
 * map/screen_to_world: the screen points (logical pixels) whose world positions the map answers.
 */
class ScreenToWorldCommand(val points: List<ScreenPoint>) : MapCommand
