package com.yandex.mobile.drive.map.handlers

import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.ClusterCarsRetriever
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.Cancellable
import unnamed.CarsLayerController
import unnamed.ChatSessionCallbacks
import unnamed.DisposableProvider
import unnamed.DriveMapController
import unnamed.GeoPoint2
import unnamed.VisibleQuad

/**
 * Отвечает за локальную кластеризацию машин на карте
 */
internal class LocalClusterHandler(
    private val map: DriveMapController,
    // Контроллер слоя с машинками. Нужен для слушания изменений слоя
    private val mapChecker: CarsLayerController,
    private val contract: ChatSessionCallbacks,
    private val api: MapMessenger
) : DisposableProvider {

    companion object {
        private val zeroPoint = GeoPoint2(0.0, 0.0)
        private val zeroRegion = VisibleQuad(zeroPoint, zeroPoint, zeroPoint, zeroPoint)
    }

    private val scope = MainScope()
    private val carsRetriever = ClusterCarsRetriever(map)

    // Машины текущего кластера
    private var clusterCars : List<Car> = emptyList()

    // true - если слой с кластером должен быть виден
    private var visible = true
    // Обновляем кластер при любом изменении слоя с машинами
    private val mapListener = CarsLayerController.Listener { _, _ -> updateCluster() }

    private var updating = false

    // Всегда возвращает не null прямоугольник. Если карта его не отдает,
    // возвращаются нулевые точки
    private val visibleRegion : VisibleQuad
        get() {
            return map.getVisibleQuad() ?: zeroRegion
        }

    private fun publishEmptyClusters() {
        // While updateCars is running, an empty list is not sent, so it cannot overwrite the
        // cluster being computed.
        if (updating)
            return
        api.sendEvent("map/local_cluster", emptyList<String>())
    }

    private suspend fun updateCars(mapObjects: List<Car>, points: List<Point>) {
        this.updating = true
        // Максимальное количество машин в кластере запоминается после первого
        // успешного получения у контракта, по умолчанию 10
        val clusterCarsLimit = cachedLimit
            ?: contract.count?.also {
                cachedLimit = it
            } ?: 10
        clusterCars = carsRetriever.retrieveClusterCars(
            mapObjects,
            visibleRegion,
            points,
            clusterCarsLimit
        )

        // Передаем номера машин кластера JS части
        val carNumbers = ArrayList<String>()
        for (car in clusterCars)
            car.number?.let {
                carNumbers.add(it)
            }

        api.sendEvent("map/local_cluster", carNumbers)
        updating = false
    }

    private fun updateCluster() {
        // Кластер показываем только при видимых машинах и приближении больше 16
        if (!map.carsVisible || !(map.zoom > 16f)) {
            updateJob?.cancel()
            updating = false
            publishEmptyClusters()
            return
        }
        // The hidden case sends nothing here, because the visibility observer already sent an
        // empty list when the layer was hidden.
        if (!visible)
            return
        // Only the latest load may publish, so an older result cannot replace a newer one.
        updateJob?.let {
            it.cancel()
        }
        // Отменяем предыдущее обновление и ждем загрузки машин и точек с карты
        updateJob = scope.launch {
            val (cars, points) = map.loadCarsAndPoints()
            // Visibility is checked again after loading finishes, because the layer may have been
            // hidden while the load was suspended.
            if (visible)
                updateCars(cars, points)
        }
    }

    private var updateJob: Job? = null
    private var cachedLimit: Int? = null

    override fun bind(): Cancellable {
        // Запускаем начальное обновление
        updateCluster()
        mapChecker.addListener(mapListener)

        // Следим за видимостью кластера: при скрытии отправляем пустой список
        scope.launch {
            map.observeSticky().collect { state ->
                visible = state.isVisible
                if (visible)
                    updateCluster()
                else
                    publishEmptyClusters()
            }
        }

        return Cancellable {
            // Cancelling the scope stops the visibility observer and any pending update.
            scope.cancel()
            mapChecker.removeListener(mapListener)
        }
    }
}
