package com.yandex.messaging.core.net.entities

import unnamed.ApiResult

/** A refusal to move a chat to another organization that the server explained (its 422 answer). */
class UpdateOrganizationError(private val error: UpdateOrganizationResult.BaseError) : ApiResult.Error(null) {
    fun toResult(): UpdateOrganizationResult = error
}
