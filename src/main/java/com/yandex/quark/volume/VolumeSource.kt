package com.yandex.quark.volume

/**
 * value is the lowercase string form of each constant, e.g. RCU_HOLD gives "rcu_hold".
 */
enum class VolumeSource(val value: String) {
    /**
     * Применено голосовой командой
     */
    VOICE("voice"),

    /**
     * Кнопками на устройстве
     */
    BUTTON("button"),

    /**
     * С блютуз
     */
    BLUETOOTH("bluetooth"),
    OTHER("other"),

    /**
     * Голосовой пульт, удержание кнопки
     */
    RCU_HOLD("rcu_hold"),

    /**
     * Голосовой пульт, нажатие кнопки
     */
    RCU_PRESS("rcu_press"),
}
