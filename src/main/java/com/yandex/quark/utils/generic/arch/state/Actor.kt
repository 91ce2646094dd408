/*
 * Wraps the channel that receives action jobs, and closing it stops further sends.
 */
package com.yandex.quark.utils.generic.arch.state

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

class Actor(
    val channel: SendChannel<Job>
) {
    fun close() {
        channel.close()
    }
}
