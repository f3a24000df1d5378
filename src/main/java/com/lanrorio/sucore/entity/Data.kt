package com.lanrorio.sucore.entity

/**
 * One page of used cars; total counts all records, not just this page's list.
 */
data class Data(
	var data: List<UsedCar?>?,
	var pageNo: Int?,//当前第几页
	var pageSize: Int?,//每页的记录数
	var total: Int?//总记录数
)
