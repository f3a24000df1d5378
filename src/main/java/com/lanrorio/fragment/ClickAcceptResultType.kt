/*
 * Subclasses TypeToken so the Result<*> type survives erasure for Gson deserialization.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class ClickAcceptResultType :TypeToken<Result<*>>(){}
