/*
 * Answers a session command asking for EULA texts by collecting the requested texts from
 * SlothEulaSupport into a JSON object result. Requested keys are first limited to known TextKey
 * values. Each text has its non-breaking spaces normalized, and an appType entry is always added.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.data.GetCustomEulaStringsData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.internal.sloth.SlothEulaSupport
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either
import unnamed.filterNotNullValues
import unnamed.putString

internal class GetCustomEulaStringsCommandPerformer(
    private val slothEulaSupport: SlothEulaSupport,
) : SessionParamsCommandPerformer<GetCustomEulaStringsData> {

    override suspend fun performCommand(
        params: SlothParams,
        commandData: GetCustomEulaStringsData
    ): Either<CommandResult, CommandError> {
        // The intersection drops unknown requested keys. A null key list asks for every known key,
        // while an empty list yields only appType.
        val requiredKeys = commandData.requiredKeys?.intersect(SlothEulaSupport.TextKey.getValueSet()) ?: SlothEulaSupport.TextKey.getValueSet()

        val result = JSONObjectResult {
            // Keys whose TextKey cannot be resolved, or whose text comes back null, are left out,
            // so the JSON holds only keys that have text.
            requiredKeys.associateWith { SlothEulaSupport.TextKey.fromValue(it) }.filterNotNullValues()
                .mapValues { slothEulaSupport.getText(it.value) }.mapValues { normalizeEulaString(it.value) }.filterNotNullValues()
                .forEach { (key, text) -> putString(key, text) }
            putString("appType", if (slothEulaSupport.legacyUi) "taxi" else "default")
        }

        return if (result is CommandResult) {
            Either.Left(result)
        } else {
            // Any other result type throws IllegalStateException instead of returning a
            // CommandError.
            error("$result is neither ${CommandError::class} nor ${CommandResult::class}")
        }
    }

    /**
     * Replaces both the non-breaking space character and its HTML entity with a plain space, e.g.
     * "Terms&#160;of use" becomes "Terms of use". Null stays null.
     */
    private fun normalizeEulaString(s: String?) = s?.replace("\u00A0", " ")?.replace("&#160;", " ")
}
