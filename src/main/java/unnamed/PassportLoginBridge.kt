package unnamed

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.exception.PassportRuntimeUnknownException

/**
* Мост для создания и обработки логина через Паспорт
*/
interface PassportLoginBridge {
    /**
     * Установка токена аккаунта
     */
    @Throws(PassportRuntimeUnknownException::class)
    fun setAccountToken(context: Context, token: String)
    /**
     * Создание Intent для запуска флоу логина через Паспорт
     */
    fun createLoginIntent(
        context: Context,
        phone: String?,
        email: String?,
        firstName: String?,
        lastName: String?,
        useTestPassport: Boolean
    ): Intent
    /**
     * Создание callback для обработки результата логина через Паспорт
     */
    fun createResultHandler(
        context: Context,
        useTestPassport: Boolean
    ): (Long, KeySet) -> String

    /**
     * Извлечение ID аккаунта из Intent от логина через Паспорт
     */
    fun getUidFromIntent(loginIntent: Intent): Long
}
