/*
 * Central table of server endpoint strings for the app. It holds relative controller/method paths
 * for API calls and absolute addresses of web pages shown in the app. Every member is a read-only
 * string on a Kotlin object, so all callers share one instance. Nothing here holds mutable state
 * or sends a request.
 */
package com.lanrorio.api

/**
 * Singleton created on first access. Each property is a val with no custom getter, so reading it
 * returns the literal stored at initialization.
 */
object HttpApi {
    /**
     * Relative path for querying a store's dynamic state. Like the other relative paths here it
     * has no scheme or host, so a caller must join it with a base address before use.
     */
    val home_Store_Dynamic_State = "dynamicStateController/queryStoreDynamicState"

    //首页的消息动态
    val home_News_Updates = "dynamicStateController/selectDynamicState4App"

    //首页的技师社交
    val home_Technician_Community = "communityController/selectCommunityPostList"

    //首页的聊天记录
    val Home_Chat_History = "chatHistory/selectStoreChatHistory"

    //技师圈的内容详情
    val Home_Technician_Community_Details = "communityController/postDetails"

    //首页的技师圈的点赞
    val Home_Technician_Community_Details_Give_Like = "communityController/giveLike"

    //首页的技师圈的添加评论
    val Home_Technician_Community_Add_Comment = "communityController/addPostComment"

    //    查询商家排名
    val merchant_Rank = "vueStore/queryAccessoriesStoreListByLonLat"

    //    首页  工具二手市场
    val second_Hand_Tools = "sxdSecondToolsController/list"

    //    二手市场判断是否可以发布
    val Second_Hand_Tools_Whether_To_Buy = "sxdSecondAptitudeController/queryWhetherToBuy"
    // 获取工具类型数据
    val Second_Hand_Tools_Type = "sxdSecondToolsController/queryToolType"
    // 获取工具状态数据
    val Second_Hand_Tools_Status = "sxdSecondToolsController/queryToolStatus"
    // 获取工具详情
    val Second_Hand_Tools_Details = "sxdSecondToolsController/toolInfoDetail"
    // 菜单按钮
    val home_Parts_Menu = "apiOthers/queryHomeButton"
    // 查询App的订单金额
    val home_Amount_OrderCount = "/BHOrderController/queryAmountAndOrderCount"
    // 修车资讯
    val home_Information_H5 = "https://www.app-portal.example/index.html#/mobile/newslist"
    // 商家排名
    val home_Store_Rank_H5 = "http://www.h5-server.example/sxdWeb/AppH5/storeRank/index.html"
    // 超值订单
    val home_Order_Hot_H5 = "http://www.h5-server.example/sxdWeb/AppH5/middleH5/middleH5.html"
    // 附近商家
    val home_Store_Details_H5 = "http://www.h5-server.example/sxdWeb/AppH5/mapH5/map.html"
    // 入网电工签约
    val Electrician_Sign = "http://www.h5-server.example/sxdWeb/AppH5/electricianSign/index.html"
    // 电工资讯
    val Tram_Information =
        "http://www.h5-server.example/sxdWeb/AppH5/electricianMessage/index.html"
    // 电工资料
    val Electrician_Profile =
        "http://www.h5-server.example/sxdWeb/AppH5/electricianProfile/index.html"
    // 电工会员
    val Electrician_Member =
        "http://www.h5-server.example/sxdWeb/AppH5/electricianMember/index.html"
    // 官网
    val Official_Website = "https://www.app-portal.example"

    /**
     * Absolute H5 pages for platform activity, notice and feedback. These already include scheme
     * and host, so they are used as full addresses rather than joined to a base address.
     */
    val PLATFORM_ACTIVITY = "http://www.h5-server.example/sxdWeb/AppH5/EventsH5/index.html"
    val PLATFORM_NOTICE = "http://www.h5-server.example/sxdWeb/AppH5/announcementH5/index.html"
    val PLATFORM_FEEDBACK = "http://www.h5-server.example/sxdWeb/AppH5/feedbackH5/index.html"
    /**
     * These two menu paths start with '/', while most paths here do not. The string is handed out
     * exactly as written, so adding or removing the slash changes what every caller receives.
     */
    val home_Tools_Menu = "/apiOthers/queryHomeToolsButtonNew"
    val home_Shelves_Menu = "/apiOthers/queryHomeShelvesButtonNew"

    // 查询工具的商家排名
    val store_Rank = "apiOthers/queryMerchantRank"

    // 获取底部的广告
    val home_Information = "newMaintenanceHome/queryMaintainInfoAd"
    val home_Floating_Screen = "newMaintenanceHome/queryGetOutNew\n"
    val home_Notification = "/apiOthers/queryAnnouncementPosterList"
    /**
     * TCL order endpoints: details by id, current orders for a repair shop, finishing an order,
     * and two status-change calls, one of them for on-site operation.
     */
    val TCL_Order_Detail = "tclOrderController/queryOrderDetailsById"//订单详情接口
    val TCL_Order_List = "tclOrderController/queryOrderListByRepairShop"// 当前订单查询
    val TCL_Order_Finished = "tclOrderController/toFinished"
    val TCL_Order_SiteOperation = "tclOrderController/changeOrderStatusSiteOperation"
    val TCL_Order_ChangeOrder = "tclOrderController/changeOrderStatus"

    val home_Advertising_Space = "apiOthers/queryHomeAdvertisingSpace"
    val home_Order_Count = "apiOthers/queryHomeOrderInfoByMobile"
    val register_Maintenance = "apiUsers/repairshopRegisterNew"//注册
    val home_Query_Info_FLag = "apiUsers/queryUpdateFlag"//查询需要完善信息的商家
    /**
     * The path is an update call even though the constant name says query, so callers reach the
     * update endpoint through this name.
     */
    val QUERY_REPAIRSHOP_BY_MOBILE = "apiUsers/updateRepairshopByMobileNew"//按手机号更新商家信息
    val home_StoreQrCode = "BHOrderController/getQRcode" //邀请码
    val income_Details = "BHOrderController/querySxdOrderIncomeDetailsList"//查询订单收入详情
    val withdrawable_Amoun = "BHOrderController/queryWithdrawableAmount"//查询可提现额度
    val withdrawable = "BHOrderController/maintainWithdraw"//提现接口
    val home_Queryfullnameinfo = "BHOrderController/queryFullNameInfo"//查询姓名
    val home_Updatefullnameinfo = "BHOrderController/fullNameOpenIdUpdate"//更新姓名

    /**
     * Service order endpoints for listing, write-off, completion and detail, all under one
     * controller prefix.
     */
    val spray_Paint = "serviceOrderController/querySxdServiceOrder4StoreList"//喷漆订单
    val write_Off_Orders = "serviceOrderController/writeOffOrders"//核销订单
    val finish_Off_Orders = "serviceOrderController/CompletionOrders"//完成订单
    val Spray_Paint_Details = "serviceOrderController/queryOrderDetail"//喷漆详情
    val used_Car_List = "sxdUsedCarController/queryUsedCarInformation"//二手车列表
    /**
     * This is the same controller method as Second_Hand_Tools_Whether_To_Buy, but with a leading
     * slash. The two strings therefore differ and are not equal in string comparisons or as map
     * keys.
     */
    val USED_CAR_QUERYWHETHERTOBUY =
        "/sxdSecondAptitudeController/queryWhetherToBuy"//判断是否可以发布二手车
    val USED_CAR_QUERYEVENTINFORMATION =
        "sxdSecondAptitudeController/queryEventInformation"//查询活动信息
    val USED_CAR_BUY_KEY =
        "/sxdSecondAptitudeController/generateQualificationData"//二手车获取钥匙
    val USED_CAR_OPTIONDATA =
        "/sxdUsedCarController/optionDataQuery"//二手车获取筛选信息
    val USED_CAR_PUBLISH =
        "/sxdUsedCarController/publishUsedCarInformation"//二手车发布
    /**
     * Adds a browsing record for a used-car listing.
     */
    val USED_CAR_ADD_WATHC_RECORD =
        "/sxdUsedCarController/usedInfoAddRecords"//浏览记录
    val USED_CAR_DETAILS =
        "sxdUsedCarController/queryUsedCarInformationDetail"//二手车详情
}
