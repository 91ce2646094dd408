package com.yandex.passport.common.mvi

import kotlinx.coroutines.flow.Flow

/** The UI's wishes, as a flow the store consumes. */
interface WishSource<W> {
    fun wishFlow(): Flow<W>
}
