/*
 * Five named passport environments, as constants with no attached behaviour.
 */
package com.yx360.design.compose.atoms.profileSelector.model

enum class DsPassportEnv {
    PRODUCTION,
    TEAM_PRODUCTION,
    TESTING,
    TEAM_TESTING,
    RC,
}
