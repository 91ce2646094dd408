package com.yandex.quark.alice.profile

/** A state of the user's assistant profile. */
interface ProfileState
