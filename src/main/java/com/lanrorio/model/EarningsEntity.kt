/*
 * Pairs an income string with two record lists filled from JSON arrays.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves its list null.
 */
data class EarningsEntity(
    @SerializedName("income")
    var income: String?,
    @SerializedName("incomeList")
    var incomeList: MutableList<Income>?,
    @SerializedName("withdrawDepositList")
    var withdrawDepositList: MutableList<WithdrawDeposit>?
)
