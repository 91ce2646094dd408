package com.yandex.payment.sdk.xflags

import android.content.Context
import android.os.Build
import com.yandex.xplat.xflags.LanguageKind
import com.yandex.xplat.xflags.Variable
import io.appmetrica.analytics.AppMetrica
import java.util.Locale
import unnamed.Version
import unnamed.XFlagVariables

/**
 * The variables flag conditions are evaluated against (XFlagVariables' names): the device's
 * language, OS version, the app's build number and id, and the metrics uuid when there is one.
 */
class XFlagsConditionParameters(private val context: Context) {
    fun build(): Map<String, Variable> {
        val map = LinkedHashMap<String, Variable>()
        val language = Locale.getDefault().language
        val kind = LanguageKind.values().firstOrNull { it.toString() == language } ?: LanguageKind.Other
        map[XFlagVariables.lang.name] = Variable.createString(kind.toString())
        map[XFlagVariables.osVersion.name] = Variable.createVersion(Version(Build.VERSION.RELEASE.orEmpty()))
        @Suppress("DEPRECATION")
        val build = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        map[XFlagVariables.appBuildNumber.name] = Variable.createInt(build)
        map[XFlagVariables.applicationId.name] = Variable.createString(context.packageName)
        AppMetrica.getUuid(context)?.let { map[XFlagVariables.uuid.name] = Variable.createString(it) }
        return map
    }
}
