/*
 * Reports the cells the device currently knows only when coarse location permission is granted,
 * and returns an empty list otherwise. On-demand requests are not supported here, so requestCells
 * completes at once with an empty list.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.cell.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import unnamed.CellInfoMapper
import unnamed.CellInfoModel
import unnamed.CellsManager
import io.reactivex.Single

/**
 * Реализация [CellsManager] для версий Android до [Build.VERSION_CODES.Q].
 */
@SuppressLint("MissingPermission")
internal class CellsManagerImplBeforeQ(
    private val context: Context
) : CellsManager {

    /**
     * Looked up on first use from the application context.
     */
    private val telephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    override fun supportsRequest() = false

    override fun requestCells(timeoutMs: Long): Single<List<CellInfoModel>> = Single.just(emptyList())

    override fun currentCells(): List<CellInfoModel> {
        if (!hasCoarsePermission()) {
            return emptyList()
        }
        // A null cell list from the telephony service is treated as empty, and entries the mapper
        // returns null for are dropped.
        return telephonyManager.allCellInfo.orEmpty()
            .mapNotNull(CellInfoMapper::map)
    }

    private fun hasCoarsePermission() = context
        .checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
