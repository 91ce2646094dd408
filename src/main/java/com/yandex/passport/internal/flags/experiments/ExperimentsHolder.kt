package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.reporters.ExperimentReporter
import dagger.Lazy

/**
 * The experiment flag values last received for this device, by flag key. Its reporter is taken
 * lazily: the reporter's feature flags read the flag repository, which reads this holder.
 */
class ExperimentsHolder internal constructor(
    private val clock: Clock,
    private val storage: SharedPreferences,
    private val experimentsFilter: ExperimentsFilter,
    private val reporter: Lazy<ExperimentReporter>,
    private val commonParamsProvider: CommonParamsProvider,
    private val experimentsCurrentSession: ExperimentsCurrentSession,
) {

    /** When the last update was started (this process; 0 before the first). */
    @Volatile
    var lastUpdateTime: Long = 0L

    val keys: Set<String>
        get() = storage.all.keys

    operator fun get(key: String): String? = storage.getString(key, null)

    fun put(key: String, value: String) {
        storage.edit().putString(key, value).apply()
    }

    /** Drops every value held and keeps [data]'s instead. */
    fun replace(data: ExperimentsData) {
        storage.edit().clear().apply { data.values.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    override fun toString(): String = storage.all.toSortedMap().toString()

    companion object {
        fun from(context: Context): SharedPreferences =
            context.getSharedPreferences("passport_experiments", Context.MODE_PRIVATE)
    }
}
