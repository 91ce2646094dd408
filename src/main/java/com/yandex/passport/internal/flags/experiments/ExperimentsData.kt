package com.yandex.passport.internal.flags.experiments

import org.json.JSONObject

/** Experiment flag values by key, as the backend sends them. */
class ExperimentsData(val values: Map<String, String>) {

    override fun toString(): String = values.toString()

    companion object {
        fun empty() = ExperimentsData(emptyMap())

        /** Every member of the response's "flags" object, its value as text. */
        fun from(json: JSONObject): ExperimentsData {
            val flags = json.optJSONObject("flags") ?: return empty()
            return ExperimentsData(flags.keys().asSequence().associateWith { flags.get(it).toString() })
        }
    }
}
