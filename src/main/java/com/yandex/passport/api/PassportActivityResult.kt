package com.yandex.passport.api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid

/**
 * How an SDK screen ended, as the caller reads it back.
 */
sealed interface PassportActivityResult {
    /** An account signed in: the caller reads it as a LoginResult. */
    data class LoggedIn(
        val uid: Uid,
        val accountType: PassportAccountType,
        val loginAction: PassportLoginAction,
        val additionalActionResponse: AdditionalActionResponse?,
    ) : PassportActivityResult
}

/** The activity result (code and extras) the screen finishes with. */
fun createActivityResult(result: PassportActivityResult): ActivityResult = when (result) {
    is PassportActivityResult.LoggedIn -> ActivityResult(
        Activity.RESULT_OK,
        Intent().putExtras(LoginResult.create(result.uid, result.loginAction).toBundle()),
    )
}
