/*
 * Converts account identifiers between the design-system DsAccountUid and the profile AccountKey.
 * Each conversion copies the uid value and maps each passport environment to the same-named
 * constant of the other enum. Both when expressions list five constants with no else branch, so a
 * constant added to either enum stops compilation until it is mapped.
 */
package unnamed

import com.yx360.design.compose.atoms.profileSelector.model.DsPassportEnv
import com.yx360.profile.api.model.PassportEnv

fun DsAccountUid.toPassportModel(): AccountKey {
    return AccountKey(
        uid = value,
        passportEnv = when (env) {
            DsPassportEnv.PRODUCTION -> PassportEnv.PRODUCTION
            DsPassportEnv.TEAM_PRODUCTION -> PassportEnv.TEAM_PRODUCTION
            DsPassportEnv.TESTING -> PassportEnv.TESTING
            DsPassportEnv.TEAM_TESTING -> PassportEnv.TEAM_TESTING
            DsPassportEnv.RC -> PassportEnv.RC
        }
    )
}

fun AccountKey.toDsModel(): DsAccountUid {
    return DsAccountUid(
        value = uid,
        env = when (passportEnv) {
            PassportEnv.PRODUCTION -> DsPassportEnv.PRODUCTION
            PassportEnv.TEAM_PRODUCTION -> DsPassportEnv.TEAM_PRODUCTION
            PassportEnv.TESTING -> DsPassportEnv.TESTING
            PassportEnv.TEAM_TESTING -> DsPassportEnv.TEAM_TESTING
            PassportEnv.RC -> DsPassportEnv.RC
        }
    )
}
