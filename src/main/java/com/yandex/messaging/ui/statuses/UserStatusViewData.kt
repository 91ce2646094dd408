/*
 * Models the user statuses shown in the UI as a sealed hierarchy: four titled statuses, one per
 * availability, and a custom status with emoji and text. The Factory companion builds the right
 * subclass from a domain UserStatus, from raw fields or from a Bundle written by toBundle. A
 * custom status is chosen whenever custom data is present; otherwise availability alone picks the
 * titled subclass. Titled statuses compare by availability only and custom ones by emoji and text,
 * so duration and timestamp never affect equality. Indicator and icon resources are derived from
 * availability when an instance is built.
 */
package com.yandex.messaging.ui.statuses

import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.AttrResources
import unnamed.ParcelableBundles
import unnamed.CustomStatus
import unnamed.StatusResources
import unnamed.StringResources

sealed class UserStatusViewData(
    val availability: StatusAvailability,
    open val duration: Duration,
    open val timestamp: Long
) {

    companion object Factory {

        /**
         * The when covers every availability value, so each availability maps to a plain icon and
         * a bordered one.
         */
        private fun resolveIconResId(availability: StatusAvailability, drawBorder: Boolean): Int {
            return when (availability) {
                StatusAvailability.Default -> if (drawBorder) StatusResources.defaultStatusWithBorder else StatusResources.defaultStatus
                StatusAvailability.Dnd -> if (drawBorder) StatusResources.dndStatusWithBorder else StatusResources.dndStatus
                StatusAvailability.Busy -> if (drawBorder) StatusResources.busyStatusWithBorder else StatusResources.busyStatus
                StatusAvailability.Away -> if (drawBorder) StatusResources.awayStatusWithBorder else StatusResources.awayStatus
            }
        }

        fun fromUserStatus(userStatus: UserStatus) = create(
            availability = userStatus.availability,
            duration = userStatus.duration,
            timestamp = userStatus.timestamp,
            customStatus = userStatus.customStatus,
            muteNotifications = userStatus.muteNotifications
        )

        fun create(
            availability: StatusAvailability,
            duration: Duration = Duration.ZERO,
            timestamp: Long = 0,
            customStatus: CustomStatus? = null,
            muteNotifications: Boolean = false
        ): UserStatusViewData {
            // Custom data takes priority: even a Dnd availability yields a CustomStatusViewData
            // when customStatus is set.
            if (customStatus != null) {
                return CustomStatusViewData(
                    availability,
                    duration,
                    timestamp,
                    customStatus.emoji,
                    customStatus.text,
                    muteNotifications
                )
            }
            // Without custom data, muteNotifications is dropped, since the titled subclasses have
            // no such field.
            return when (availability) {
                StatusAvailability.Default -> DefaultStatusViewData(duration, timestamp)
                StatusAvailability.Dnd -> DndStatusViewData(duration, timestamp)
                StatusAvailability.Busy -> BusyStatusViewData(duration, timestamp)
                StatusAvailability.Away -> AwayStatusViewData(duration, timestamp)
            }
        }

        fun fromBundle(bundle: Bundle): UserStatusViewData {
            val availability = ParcelableBundles.getParcelable(
                bundle,
                "availability",
                StatusAvailability::class.java
            ) ?: throw NullPointerException("availability should not be null")
            // Missing keys read as 0, so a Bundle without duration or timestamp gives
            // Duration.ZERO and 0.
            val duration = bundle.getLong("duration").toDuration(DurationUnit.MILLISECONDS)
            val timestamp = bundle.getLong("timestamp")
            val emoji = bundle.getString("emoji")
            val text = bundle.getString("text")
            val muteNotifications = bundle.getBoolean("mute_notifications", false)
            // Both emoji and text must be present; a Bundle holding only one of them falls back to
            // a titled status and ignores that value.
            return if (emoji != null && text != null) {
                CustomStatusViewData(
                    availability,
                    duration,
                    timestamp,
                    emoji,
                    text,
                    muteNotifications
                )
            } else {
                create(
                    availability = availability,
                    duration = duration,
                    timestamp = timestamp
                )
            }
        }

        fun getStatusText(
            resources: Resources,
            status: UserStatus?,
            defaultMessageRes: Int
        ): String {
            // Only availability and custom data are passed, so the text is the custom text if
            // present, else the title string for the availability; a null status gives the default
            // message.
            return status?.let { status ->
                create(
                    availability = status.availability,
                    customStatus = status.customStatus
                ).getText(resources)
            } ?: resources.getString(defaultMessageRes)
        }
    }

    class AwayStatusViewData(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        override val titleResId: Int = TitleRes.Away.res,
        override val descriptionResId: Int = StringResources.awayDescription
    ) : TitledStatusViewData(
        StatusAvailability.Away,
        duration,
        timestamp,
        titleResId,
        descriptionResId
    ) {

        /**
         * Delegates to TitledStatusViewData, so any two titled statuses with the same availability
         * compare equal regardless of duration or timestamp.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        override fun toString(): String =
            "Away(duration=$duration, timestamp=$timestamp, title=$titleResId, description=$descriptionResId)"
    }

    class BusyStatusViewData(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        override val titleResId: Int = TitleRes.Busy.res,
        override val descriptionResId: Int = StringResources.busyDescription
    ) : TitledStatusViewData(
        StatusAvailability.Busy,
        duration,
        timestamp,
        titleResId,
        descriptionResId
    ) {

        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        override fun toString(): String =
            "Busy(duration=$duration, timestamp=$timestamp, title=$titleResId, description=$descriptionResId)"
    }

    class DndStatusViewData(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        override val titleResId: Int = TitleRes.Dnd.res,
        override val descriptionResId: Int = StringResources.dndDescription
    ) : TitledStatusViewData(
        StatusAvailability.Dnd,
        duration,
        timestamp,
        titleResId,
        descriptionResId
    ) {

        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        override fun toString(): String =
            "Dnd(duration=$duration, timestamp=$timestamp, title=$titleResId, description=$descriptionResId)"
    }

    class DefaultStatusViewData(
        override val duration: Duration = Duration.ZERO,
        override val timestamp: Long,
        override val titleResId: Int = TitleRes.Default.res,
        override val descriptionResId: Int = StringResources.defaultDescription,
    ) : TitledStatusViewData(
        StatusAvailability.Default,
        duration,
        timestamp,
        titleResId,
        descriptionResId
    ) {

        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        override fun toString(): String =
            "Default(duration=$duration, timestamp=$timestamp, title=$titleResId, description=$descriptionResId)"
    }

    /**
     * Availability is kept from the caller, so a custom status can sit on any availability and
     * gets that availability's indicator and icons.
     */
    class CustomStatusViewData(
        availability: StatusAvailability,
        override val duration: Duration,
        override val timestamp: Long,
        val emoji: String,
        val text: String,
        val muteNotifications: Boolean
    ) : UserStatusViewData(availability, duration, timestamp) {

        /**
         * A preset has no duration or timestamp of its own, so both start at zero.
         */
        constructor(preset: CustomStatusPreset) :
                this(
                    availability = preset.availability,
                    duration = Duration.ZERO,
                    timestamp = 0,
                    emoji = preset.customStatus.emoji,
                    text = preset.customStatus.text,
                    muteNotifications = preset.muteNotification
                )

        /**
         * Availability, duration, timestamp and muteNotifications are not compared; two custom
         * statuses with equal emoji and text are equal.
         */
        override fun equals(other: Any?): Boolean = other is CustomStatusViewData &&
                other.text == text &&
                other.emoji == emoji

        /**
         * Hashes the same two fields that equals compares, so equal instances share a hash code.
         */
        override fun hashCode(): Int = 31 * emoji.hashCode() + text.hashCode()

        override fun getText(resources: Resources): String = text

        /**
         * Adds the keys that fromBundle checks to tell a custom status from a titled one.
         */
        override fun toBundle(): Bundle {
            return super.toBundle().apply {
                putString("emoji", emoji)
                putString("text", text)
                putBoolean("mute_notifications", muteNotifications)
            }
        }
    }

    // Statuses shown by a string resource title; equal whenever their availability matches.
    sealed class TitledStatusViewData(
        availability: StatusAvailability,
        duration: Duration,
        timestamp: Long,
        @StringRes protected open val titleResId: Int,
        @StringRes open val descriptionResId: Int,
    ) : UserStatusViewData(availability, duration, timestamp) {

        override fun equals(other: Any?): Boolean = other is TitledStatusViewData &&
                other.availability == availability

        override fun hashCode(): Int = availability.hashCode()

        override fun getText(resources: Resources): String = resources.getString(titleResId)
    }

    /**
     * Duration is stored in whole milliseconds, so any sub-millisecond part is lost on a round
     * trip through fromBundle.
     */
    open fun toBundle(): Bundle = Bundle().apply {
        putParcelable("availability", availability)
        putLong("duration", duration.inWholeMilliseconds)
        putLong("timestamp", timestamp)
    }

    abstract fun getText(resources: Resources): String

    /**
     * Supplies the default title string for each titled subclass; a caller can still pass another
     * titleResId.
     */
    enum class TitleRes(@StringRes val res: Int) {
        Default(StringResources.defaultTitle),
        Busy(StringResources.busyTitle),
        Away(StringResources.awayTitle),
        Dnd(StringResources.dndTitle),
    }

    /**
     * Only Dnd gets its own indicator; Default, Busy and Away share the default one.
     */
    val indicatorResId =
        if (availability == StatusAvailability.Dnd) AttrResources.dndIndicator else AttrResources.defaultIndicator

    /**
     * Computed once at construction from availability, which the base constructor sets before
     * these initializers run.
     */
    @DrawableRes
    val iconResId = resolveIconResId(availability, false)

    @DrawableRes
    val iconWithBorderResId = resolveIconResId(availability, true)
}
