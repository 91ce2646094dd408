package unnamed

/**
 * Настройки стилей для рисования кистью
 */
data class Pen(
    /**
     * Цвет линии
     */
    var lineColor: Int = 0,
    /**
     * Толщина линии
     */
    var lineWidth: Float = 0F,
    /**
     * Следует ли рисовать прозрачным цветом
     */
    var eraser: Boolean = false,
)
