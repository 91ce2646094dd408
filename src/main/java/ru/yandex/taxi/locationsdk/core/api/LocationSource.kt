/*
 * Models every location source as a closed hierarchy. Input sources split into external ones keyed
 * by a string id, four Android sources and three Yandex LBS sources; output sources come in two
 * kinds. Each source has a short name and a toString that adds a family prefix, giving distinct
 * labels such as android_gps or output_verified. The built-in sources are singleton objects and
 * compare by identity, while ExternalSource compares by id.
 */
package ru.yandex.taxi.locationsdk.core.api

import android.location.LocationManager

/**
 * все источники локации
 */
sealed class LocationSource {
    /**
     * Short label of the source. For the built-in objects it has no family prefix; toString adds
     * that prefix.
     */
    abstract val name: String

    /**
     * входящие источники локации, с которых будет собираться локация
     */
    sealed class InputSource : LocationSource() {

        /**
         * The only source with per-instance data. Two ExternalSource values with the same id are
         * equal and hash alike, so they act as one key in sets and maps.
         */
        class ExternalSource(
            private val id: String
        ) : InputSource() {
            /**
             * Unlike the built-in sources, the name keeps the prefix: an id of abc gives the name
             * ext_abc.
             */
            override val name: String
                get() = toString()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ExternalSource) return false

                if (id != other.id) return false

                return true
            }

            override fun hashCode(): Int {
                return id.hashCode()
            }

            override fun toString(): String {
                return "ext_$id"
            }
        }

        sealed class AndroidSource : InputSource() {
            object GpsSource : AndroidSource() {
                /**
                 * Taken from the platform constant rather than a literal, unlike the other
                 * sources.
                 */
                override val name: String
                    get() = LocationManager.GPS_PROVIDER

                override fun toString(): String {
                    return "android_$name"
                }
            }

            object NetworkSource : AndroidSource() {
                override val name: String
                    get() = "network"

                override fun toString(): String {
                    return "android_$name"
                }
            }

            object PassiveSource : AndroidSource() {
                override val name: String
                    get() = "passive"

                override fun toString(): String {
                    return "android_$name"
                }
            }

            object FusedSource : AndroidSource() {
                override val name: String
                    get() = "fused"

                override fun toString(): String {
                    return "android_$name"
                }
            }
        }

        /**
         * Labels here carry the yandex_lbs_ prefix, so WifiSource prints as yandex_lbs_wifi.
         */
        sealed class YandexLbsSource : InputSource() {
            object WifiSource : YandexLbsSource() {
                override val name: String
                    get() = "wifi"

                override fun toString(): String {
                    return "yandex_lbs_$name"
                }
            }

            object GsmSource : YandexLbsSource() {
                override val name: String
                    get() = "gsm"

                override fun toString(): String {
                    return "yandex_lbs_$name"
                }
            }

            object IpSource : YandexLbsSource() {
                override val name: String
                    get() = "ip"

                override fun toString(): String {
                    return "yandex_lbs_$name"
                }
            }
        }

    }

    /**
     * исходящие источники локации, которые будут транслированы наружу
     */
    sealed class OutputSource : LocationSource() {
        object VerifiedOutputSource : OutputSource() {
            override val name: String
                get() = "verified"

            override fun toString(): String {
                return "output_$name"
            }
        }

        object RealtimeOutputSource : OutputSource() {
            override val name: String
                get() = "realtime"

            override fun toString(): String {
                return "output_$name"
            }
        }
    }
}
