package unnamed

import com.yandex.div.internal.widget.indicator.IndicatorShape

/**
 * Фабрика для создания индикаторов с различными стратегиями отрисовки
 */
object IndicatorFactory {

    /**
     * Создаёт экземпляр индикатора в зависимости от параметров стиля
     *
     * @param params Параметры определяющие тип и внешний вид индикатора
     * @return Готовый к использованию экземпляр IndicatorShapeDrawer
     */
    @JvmStatic
    fun createIndicator(params: IndicatorStyleParams): IndicatorShapeDrawer {
        // No else branch, so adding a new shape subtype fails to compile until a drawer is mapped
        // for it here.
        return when (params.activeShape) {
            is IndicatorShape.RoundedRect -> RoundedRectIndicatorDrawer(params)
            is IndicatorShape.Circle -> CircleIndicatorDrawer(params)
        }
    }
}
