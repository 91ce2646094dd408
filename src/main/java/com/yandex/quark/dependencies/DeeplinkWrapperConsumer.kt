/*
 * Setter-injection contract through which a component receives a DeeplinkWrapper, such as the
 * pass-through DUMMY.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.deeplink.DeeplinkWrapper

interface DeeplinkWrapperConsumer {

    fun set(wrapper: DeeplinkWrapper)
}
