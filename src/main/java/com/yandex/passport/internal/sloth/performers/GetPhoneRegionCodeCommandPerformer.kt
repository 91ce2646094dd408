/*
 * Each command runs one fresh lookup, and no state is kept between calls.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.telephony.TelephonyManager
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either
import java.util.Locale

/**
 * The device's region for the page's phone field: the SIM's country, else the network's, else the
 * locale's, upper-cased.
 */
internal class GetPhoneRegionCodeCommandPerformer(
    private val context: Context,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Null and blank values are skipped in this order, and only an empty locale country as
        // well ends in the failure; for example, SIM "" and network "de" give "DE".
        val region = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrBlank() }
            ?: return Either.Right(CommandError.Unknown)
        // Locale.US keeps the upper-casing independent of the device language.
        return Either.Left(commandOfParams("region_code" to region.uppercase(Locale.US)))
    }
}
