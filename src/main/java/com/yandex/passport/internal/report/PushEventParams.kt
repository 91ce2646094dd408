package com.yandex.passport.internal.report

/** Whether a push subscription was sent again though nothing changed. */
internal class ForceUpdateParam(forceUpdate: Boolean) : StringParam("force_update", forceUpdate.toString())

/** The push platform (or the platform a push came through) as a name. */
internal class PlatformParam(platform: String?) : StringParam("platform", platform.orEmpty())

/** A call's outcome: its value, or the failure. */
internal class ResultParam(result: Result<Any?>) :
    StringParam("result", result.fold({ it.toString() }, { "Failure(${it.javaClass.simpleName}: ${it.message})" }))

/** Whether the user of the subscribed account is signed in. */
internal class UserIdLoggedInParam(loggedIn: Boolean) : StringParam("user_id_logged_in", loggedIn.toString())
