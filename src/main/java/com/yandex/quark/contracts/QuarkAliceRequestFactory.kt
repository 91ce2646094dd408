package com.yandex.quark.contracts

/** The client's factory of extra request parameters for the assistant. */
interface QuarkAliceRequestFactory
