/*
 * Reports a new master token masked under mask_new_master_token; null becomes the text null.
 */
package com.yandex.passport.internal.report

internal class MaskNewMasterTokenParam(masterToken: String?) : ReportParam {
    override val name = "mask_new_master_token"
    override val value = masterToken?.let { maskToken(it) } ?: "null"
}
