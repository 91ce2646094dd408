/*
 * Exposes providers for the personal-status brick and its bottom sheet, built by a builder that
 * takes a PersonalStatusDelegate and returns itself for chaining before build.
 */
package com.yandex.messaging.ui.statuses

import javax.inject.Provider as BrickProvider

interface ChoosePersonalStatusComponent {
    fun getPersonalStatusBrick(): BrickProvider<ChoosePersonalStatusBrick>
    fun getStatusDialog(): BrickProvider<PersonalStatusBottomSheet>

    interface ChoosePersonalStatusComponentBuilder {
        fun withDelegate(choosePersonalStatusDialogDelegate: PersonalStatusDelegate): ChoosePersonalStatusComponentBuilder

        fun build(): ChoosePersonalStatusComponent
    }
}
