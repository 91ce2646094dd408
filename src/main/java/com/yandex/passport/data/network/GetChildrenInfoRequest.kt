package com.yandex.passport.data.network

import kotlinx.serialization.Serializable

/**
 * The family members (child accounts) a user info reply lists.
 */
class GetChildrenInfoRequest {

    /** A child account of the family, by uid. */
    @Serializable
    data class Member(val uid: Long)
}
