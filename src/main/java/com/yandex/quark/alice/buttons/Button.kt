package com.yandex.quark.alice.buttons

import com.yandex.quark.alice.actions.Action

/**
 * Класс, описывающий кнопку Алисы.
 */
data class Button(

    /**
     * Заголовок кнопки.
     */
    val title: String,

    /**
     * Действия, которые должны быть сделаны по клику на кнопку.
     */
    val actions: List<Action>

)
