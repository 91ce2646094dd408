/*
 * Compares the status word that SwEnum.getSW reads from a response with an expected SwEnum value;
 * isSuccess fixes that value to SW_9000.
 */
package unnamed

import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.enums.SwEnum

/**
 * Проверка, что возвращённые данные содержат определённый статус
 */
object SwStatusChecker {

    fun matchesStatus(pByte: ByteArray?, pEnum: SwEnum): Boolean {
        val swCode = SwEnum.getSW(pByte)
        return swCode == pEnum
    }

    fun isSuccess(pByte: ByteArray?): Boolean {
        return matchesStatus(pByte, SwEnum.SW_9000)
    }
}
