package unnamed

import com.yandex.mapkit.road_events.RoadEventsManager

/**
 * Holds the road events manager of the navigation handlers.
 */
class RoadEventsHolder : LateInitHolder<RoadEventsManager>()
