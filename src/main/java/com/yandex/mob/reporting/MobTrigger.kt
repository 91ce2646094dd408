package com.yandex.mob.reporting

/**
 * Each value is the constant name in lower camel case, except AddToConfig, whose value is
 * addToConfigAction.
 */
@Suppress("ClassNaming")
enum class MobTrigger(val value: String) {
    Periodic("periodic"),

    /**
     * Триггер смены страны пользователя.
     */
    CountryUpdate("countryUpdate"),

    /**
     * Триггер push-уведомления.
     */
    Notification("notification"),

    /**
     * Триггер повторной отправки сообщения в случае неуспеха.
     */
    RequestRetry("requestRetry"),

    /**
     * Триггер наличия неотправленных сообщений.
     */
    PendingTrigger("pendingTrigger"),

    /**
     * Триггер добавления в конфиг.
     */
    AddToConfig("addToConfigAction");
}
