package unnamed

import com.yandex.mapkit.road_events.RoadEventsManager

/**
 * Holds a RoadEventsManager through ValueHolder4 and declares no members of its own.
 */
class RoadEventsManagerProvider : ValueHolder4<RoadEventsManager>()
