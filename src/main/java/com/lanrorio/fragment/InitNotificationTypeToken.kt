/*
 * Captures Result<List<NotificationEntity>> so Gson can build typed notification lists.
 */
package com.lanrorio.fragment

import com.lanrorio.model.NotificationEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class InitNotificationTypeToken : TypeToken<Result<List<NotificationEntity>>>()
