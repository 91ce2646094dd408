/*
 * Exposes the current suggestion list as a flow of updated lists.
 */
package com.yandex.quark.alice.suggests

import kotlinx.coroutines.flow.Flow

interface SuggestsProvider {
    val suggests: Flow<List<Suggest>>
}
