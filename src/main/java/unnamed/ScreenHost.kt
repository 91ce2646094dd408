package unnamed

import androidx.fragment.app.Fragment

/**
 * Интерфейс для работы с контейнером экранов.
 * Предоставляет методы навигации и управления контентом.
 *
 * @property navigator Интерфейс для навигации между экранами
 */
interface ScreenHost {
    /**
     * Navigation goes through this property; the other members only toggle visibility, look
     * objects up by class, or return a component that may be null.
     */
    val navigator: PaddingProvider

    /**
     * Управляет видимостью панелей
     * @param isVisible true для показа панелей, false для скрытия
     */
    fun setBarsVisible(isVisible: Boolean)

    /**
     * Управляет видимостью основного контента
     * @param isVisible true для показа контента, false для скрытия
     */
    fun setContentVisible(isVisible: Boolean)

    /**
     * Ищет объект по типу в контейнере экранов
     * @param T тип искомого объекта
     * @param fragment текущий фрагмент
     * @param clazz класс искомого объекта
     * @return найденный объект или null, если не найден
     */
    fun <T> findFragmentOfType(fragment: Fragment, clazz: Class<T>): T?

    /**
     * Возвращает компонент
     */
    fun getComponent(): PaymentScreenActions?
}
