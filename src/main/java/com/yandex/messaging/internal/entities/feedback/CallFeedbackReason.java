/*
 * Holds one call-feedback reason as a name and a description, each read from the JSON key of the
 * same name and marked required, and compares reasons by value.
 */
package com.yandex.messaging.internal.entities.feedback;

import com.squareup.moshi.Json;

import java.util.Objects;

import unnamed.Required;

public class CallFeedbackReason {
    @Json(name = "name")
    @Required
    public String name;
    @Json(name = "description")
    @Required
    public String description;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final CallFeedbackReason that = (CallFeedbackReason) o;
        // Two reasons are equal only when both name and description match by value; hashCode
        // combines the same two fields, so equal reasons also hash alike.
        return this.name.equals(that.name) && this.description.equals(that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description);
    }
}
