package unnamed

/**
 * Стиль для простых фигур
 */
class ShapeStyle(
    /**
     * Тип фигуры
     */
    private val type: String,
    /**
     * Цвет фигуры
     */
    private val color: String,
)
