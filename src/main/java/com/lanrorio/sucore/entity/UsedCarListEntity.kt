/*
 * Wraps a nullable Int code, a Data payload and a message string.
 */
package com.lanrorio.sucore.entity

data class UsedCarListEntity(
    var code: Int?,
    var data: Data?,
    var msg: String?
)
