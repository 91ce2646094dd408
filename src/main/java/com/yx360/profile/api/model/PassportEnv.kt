/*
 * Lists five Passport environment constants: production, testing, their TEAM variants, and RC.
 */
package com.yx360.profile.api.model

enum class PassportEnv {
    PRODUCTION,
    TEAM_PRODUCTION,
    TESTING,
    TEAM_TESTING,
    RC
}
