/*
 * Static launchers, one per screen, that build an Intent or call the target screen's own start
 * method. Most are synchronous, but startHomePageActivity first fetches a model and opens the
 * screen when it arrives. Android requires FLAG_ACTIVITY_NEW_TASK when starting from a
 * non-Activity Context, and these intents don't set it, so callers should pass an Activity.
 */
package com.lanrorio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrorio.activity.AppStartActivity;
import com.lanrorio.activity.EditProfileActivity;
import com.lanrorio.activity.HzgyActivity;
import com.lanrorio.activity.LiveUserCenterAuthentActivity;
import com.lanrorio.activity.OrderBisnessReplyActivity;
import com.lanrorio.activity.OrderCommentActivity;
import com.lanrorio.activity.OrderReplyWaitActivity;
import com.lanrorio.activity.VideoFullScreenPlayingActivity;
import com.lanrorio.activity.VideoPagerPlayingActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.sucore.activity.NewEditRepairStationInfoActivity;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.TribuneVO;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.editInfo.EditShopInfoActivity;
import com.lanrorio.zdw.module.homePage.DriverHomePageActivity;
import com.lanrorio.zdw.module.homePage.HomePageActivity;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.presenter.LivePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens.
 */
public class IntentUtils {
    /**
     * The start screen, which logs the stored user in again.
     */
    public static void startAppStartActivity(Context context) {
        context.startActivity(new Intent(context, AppStartActivity.class));
    }

    /**
     * The profile editor of the signed-in user: driver, repair station or parts shop.
     */
    public static void startEditActivity(Context context) {
        // The type comes from the stored user; any value other than "0", "1" or "3" opens nothing.
        String type = UserModelDao.queryUserVO().getType();
        if ("0".equals(type)) {
            EditProfileActivity.start(context);
        } else if ("1".equals(type)) {
            // That screen's start lives in a Kotlin companion object, hence the Companion hop.
            NewEditRepairStationInfoActivity.Companion.start(context);
        } else if ("3".equals(type)) {
            EditShopInfoActivity.start(context);
        }
    }

    public static void startWebviewActivity(Context context, String url) {
        // Passes a null title through to WebBagActivity as is.
        startWebviewActivity(context, url, null);
    }

    public static void startWebviewActivity(Context context, String url, String title) {
        WebBagActivity.start(context, url, title);
    }

    public static void startNewWebviewActivity(Context context, String url, String title) {
        WebBagActivity.start(context, url, title);
    }

    /**
     * The public page of a user: "0" driver, "1" repair station, "3" parts shop.
     */
    public static void startUserActivity(Context context, String mobile, String type) {
        if ("0".equals(type)) {
            DriverHomePageActivity.start(context, mobile);
        } else if ("1".equals(type)) {
            RepairHomePageActivity.start(context, mobile);
        } else if ("3".equals(type)) {
            ShopHomePageActivity.start(context, mobile);
        } else {
            // Any other type, including null, falls back to the generic home page for the mobile
            // number.
            HomePageActivity.start(context, mobile);
        }
    }

    public static void startUserIndexActivity(Context context, OrderReplyVO vo) {
        // Opens the reply author's page through the same type mapping.
        startUserActivity(context, vo.getMobile(), vo.getType());
    }

    /**
     * The page of the live user with this id.
     */
    public static void startHomePageActivity(Context context, String userId) {
        // Asynchronous: the screen opens only when onNext delivers a model, and observeOn moves
        // that call to the main thread.
        LivePresenter.generateHomePageStartModelWithId(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HomePageStartModel>() {
                    @Override
                    public void onNext(HomePageStartModel model) {
                        HomePageActivity.start(context, model);
                    }
                });
    }

    public static void startVideoFullScreenPlayingActivity(Context context, String videoUrl) {
        context.startActivity(new Intent(context, VideoFullScreenPlayingActivity.class).putExtra("videoUrl", videoUrl));
    }

    /**
     * Plays the list from the tapped post on.
     */
    public static void startVideoPagerPlayingActivity(Context context, TribuneVO item, List<TribuneVO> list) {
        // indexOf relies on TribuneVO.equals, and an item not in the list gives -1, which is
        // raised to 0 so the whole list is used. For example, an item at index 2 of 5 sends items
        // 2 to 4. The sublist is copied because it is only a view.
        ArrayList<TribuneVO> videos = new ArrayList<>(list.subList(Math.max(list.indexOf(item), 0), list.size()));
        // The ArrayList goes in as a Serializable extra, so every TribuneVO in it is serialised
        // along with it.
        context.startActivity(new Intent(context, VideoPagerPlayingActivity.class).putExtra("tribuneVOList", videos));
    }

    /**
     * @param operation "1" when businesses have already been chosen, else "0"
     */
    public static void startOrderReplyWaitActivity(Context context, String orderId, String operation) {
        // operation travels as a string, not a boolean.
        context.startActivity(new Intent(context, OrderReplyWaitActivity.class)
                .putExtra("orderid", orderId).putExtra("operation", operation));
    }

    /**
     * The driver's wait for replies to the order just sent; the screen reads the rest from the
     * order itself.
     */
    public static void startWaitBusinessActivity(Activity activity, String orderId, String longitude,
                                                 String latitude, String type, boolean newOrder) {
        // Always sends operation "0", that is, no businesses chosen yet.
        startOrderReplyWaitActivity(activity, orderId, "0");
    }

    public static void startOrderBisnessReplyActivity(Context context, String orderId) {
        // Defaults to nothing chosen yet.
        startOrderBisnessReplyActivity(context, orderId, false);
    }

    /**
     * @param selected the driver has already chosen among the replies
     */
    public static void startOrderBisnessReplyActivity(Context context, String orderId, boolean selected) {
        context.startActivity(new Intent(context, OrderBisnessReplyActivity.class)
                .putExtra("orderid", orderId).putExtra("selected", selected));
    }

    public static void startOrderCommentActivity(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderCommentActivity.class).putExtra("orderid", orderId));
    }

    /**
     * The mall's "not a seller yet" page: seller authentication.
     */
    public static void startNotSellerActivity(Context context) {
        context.startActivity(new Intent(context, LiveUserCenterAuthentActivity.class));
    }

    /**
     * The mall's "open a shop" page: seller authentication.
     */
    public static void startPreShopActivity(Context context) {
        context.startActivity(new Intent(context, LiveUserCenterAuthentActivity.class));
    }

    /**
     * The mall's sales policy page.
     */
    public static void startAnchorAdActivity(Context context) {
        context.startActivity(new Intent(context, HzgyActivity.class));
    }

    /**
     * The parts-supply list (model Peihuo, adapter PeiHuoAdapter).
     */
    public static void startPeihuoActivity(Activity activity) {
        // The target is named by string, so a renamed or undeclared activity is not caught at
        // compile time and makes startActivity throw ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, "com.lanrorio.activity.PeihuoActivity"));
    }
}
