// Stand-in for the RTM library's RTMErrorBuilder (the maker's library, not in the tree): an error report being built; no caller reads a member.
package com.yandex.browser.rtm.builder

import com.yandex.browser.rtm.Environment
import com.yandex.browser.rtm.Platform
import unnamed.UploadScheduler

class RTMErrorBuilder(
    val message: String,
    val uploadScheduler: UploadScheduler,
    val projectName: String,
    val version: String,
    val versionFlavor: String?,
    val platform: Platform?,
    val experiments: String,
    val attributes: String,
    val dimensions: String,
    val environment: Environment?,
    val userAgent: String? = null,
)
