package com.yandex.messaging.base.rights

import unnamed.RightType
import unnamed.RightsFlag

/** A user's right in an organization; its bit in the organization's rights is the declaration order. */
enum class OrganizationRightsFlag : RightsFlag<RightType> {
    CanCreateChat,
    CanHaveSavedMessages,
    ;

    override fun bitIndex(): Int = ordinal
}
