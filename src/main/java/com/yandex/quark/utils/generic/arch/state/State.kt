/*
 * A named, self-typed state that exposes a flow of its own type.
 */
package com.yandex.quark.utils.generic.arch.state

import kotlinx.coroutines.flow.Flow

interface State<T : State<T>> {

    val humanReadableName: String

    val flow: Flow<T>

}
