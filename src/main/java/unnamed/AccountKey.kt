package unnamed

import com.yx360.profile.api.model.PassportEnv

/**
 * Identifies an account of the profile screen: its uid in the passport environment it belongs to.
 */
data class AccountKey(
    val uid: Long,
    val passportEnv: PassportEnv = PassportEnv.PRODUCTION,
)
