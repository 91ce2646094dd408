/*
 * Yes-or-no predicates over URL or host strings for different uses, such as auth, login, web view
 * or a given environment; each rule is decided by the implementation.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.CommonEnvironment

interface UrlChecker {
    fun isUrlTrusted(url: String): Boolean
    fun isHostTrusted(host: String): Boolean
    fun isUrlAllowedForAuth(url: String): Boolean
    fun isUrlAllowedForLogin(url: String): Boolean
    fun isUrlAllowedForWebView(url: String): Boolean
    fun isUrlAllowedForEnvironment(url: String, environment: CommonEnvironment): Boolean
}
