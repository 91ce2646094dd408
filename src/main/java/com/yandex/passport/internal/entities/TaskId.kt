/*
 * Wraps a task identifier string and stores it in a Bundle under the key task_id_value.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import androidx.core.os.bundleOf

data class TaskId(val value: String) {

    fun toBundle(): Bundle = bundleOf(
        "task_id_value" to value
    )

    companion object
}
