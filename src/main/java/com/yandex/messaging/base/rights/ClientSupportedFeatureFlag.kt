package com.yandex.messaging.base.rights

import unnamed.FeatureFlagsMask
import unnamed.RightsFlag

/** A feature the client tells the backend it supports: one bit of a [FeatureFlagsMask]. */
interface ClientSupportedFeatureFlag : RightsFlag<FeatureFlagsMask>
