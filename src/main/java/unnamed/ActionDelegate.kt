package unnamed

/**
 * Where the profile screen sends what the user picked: an account heading, a tariff, a banner or a
 * button.
 */
interface ActionDelegate {
    fun heading(heading: HeadingEvent)

    fun tariff(tariffId: String)

    fun banner(bannerId: String)

    fun button(buttonId: String, value: ButtonValue)
}
