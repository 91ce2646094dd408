/*
 * Reports a master token under mask_master_token after passing it through maskToken, null
 * included.
 */
package com.yandex.passport.internal.report

internal class MaskMasterTokenParam(masterToken: String?) : ReportParam {
    override val name = "mask_master_token"
    override val value = maskToken(masterToken)
}
