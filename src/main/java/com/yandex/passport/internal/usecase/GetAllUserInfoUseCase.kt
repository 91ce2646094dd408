/*
 * Fetches a user's info with the given master token, maps it into a UserInfo, and may rotate the
 * master token when the server asks for an xToken reset. run builds GetUserInfoRequest params from
 * RunParams and executes the request. On success it may call MasterTokenRotationUseCase and
 * resolveUpgradeStatus, and both read the current account snapshot from BootstrapAccountsProvider.
 * A failed request passes through unchanged, while a failed rotation is dropped and leaves
 * newMasterToken null.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.data.network.GetChildrenInfoRequest.Member
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.rotation.MasterTokenRotationUseCase

/**
 * Runs on the default dispatcher and returns a GetAllUserInfoResult that bundles mapped user info,
 * upgrade status, members and any new master token.
 */
internal open class GetAllUserInfoUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUserInfoRequest: GetUserInfoRequest,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val flagRepository: FlagRepository,
    private val masterTokenRotationUseCase: MasterTokenRotationUseCase,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val userInfoDataMapper: UserInfoDataMapper
) : CoroutineUseCase<GetAllUserInfoUseCase.RunParams, GetAllUserInfoUseCase.GetAllUserInfoResult>(
    coroutineDispatchers.default,
) {

    /**
     * Checks run in order and the first true flag wins. With isRequired and isNeeded both true,
     * the result is REQUIRED. SKIPPED comes out only when no earlier flag is set, the status is
     * skippable and the creation time is absent or not after now.
     */
    private fun resolveUpgradeStatus(
        statusResult: CompleteStatusRequest.StatusResult,
        uid: Uid
    ): PassportAccountUpgradeStatus {
        // The account may be missing from the snapshot; createTime is then null and the time check
        // below never matches.
        val accountsSnapshot = accountsRetriever.getAccounts()
        val account = accountsSnapshot.findByUid(uid)
        val createTime = account?.createdTimestamp

        val clock = TimeUtils.now()

        return when {
            statusResult.isRequired -> PassportAccountUpgradeStatus.REQUIRED
            statusResult.isNeeded -> PassportAccountUpgradeStatus.NEEDED
            statusResult.isNotNeeded -> PassportAccountUpgradeStatus.NOT_NEEDED
            // A status that is not skippable and sets none of the flags above maps to NOT_NEEDED.
            !statusResult.isSkippable -> PassportAccountUpgradeStatus.NOT_NEEDED
            // An account whose createdTimestamp is later than the current time, for example 1000
            // ms after now, gets NOT_NEEDED instead of SKIPPED.
            createTime != null && createTime > clock -> PassportAccountUpgradeStatus.NOT_NEEDED
            else -> PassportAccountUpgradeStatus.SKIPPED
        }
    }

    /**
     * Rotation needs all three at once: the masterTokenRotation feature flag, the server's reset
     * flag, and an environment where rotation is not disabled.
     */
    private fun isXTokenResetNeeded(
        xTokenNeedReset: Boolean,
        environment: Environment
    ): Boolean {
        val isFlagEnabled = flagRepository.get(FeatureFlag.masterTokenRotation)
        return isFlagEnabled && xTokenNeedReset && !environment.isRotationDisabled()
    }

    override suspend fun run(params: RunParams): Result<GetAllUserInfoResult> {
        val request = GetUserInfoRequest.Params(
            masterToken = params.masterToken,
            environmentData = environmentDataMapper.map(params.environment),
            locationId = params.locationId,
            language = params.language,
            eTag = params.eTag
        )
        // map only transforms a successful response, so a request failure is returned as is.
        return getUserInfoRequest.execute(request).map { response ->
            val userInfo = userInfoDataMapper.map(response.userInfoData)
            // The uid combines the caller's environment with the uid from the response, and this
            // value is used for account lookup and upgrade status.
            val accountUid = Uid.create(params.environment, userInfo.uid)
            // Rotation runs only when it is needed and the response carries an xToken; the !!
            // below relies on this null check.
            val resetXTokenInfo: MasterTokenRotationUseCase.RotationResult? =
                if (isXTokenResetNeeded(response.xTokenNeedReset, params.environment) && response.xToken != null) {

                    // masterAccount is null when the uid is not in the current snapshot, and it is
                    // passed on as null.
                    val masterAccount = accountsRetriever.getAccounts().findByUid(accountUid)
                    val args = MasterTokenRotationUseCase.Params(
                        masterAccount = masterAccount,
                        masterToken = params.masterToken,
                        environment = params.environment,
                        locationId = params.locationId,
                        xToken = response.xToken!!,
                        uid = accountUid
                    )

                    // getOrNull turns a rotation failure into null, so user info is still
                    // returned, just without rotated data or a new token.
                    masterTokenRotationUseCase
                        .execute(args)
                        .getOrNull()
                } else {
                    null
                }
            // withRotatedData receives null when no rotation happened.
            GetAllUserInfoResult(
                userInfo = UserInfo.withRotatedData(userInfo, resetXTokenInfo?.rotatedData),
                passportAccountUpgradeStatus = response.completeStatus?.let { resolveUpgradeStatus(it, accountUid) },
                membersList = response.members,
                newMasterToken = resetXTokenInfo?.newMasterToken
            )
        }
    }

    class GetAllUserInfoResult(
        val userInfo: UserInfo,
        val passportAccountUpgradeStatus: PassportAccountUpgradeStatus?,
        val membersList: List<Member>,
        val newMasterToken: MasterToken?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetAllUserInfoResult) return false
            if (userInfo != other.userInfo) return false
            if (passportAccountUpgradeStatus != other.passportAccountUpgradeStatus) return false
            if (membersList != other.membersList) return false
            if (newMasterToken != other.newMasterToken) return false
            return true
        }

        /**
         * Combines the fields with the usual 31 multiplier; the nullable fields add 0 when null,
         * which keeps this consistent with equals.
         */
        override fun hashCode(): Int {
            var result = userInfo.hashCode()
            result = 31 * result + (passportAccountUpgradeStatus?.hashCode() ?: 0)
            result = 31 * result + membersList.hashCode()
            result = 31 * result + (newMasterToken?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MegaUserInfo(userInfo=$userInfo, passportAccountUpgradeStatus=$passportAccountUpgradeStatus, members=$membersList, newMasterToken=$newMasterToken)"
        }
    }

    /**
     * Value equality over all five fields, so two RunParams with the same token, environment,
     * location, language and eTag compare equal.
     */
    class RunParams(
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val language: String?,
        val eTag: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RunParams) return false
            if (masterToken != other.masterToken) return false
            if (environment != other.environment) return false
            if (locationId != other.locationId) return false
            if (language != other.language) return false
            if (eTag != other.eTag) return false
            return true
        }

        override fun hashCode(): Int {
            var result = masterToken.hashCode()
            result = 31 * result + environment.hashCode()
            result = 31 * result + locationId.hashCode()
            result = 31 * result + (language?.hashCode() ?: 0)
            result = 31 * result + (eTag?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Params(masterToken=$masterToken, environment=$environment, locationId=$locationId, language=$language, eTag=$eTag)"
        }
    }
}
