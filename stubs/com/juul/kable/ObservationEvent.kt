// Stand-in for Kable's ObservationEvent (com.juul.kable; served, but kept with this stand-in): what an observation of a characteristic
// hears; an error event names no characteristic. Only the member the callers read.
package com.juul.kable

abstract class ObservationEvent<out T> {
    abstract val characteristic: Characteristic?
}
