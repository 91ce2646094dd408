/*
 * An opener that opens nothing and returns success at once for every settings type.
 */
package com.yandex.quark.utils.settings

import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

internal class DummySystemSettingsOpener : SystemSettingsOpener {
    override suspend fun openSettings(type: SystemSettingsType): Result<Unit, OpenSystemSettingsError> = ok()
}
