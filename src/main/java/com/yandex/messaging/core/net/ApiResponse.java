package com.yandex.messaging.core.net;

import com.squareup.moshi.Json;

/** The messenger backend's answer: its data (the answer proper, or an error's details). */
public class ApiResponse<T> {
    @Json(name = "data")
    public T data;
}
