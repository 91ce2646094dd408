/*
 * Lists the brand themes as enum constants, in declaration order.
 */
package com.yx360.design

enum class BrandTheme {
    Mail, Messenger, Calendar, Disk, Telemost, Tables, Docs, Pres, Magic, Concept, YangoPhoto
}
