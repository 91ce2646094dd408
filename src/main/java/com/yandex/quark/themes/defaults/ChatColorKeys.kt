package com.yandex.quark.themes.defaults

/**
 * Keys of the chat color palette, looked up through ChatUiTheme.getColor. Related keys come in
 * sets that should be kept together when adding or removing entries. Markdown table border,
 * divider, header and row colors each have an Alice and a User variant, so a table is styled by
 * who wrote the message. The message edit button has a clickable pair and a Loading pair used
 * while it is not clickable, each with text and background. Input field buttons come in plain,
 * Selected and Disabled states, each with an icon and a background key. Gallery close, English
 * tutor and stop buttons likewise split into separate text or icon keys and background keys. The
 * thinking block has its own header, progress line and quote line keys. These are separate from
 * the ThinkingDetails keys used by the thinking details panel. Any when over this enum that has no
 * else branch must cover every entry, so adding a key requires a matching branch in each such
 * mapping.
 */
enum class ChatColorKeys {
    /**
     * Цвет фона экрана чата
     */
    ChatBackground,
    /**
     * Цвет разделителей
     */
    ChatSeparator,
    /**
     * Фон тултипа
     */
    ChatTooltipBackground,

    /**
     * Текст тултипа
     */
    ChatTooltipText,

    /**
     * Фон кнопок с предложениями
     */
    SuggestBackground,
    /**
     * Текст кнопок с предложениями
     */
    SuggestText,
    /**
     * Цвет границы кнопок с предложениями
     */
    SuggestBorder,
    /**
     * Фон блоков ответа Алисы
     */
    AliceBlockBackground,
    /**
     * Текст блоков ответа Алисы
     */
    AliceBlockText,
    /**
     * Фон блоков запроса пользователя
     */
    UserBlockBackground,
    /**
     * Текст блоков запроса пользователя
     */
    UserBlockText,

    /**
     * Текст кнопки редактирования сообщения
     */
    UserBlockFeedbackButtonText,
    /**
     * Фон кнопки редактирования сообщения
     */
    UserBlockFeedbackButtonBackground,
    /**
     * Текст кнопки редактирования сообщения, некликабельный
     */
    UserBlockLoadingFeedbackButtonText,
    /**
     * Фон кнопки редактирования сообщения, некликабельный
     */
    UserBlockLoadingFeedbackButtonBackground,

    /**
     * Фон панели ввода
     */
    InputPanelBackground,
    /**
     * Фон поля ввода
     */
    InputBackground,
    /**
     * Фон инпута когда поле в фокусе
     */
    InputFeedbackBackground,
    /**
     * Границы поля ввода
     */
    InputBorder,
    /**
     * Цвет вводимого в поле текста
     */
    InputText,
    /**
     * Цвет текста подсказки поля ввода
     */
    InputHint,
    /**
     * Фон плашки превышения лимита символов
     */
    InputTextLimitWarningBackground,
    /**
     * Цвет текста плашки превышения лимита символов
     */
    InputTextLimitWarning,
    /**
     * Цвет иконки обычной кнопки
     */
    InputButtonIcon,
    /**
     * Фон обычной кнопки в полях ввода
     */
    InputButtonBackground,
    /**
     * Цвет иконки нажатой кнопки
     */
    InputSelectedButtonIcon,
    /**
     * Фон нажатой кнопки в полях ввода
     */
    InputSelectedButtonBackground,
    /**
     * Цвет иконки неактивной кнопки
     */
    InputDisabledButtonIcon,
    /**
     * Фон неактивной кнопки в полях ввода
     */
    InputDisabledButtonBackground,

    /**
     * Фон кнопок действий
     */
    ActionButtonBackground,
    /**
     * Цвет текста кнопок действий
     */
    ActionButtonText,
    /**
     * Цвет текста блока многострочного кода
     */
    MarkdownCode,

    /**
     * Цвет границы блока многострочного кода
     */
    MarkdownCodeBorder,

    /**
     * Цвет фона блоков многострочного кода
     */
    MarkdownCodeBackground,

    /**
     * Цвет текста информации о блоке кода (кнопки и текст)
     */
    MarkdownCodeInfo,
    /**
     * Цвет фона информации о блоке кода (кнопки и текст)
     */
    MarkdownCodeInfoBackground,

    /**
     * Цвет текста ссылок
     */
    MarkdownHyperlink,

    /**
     * Цвет фона разрыва строки параграфа
     */
    MarkdownLinebreak,

    /**
     * Цвет для окантовки таблиц в ответах Алисы
     */
    MarkdownTableBorderAlice,

    /**
     * Цвет для окантовки таблиц в запросах пользователя
     */
    MarkdownTableBorderUser,

    /**
     * Цвет для разделительных линий внутри таблиц в ответах Алисы
     */
    MarkdownTableDividerAlice,

    /**
     * Цвет для разделительных линий внутри таблиц в запросах пользователя
     */
    MarkdownTableDividerUser,

    /**
     * Фон заголовка таблиц в ответах Алисы
     */
    MarkdownTableHeaderBackgroundAlice,

    /**
     * Фон заголовка таблиц в запросах пользователя
     */
    MarkdownTableHeaderBackgroundUser,

    /**
     * Фон строк таблиц в ответах Алисы
     */
    MarkdownTableRowBackgroundAlice,
    
    /**
     * Фон строк таблиц в запросах пользователя
     */
    MarkdownTableRowBackgroundUser,

    /**
     * Цвет шрифта заголовка блока размышлений
     */
    MarkdownThinkingHeader,

    /**
     * Цвет линии блока размышлений
     */
    MarkdownThinkingProgress,

    /**
     * Цвет линии заголовка цитаты блока размышлений
     */
    MarkdownThinkingQuoteLine,

    /**
     * Цвет текста плашки с датой
     */
    DateText,
    /**
     * Цвет маркера списка
     */
    ListMarkerColor,
    /**
     * Цвет фона контекстного меню
     */
    ContextMenuBackground,
    /**
     * Цвет текста заголовка пункта контекстного меню
     */
    ContextMenuItemTitle,
    /**
     * Цвет иконки пункта контекстного меню
     */
    ContextMenuItemIcon,
    /**
     * Цвет фона тоастов
     */
    SnackbarBackground,
    /**
     * Цвет фона информационного алерта над чатом
     */
    TopAlertBackground,
    /**
     * Цвет текста и иконок информационного алерта над чатом
     */
    TopAlertTextAndIcons,
    /**
     * Цвет текста кнопки(ок) информационного алерта над чатом
     */
    TopAlertButtonText,
    /**
     * Цвет затемнения поверх интерфейса при широкоформатном просмотре контента в галлерее
     */
    GalleryInterceptionBackground,
    /**
     * Цвет текущей страницы индикатора внизу галлереи
     */
    GalleryIndicator,
    /**
     * Цвет фона кнопки закрытия галереи
     */
    GalleryCloseButtonBackground,
    /**
     * Цвет иконки кнопки закрытиии галереи
     */
    GalleryCloseButtonIcon,
    /**
     * Цвет иконок кнопок в галлереи
     */
    GalleryButtonIcon,
    /**
     * Цвет заголовков кнопок в галерее
     */
    GalleryButtonTitle,
    /**
     * Цвет фона кнопки Алиса PRO в галерее
     */
    AliceProButtonBackground,
    /**
     * Цвет фона тяни-за-ручку под-экрана
     */
    BottomSheetDialogHeader,
    /**
     * Цвет текста кнопки завершения английского тьютора
     */
    EnglishTutorCompleteButtonText,
    /**
     * Цвет фона кнопки завершения английского тьютора
     */
    EnglishTutorCompleteButtonBackground,
    /**
     * Цвет текста кнопки завершения английского тьютора на последнем упражнении
     */
    EnglishTutorFinishingButtonText,
    /**
     * Цвет фона кнопки завершения английского тьютора на последнем упражнении
     */
    EnglishTutorFinishingButtonBackground,
    /**
     * Цвет текста кнопки для создания новой тема английского тьютора
     */
    EnglishTutorNewPracticeButtonText,
    /**
     * Цвет фона кнопки для создания новой темы английского тьютора
     */
    EnglishTutorNewPracticeButtonBackground,
    /**
     * Цвет иконки кнопки старта видео-режима
     */
    VideoModeIcon,
    /**
     * Цвет фона кнопки стопа генерации ответа от ассистента
     */
    StopButtonBackground,
    /**
     * Цвет текста кнопки стопа генерации ответа от ассистента
     */
    StopButtonText,
    /**
     * Цвет заголовка плашки размышлений
     */
    ThinkingDetailsHeader,
    /**
     * Цвет фона плашки размышлений
     */
    ThinkingDetailsBackground,
    /**
     * Цвет фона тяни-за-ручку под-экрана плашки размышлений
     */
    ThinkingDetailsTopGrapple,
    /**
     * Цвет фона иконки типа вложения
     */
    FileTypeIconBackground,
}
