/*
 * Pairs a numeric account value with the passport environment it belongs to.
 */
package unnamed

import com.yx360.design.compose.atoms.profileSelector.model.DsPassportEnv

data class DsAccountUid(
    val value: Long,
    val env: DsPassportEnv,
)
