/*
 * Turns the notification response string into Result<List<NotificationEntity>> via Gson, with
 * InitNotificationTypeToken supplying the list's element type.
 */
package com.lanrorio.fragment

import com.lanrorio.model.NotificationEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object InitNotificationParser : Function<String, Result<List<NotificationEntity>>> {
    override fun apply(s: String): Result<List<NotificationEntity>> {
        return Gson().fromJson(s, InitNotificationTypeToken().type)
    }
}
