package com.yandex.messaging.core.net.entities.proto

/** The answer to a HistoryRequest asked for in reduced form (messages without their full payload). */
class ReducedHistoryResponse
