package com.yandex.passport.internal.ui.social.gimap

import androidx.annotation.StringRes
import com.yandex.passport.R

/**
 * The errors of the mail box sign-in, by the code the backend (or the model) gives them, with the
 * title the user sees.
 */
enum class GimapError(@JvmField val errorMessage: String, @JvmField @StringRes val titleRes: Int) {
    /** The backend could not find the SMTP server from the IMAP settings: the SMTP step is needed. */
    SMTP_INCOMPLETE_PARAMS("smtp.incomplete_params", R.string.passport_gimap_err_smtp_incomplete_params),
    UNKNOWN_ERROR("unknown_error", R.string.passport_error_unknown);

    companion object {
        @JvmStatic
        fun fromErrorMessage(errorMessage: String): GimapError? = entries.firstOrNull { it.errorMessage == errorMessage }

        /** The server settings screens show these themselves; the others are a snackbar of their title. */
        @JvmStatic
        fun isHandledByScreen(error: GimapError): Boolean = error == SMTP_INCOMPLETE_PARAMS
    }
}
