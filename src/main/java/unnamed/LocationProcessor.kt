package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

/**
 * Builds one output stream (verified or realtime) from the SDK's locations, as its strategy says.
 */
internal interface LocationProcessor {

    /** Output locations and processor messages, as they are decided. */
    fun observeEvents(): Observable<Event>

    /** The input sources this processor needs, with the priority each is needed at. */
    fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>>

    /** Hands over a location of the other output stream to continue from. */
    fun syncLocation(locationToSync: Location.OutputLocation)

    /** Short state for the SDK's status report. */
    fun describe(): String

    sealed class Event {
        data class Located(val location: Location.OutputLocation) : Event()

        data class Message(val message: String) : Event()
    }

    /** What an estimator makes of one location: an output, or a rejection with its reason. */
    sealed class Result {
        data class Accepted(val location: Location.OutputLocation) : Result()

        data class Rejected(val reason: String) : Result()
    }
}
