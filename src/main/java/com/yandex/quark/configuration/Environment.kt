package com.yandex.quark.configuration

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.annotation.ExperimentalAPI

/**
 * Environment in which Quark modules run
 */
@ExperimentalAPI
interface Environment {

    /**
     * Switches the current host config
     */
    fun switchHostConfig(hostConfig: HostConfig): Result<Unit, QuarkError>
}
