/*
 * Model choices for Alice.setModel; unlike AliceModel, it has no Unknown value.
 */
package com.yandex.quark.alice

enum class AliceModelType {
    BASE,
    PRO
}
