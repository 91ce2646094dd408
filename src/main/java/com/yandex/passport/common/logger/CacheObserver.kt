package com.yandex.passport.common.logger

/** What a host's logger (`PassportLogger2`) is besides a logger; no file gives it a member. */
interface CacheObserver
