package com.yandex.passport.internal.ui.util

/**
 * A stream of one-shot events for a screen: each value goes to one observer once, as
 * [SingleUpdateLiveData] delivers it; [of] starts the stream with a first event, [create] with none.
 */
class LiveEvent<T> : SingleUpdateLiveData<T>() {
    companion object {
        @JvmStatic
        fun <T> create(): LiveEvent<T> = LiveEvent()

        @JvmStatic
        fun <T> of(value: T): LiveEvent<T> = LiveEvent<T>().apply { setValue(value) }
    }
}
