/*
 * Passes each NavOptions through the clear-task-to-main rule, using this navigator.
 */
package unnamed

class OptionResolver(private val navigator: ScreenNavigator) {
    fun applyOption(option: NavOptions): NavOptions {
        return NavOptionsRules.clearTaskToMain(option, navigator)
    }
}
