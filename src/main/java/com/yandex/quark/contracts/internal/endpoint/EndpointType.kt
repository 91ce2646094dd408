/*
 * Enumerates kinds of endpoint devices, from speakers and lights through many sensors to remotes
 * and bridges, plus an Unknown entry.
 */
package com.yandex.quark.contracts.internal.endpoint

import com.yandex.quark.annotations.InternalApi

@InternalApi
public enum class EndpointType {
    /**
     * Declaration order fixes each entry's ordinal, so reordering entries changes any value that
     * relies on ordinals.
     */
    Unknown,
    Speaker,
    Light,
    Socket,
    Sensor,
    WebOsTv,
    Switch,
    WindowCovering,
    Dongle,
    MotionSensor,
    VibrationSensor,
    IlluminationSensor,
    OpenSensor,
    ClimateSensor,
    WaterLeakSensor,
    ButtonSensor,
    GasSensor,
    SmokeSensor,
    Thermostat,
    Warning,
    Cradle,
    PresenceSensor,
    PresenceSensorZone,
    Bridge,
    IrRemote;
}
