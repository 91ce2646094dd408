package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportActionForbiddenException;
import com.yandex.passport.api.exception.PassportChallengeRequiredException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

/**
 * Интерфейс для работы с аккаунтами.
 */
public interface PassportApi2 {

    /**
     * Добавление колбека по обработке УРЛов
     */
    void registerCallback(UrlConfig urlConfig);

    /**
     * Получение обновленного токена аккаунта
     *
     * @param properties параметры запроса
     * @return токен аккаунта
     */
    String getAccountToken(AccountTokenProperties properties)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportIOException, PassportRuntimeUnknownException;

    /**
     * Получение аккаунта по uid
     *
     * @param uid - uid сохраненного аккаунта
     */
    PassportAccountDetails getAccountDetails(PassportUid uid) throws PassportAccountNotFoundException, PassportRuntimeUnknownException;

    /**
     * Получение информации об аккаунте
     *
     * @param uid uid сохраненного аккаунта
     * @return {@link PassportValueProvider} информации об аккаунте
     */
    PassportValueProvider getAccountInfo(PassportUid uid, GetAccountInfoProperties properties)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportCredentialsNotFoundException,
            PassportActionForbiddenException, PassportIOException, PassportRuntimeUnknownException;


    /**
     * Получить cookie и token для производства авторизованных запросов
     *
     * @param uid      uid аккаунта, для которого требуются данные
     * @return данные для авторизации
     */
    PassportValueProvider getAccountCredentials(PassportUid uid)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportCredentialsNotFoundException,
            PassportActionForbiddenException, PassportIOException, PassportRuntimeUnknownException;

    /**
     * Получить интерфейс для добавления и редактирования аккаунтов.
     *
     * @return интерфейс для добавления и редактирования аккаунтов
     */
    PassportAccountUpgrader getAccountUpgrader();

    /**
     * Функция удаления аккаунта из Паспорта.
     *
     * @param uid идентификатор удаляемого аккаунта.
     */
    void clearAccount(final PassportUid uid)
            throws PassportAccountNotFoundException, PassportRuntimeUnknownException;

    /**
     * Проверка challenge для аккаунта.
     *
     * @param uid идентификатор аккаунта.
     */
    void checkChallenge(final PassportUid uid)
            throws PassportRuntimeUnknownException, PassportChallengeRequiredException;

    /**
     * Выйти из аккаунта.
     * @param uid идентификатор аккаунта.
     */
    void logout(final String uid) throws PassportRuntimeUnknownException;

    /**
     * Получить интент для авторизации
     */
    @Deprecated
    Intent getLoginIntent(Context context, PublicBindPhoneProperties bindPhoneProperties);

    /**
     * Получить интент для регистрации
     */
    @Deprecated
    Intent getRegistrationIntent(final Context context, final PassportLoginProperties properties);

    /**
     * Получить интент для редактирования данных аккаунта или просмотра
     */
    @Deprecated
    Intent getAccountIntent(final Context context, final AccountNotAuthorizedPropertiesApi properties);

    /**
     * Получение аккаунта по uid
     */
    PassportAccount getAccount(PassportUid uid)
            throws PassportAccountNotFoundException, PassportRuntimeUnknownException;

    /**
     * Получение токена аккаунта для клиента SDK
     */
    PassportValueProvider getToken(PassportUid uid)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportIOException, PassportRuntimeUnknownException;

    /**
     * Получение токена аккаунта для указанного клиента
     */
    PassportValueProvider getToken(PassportUid uid, PassportEnvironmentCredentials credentials)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportIOException, PassportRuntimeUnknownException;

    /**
     * Удаление токена клиента с устройства и его отзыв
     */
    void dropToken(String token) throws PassportRuntimeUnknownException;

    /**
     * Выход из аккаунта с проверкой challenge
     */
    void tryLogout(PassportUid uid)
            throws PassportChallengeRequiredException, PassportRuntimeUnknownException;

    /**
     * URL для открытия веб-страницы под аккаунтом
     */
    String getAuthorizationUrl(AuthorizationUrlProperties properties)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportIOException, PassportRuntimeUnknownException;

    /**
     * Обновление адресов сервисов
     */
    void updateProperties(com.yandex.passport.internal.properties.UpdateableProperties properties)
            throws com.yandex.passport.api.exception.PassportFailedResponseException, PassportIOException,
            PassportRuntimeUnknownException;
}
