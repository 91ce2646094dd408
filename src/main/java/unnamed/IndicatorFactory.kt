package unnamed

/**
 * Фабрика для создания индикаторов с различными стратегиями отрисовки
 */
object IndicatorFactory {

    /**
     * Создаёт экземпляр индикатора в зависимости от параметров стиля
     *
     * @param params Параметры определяющие тип и внешний вид индикатора
     * @return Готовый к использованию экземпляр BaseIndicator
     */
    @JvmStatic
    fun createIndicator(params: IndicatorStyleParams): BaseIndicator {
        // No else branch, so adding a new shape subtype fails to compile until a drawer is mapped
        // for it here.
        return when (params.shape) {
            is com.yandex.div.internal.widget.indicator.c.b -> RoundedRectIndicatorDrawer(params)
            is com.yandex.div.internal.widget.indicator.c.a -> CircleIndicatorDrawer(params)
        }
    }
}
