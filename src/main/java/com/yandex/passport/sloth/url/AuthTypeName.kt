/*
 * Maps each account type to a fixed lowercase name, as a function object usable wherever a lambda
 * is expected.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.command.data.SlothAccountType

/**
 * The when has no else branch, so a new SlothAccountType constant will not compile until it gets a
 * name here.
 */
internal object AuthTypeName : (SlothAccountType) -> CharSequence {
    override fun invoke(accountType: SlothAccountType) = when (accountType) {
        SlothAccountType.PORTAL -> "yandex"
        SlothAccountType.LITE -> "lite"
        SlothAccountType.SOCIAL -> "social"
        SlothAccountType.PDD -> "pdd"
        SlothAccountType.PHONISH -> "phone"
        SlothAccountType.MAILISH -> "mail"
        SlothAccountType.MUSIC_PHONISH -> "music_phonish"
        SlothAccountType.CHILDISH -> "children"
    }
}
