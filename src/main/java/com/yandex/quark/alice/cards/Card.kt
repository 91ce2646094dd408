package com.yandex.quark.alice.cards

import com.yandex.quark.alice.buttons.Button
import com.yandex.quark.card.CardSource
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.div.DivPalette
import org.json.JSONObject

/**
 * Класс, описывающий карточку Алисы.
 */
sealed interface Card {

    /**
     * This is the only property shared by every card type. Text, id, canBePersisted and
     * sourcesList are declared separately in each variant, so code holding a Card has to match on
     * the subtype to read them. Because the interface is sealed, an exhaustive `when` must cover
     * all four variants.
     */
    val dialogId: DialogId

    /**
     * Текстовая карточка.
     */
    data class TextCard(

        override val dialogId: DialogId,

        /**
         * Идентификатор карточки.
         */
        val id: String,

        /**
         * Текст, который необходимо напечатать в карточку.
         */
        val text: String,

        /**
         * Флаг того, что нужно плавно печатать текст.
         */
        val shouldBeProgressivePrinted: Boolean,

        /**
         * Флаг возможности сохранить карточку.
         */
        val canBePersisted: Boolean,

        /**
         * Список ссылок: [CardSource].
         */
        val sourcesList: List<CardSource>?,

        /**
         * It is a Boolean flag that indicates that answer is final which means there will be no
         * original data updates
         */
        val isFinal: Boolean

    ) : Card

    /**
     * Карточка с кнопками.
     */
    data class TextWithButtonsCard(

        override val dialogId: DialogId,

        /**
         * Идентификатор карточки.
         */
        val id: String,

        /**
         * Текст, который необходимо напечатать в карточку.
         */
        val text: String,

        /**
         * Кнопки под текстом.
         */
        val buttons: List<Button>,

        /**
         * Флаг того, что нужно плавно печатать текст.
         */
        val shouldBeProgressivePrinted: Boolean,

        /**
         * Флаг возможности сохранить карточку.
         */
        val canBePersisted: Boolean,

        /**
         * Список ссылок: [CardSource].
         */
        val sourcesList: List<CardSource>?

    ) : Card

    /**
     * Карточка, описываемая Div2.
     */
    data class DivCard(

        override val dialogId: DialogId,

        /**
         * Два идентификатора карточки: id и name.
         */
        val id: DivId,

        /**
         * Текст карточки.
         */
        val text: String,

        /**
         * Само тело карточки Div2.
         */
        val card: JSONObject,

        /**
         * Json, описывающий локальный слой шаблонов.
         */
        val templates: JSONObject,

        /**
         * Json, описывающий глобальный слой шаблонов.
         */
        val globalTemplates: Map<String, String>,

        /**
         * Палетта по умолчанию.
         */
        val palette: DivPalette,

        /**
         * Скрываем ли рамки карточки.
         */
        val hideBorders: Boolean,

        /**
         * Флаг возможности сохранить карточку.
         */
        val canBePersisted: Boolean,

        /**
         * Список ссылок: [CardSource].
         */
        val sourcesList: List<CardSource>?

    ) : Card {

        /**
         * Два идентификатора: id, name.
         */
        data class DivId(
            val id: String,
            val name: String
        )

    }

    /**
     * Unlike DivCard, this card has a plain String id and carries no templates, palette or
     * hideBorders flag. Only the card JSON itself is kept.
     */
    data class DivLegacyCard(

        override val dialogId: DialogId,

        /**
         * Идентификатор карточки.
         */
        val id: String,

        /**
         * Текст карточки.
         */
        val text: String,

        /**
         * Само тело карточки.
         */
        val card: JSONObject,

        /**
         * Флаг возможности сохранить карточку.
         */
        val canBePersisted: Boolean,

        /**
         * Список ссылок: [CardSource].
         */
        val sourcesList: List<CardSource>?
    ) : Card
}

/**
 * Собирает идентификатор блока из id и, если он не пуст, name.
 */
fun Card.DivCard.DivId.createBlockId(): String {
    // The name part is appended only when non-empty, joined by a hyphen: id "a" with name "b"
    // gives "a-b", while id "a" with an empty name gives just "a".
    return if (name.isNotEmpty()) "$id-$name" else id
}
