package com.yandex.passport.api

/**
 * Which account information to fetch.
 */
class GetAccountInfoProperties(val fields: List<String> = emptyList())
