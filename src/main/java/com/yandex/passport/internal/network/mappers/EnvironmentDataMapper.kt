package com.yandex.passport.internal.network.mappers

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.data.models.Environment as DataEnvironment

/**
 * Converts between the SDK's environment and the network layer's one; both carry the same number.
 */
class EnvironmentDataMapper {
    fun map(environment: Environment): DataEnvironment = DataEnvironment(environment.integer)

    fun map(uid: Uid): DataEnvironment = map(uid.environment)

    fun map(environment: DataEnvironment): Environment = Environment.from(environment.integer)
}
