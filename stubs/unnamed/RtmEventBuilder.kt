// Stand-in for the RTM library's event builder (the maker's library, not in the tree): an event report being built; no caller reads a member.
package unnamed

import com.yandex.browser.rtm.Environment
import com.yandex.browser.rtm.EventValueType
import com.yandex.browser.rtm.Platform

class RtmEventBuilder(
    val name: String,
    val value: String,
    val valueType: EventValueType,
    val uploadScheduler: UploadScheduler,
    val projectName: String,
    val version: String,
    val versionFlavor: String?,
    val platform: Platform?,
    val experiments: String,
    val attributes: String,
    val dimensions: String,
    val environment: Environment?,
)
