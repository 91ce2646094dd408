package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

/** Takes the input location and the active [SdkEventListener] and throws them away. */
internal object InputEventIgnorer :
    Function1<Pair<Location.InputLocation, Optional<out SdkEventListener>>, Unit> {

    /**
     * Has no effect; using it in place of InputLocationLogger turns listener reporting off.
     */
    override fun invoke(
        pair: Pair<Location.InputLocation, Optional<out SdkEventListener>>
    ) {
    }
}
