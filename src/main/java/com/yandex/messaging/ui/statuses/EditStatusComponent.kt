/*
 * Supplies the EditStatusBrick; its builder takes the screen arguments and the hosting fragment,
 * each returning the builder for chaining before build.
 */
package com.yandex.messaging.ui.statuses

interface EditStatusComponent {
    fun getBrick(): EditStatusBrick

    interface EditStatusComponentBuilder {

        fun withArguments(arguments: EditStatusArguments): EditStatusComponentBuilder

        fun withFragment(fragment: EditStatusFragment): EditStatusComponentBuilder

        fun build(): EditStatusComponent
    }
}
