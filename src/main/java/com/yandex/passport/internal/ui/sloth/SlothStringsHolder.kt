/*
 * Resolves each string the sign-in page asks for to an SDK resource through the held context, so
 * the text follows that context's configuration.
 */
package com.yandex.passport.internal.ui.sloth

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/**
 * The host's texts for the web sign-in page's own strings, from the SDK's resources.
 */
internal class SlothStringsHolder(private val context: Context) : SlothStringRepository {

    override fun get(string: SlothString): String = context.getString(
        when (string) {
            SlothString.CLOSE -> R.string.passport_bouncer_close
            SlothString.BACK_BUTTON -> R.string.passport_sloth_back
            SlothString.BLOCKED_URL -> R.string.passport_sloth_blocked_url
            // Connection loss and unexpected failures reuse the SDK's general error texts.
            SlothString.ERROR_CONNECTION_LOST -> R.string.passport_error_network
            SlothString.ERROR_404 -> R.string.passport_sloth_not_found
            SlothString.ERROR_UNEXPECTED -> R.string.passport_error_unknown
        }
    )
}
