package unnamed

import com.yandex.mapkit.road_events.RoadEventsManager

/**
 * Holds a RoadEventsManager through LateInitHolder and declares no members of its own.
 */
class RoadEventsManagerProvider : LateInitHolder<RoadEventsManager>()
