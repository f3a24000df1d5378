/*
 * Shows a web page in a WebView with a back button, choosing the start address from the launch
 * intent and the stored user. onCreate reads the user and lets initUrl sync saved cookies or jump
 * straight to a shop screen. It then applies settings with initWebView1, and a posted Runnable
 * installs the client from initWebView2 and loads the page. That client sends payment, dial and
 * app-specific links to other activities, resolves store links to a shop screen through a server
 * call, and rewrites other addresses before loading them itself. The user object is read once and
 * shared by the start-address rule and the link client.
 */
package com.lanrorio.zdw.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StatusBarUtil;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class WebActivity extends AppCompatActivity {

    /**
     * Intent extra key under which start stores the page address; onCreate reads it back with the
     * same key.
     */
    private static final String URL = "Url";

    /**
     * Callers launch the page through this method, so the extra keys always match what onCreate
     * reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra("Title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        StatusBarUtil.setLightStatusBar(this, true, false);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        final WebView webView = (WebView) findViewById(R.id.web);
        final String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra("Title");
        // The stored user may be null; initUrl and the link client both treat null as no user and
        // skip their user-based rewrites.
        final UserVO userVO = UserModelDao.queryUserVO();
        // initUrl runs before the WebView loads anything, so cookies it syncs are in place for the
        // first request. For store addresses it may start the shop screen and finish this
        // activity.
        initUrl(url, userVO, webView);
        initWebView1(webView);
        // Even with zero delay, the Runnable runs on a later pass of the main thread's queue,
        // after onCreate returns, so the client and the first load come after the rest of setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initWebView2(webView, userVO);
                String loadUrl = url;
                // A user of type "0" who opens the store root gets the driver page instead; the
                // root with type "0" loads ".../shopxxb2b2c/driver", while any other type loads
                // the root unchanged.
                if (userVO != null && url.equals("http://www.store-host.example/shopxxb2b2c/") && "0".equals(userVO.getType())) {
                    loadUrl = "http://www.store-host.example/shopxxb2b2c/driver";
                }
                webView.loadUrl(loadUrl);
            }
        }, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Works on a local copy of the address, so changes here only decide the cookie sync and the
     * store lookup; onCreate loads by its own rule. Without a user it returns at once, so no
     * cookies are synced and no lookup is made.
     */
    private void initUrl(String url, UserVO userVO, WebView webView) {
        if (userVO == null) return;
        String otherUrl = url;
        if (url.equals("http://www.store-host.example/shopxxb2b2c/")) {
            if ("0".equals(userVO.getType())) {
                //司机画面
                otherUrl = "http://www.store-host.example/shopxxb2b2c/driver";
            }
        }
        Log.d("shopurl", otherUrl);
        // A non-empty saved cookie list replaces the address with the driver page and writes those
        // cookies for it. The store check below then sees the driver page, which holds no
        // "/store/", so no lookup is made. If parsing throws, the exception is printed and the
        // address stays as it was.
        SharedPreferences sp_cookie = getSharedPreferences("mylist", MODE_MULTI_PROCESS);
        String mylistStr = sp_cookie.getString("mylistStr", "");
        if (!TextUtils.isEmpty(mylistStr)) {
            try {
                List<String> mylist = StringUtil.String2SceneList(mylistStr);
                otherUrl = "http://www.store-host.example/shopxxb2b2c/driver";
                syncCookies("http://www.store-host.example/shopxxb2b2c/driver",mylist);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (otherUrl.contains("/store/")) {
            // Adding 7, the length of "/store/", keeps only what follows the last such segment;
            // for ".../store/42" the id is "42", and anything after it, such as a query, is kept
            // too.
            String storeId = otherUrl.substring(otherUrl.lastIndexOf("/store/") + 7);
            HashMap<String, String> postData = new HashMap<>();
            postData.put("storeId", storeId);
            // Posts the id, maps the JSON reply to Result1 with Gson, then on the main thread
            // opens the shop screen for the returned mobile and closes this page.
            // DefaultObserverOnce receives the stream, so error handling is up to that class.
            HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", postData).map(new Function<String, Result1>() {
                @Override
                public Result1 apply(String s) throws Exception {
                    Result1 result = new Gson().fromJson(s, Result1.class);
                    return result;
                }
            }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Result1>() {
                @Override
                public void accept(Result1 result) throws Exception {
                    Result1.DataBean data = result.getData();
                    ShopHomePageActivity.start(WebActivity.this, data.getMobile());
                    finish();
                }
            }).subscribe(new DefaultObserverOnce());
        }
    }

    /**
     * Clears every cookie before writing, so after a call only the given list is set, under the
     * given address. A null list returns before clearing; an empty list clears everything and sets
     * nothing.
     */
    public void syncCookies(String url, List<String> mylist) {
        //我们做cookie同步前，先清除一遍cookie
        if (mylist == null) {
            return;
        }
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        if (mylist.size() > 0) {
            cookieManager.getCookie(url);
            cookieManager.setAcceptCookie(true);
            for (int i = 0; i < mylist.size(); i++) {
                cookieManager.setCookie(url, mylist.get(i));
            }
            // Flushes the cookies through the CookieSyncManager instance created above.
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Applied before the posted load. LOAD_NO_CACHE makes each page come from the network rather
     * than the HTTP cache.
     */
    private void initWebView1(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); // 设置可以自动加载图片
        webSettings.setDatabaseEnabled(true);// 使用数据库
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            //调启系统的Android浏览器下载文件
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Hands the download address to an app that handles browsable view intents.
                Intent intentd = new Intent(Intent.ACTION_VIEW);
                intentd.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri cotentUrl = Uri.parse(url);
                intentd.setData(cotentUrl);
                startActivity(intentd);
            }
        });
    }

    private void initWebView2(final WebView webView, final UserVO userVO) {
        webView.setWebViewClient(new WebViewClient() {
            // Called for navigations inside the page; returning true stops WebView from loading
            // the address itself. Branches are tested in order, so an address matching several
            // tokens takes the first match; a "tel:" link never reaches the "/store/" check. This
            // overload takes a WebResourceRequest, which WebView calls from API 24 on.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.d("shopurl", url);

                if (url.contains("alipays://platformapi")) {
                    // If no Alipay app is installed, the link is still consumed and nothing opens.
                    boolean w = checkAliPayInstalled();
                    if (w) { //判断手机是否安装支付宝
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent); //跳转支付宝支付
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        WebActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            request.getUrl());
                    startActivity(intent);
                    return true;
                } else if (url.contains("sellPolicy")) {
                    IntentUtils.startAnchorAdActivity(WebActivity.this);
                    return true;
                } else if (url.contains("preShop")) {
                    IntentUtils.startPreShopActivity(WebActivity.this);
                    return true;
                } else if (url.contains("notSeller")) {
                    IntentUtils.startNotSellerActivity(WebActivity.this);
                    return true;
                } else if (url.contains("live")) {
                    // Takes everything after the first "?", or the whole address if there is none,
                    // since indexOf then gives -1, and splits it into name=value pairs. For
                    // "...live?mobile=138&type=2" this gives mobile "138" and type "2"; a pair
                    // with no value is skipped.
                    String param = url.substring(url.indexOf("?") + 1, url.length());
                    String[] params = param.split("&");
                    String mobile = null;
                    String type = null;
                    for (String p : params) {
                        String[] split = p.split("=");
                        if (split.length > 1 && "mobile".equals(split[0])) {
                            mobile = split[1];
                        } else if (split.length > 1 && "type".equals(split[0])) {
                            type = split[1];
                        }
                    }
                    if (mobile != null && type != null) {
                        IntentUtils.startUserActivity(WebActivity.this, mobile, type);
                        return true;
                    }
                    // a page whose address merely holds these letters loads as any other
                    return false;
                } else if (url.contains("/store/")) {
                    // Same id extraction and lookup as initUrl, but the reply goes to an
                    // ObserverOnce whose onResponse opens the shop screen. The link is consumed at
                    // once, before the reply arrives.
                    String storeId = url.substring(url.lastIndexOf("/store/") + 7);
                    HashMap<String, String> postData = new HashMap<>();
                    postData.put("storeId", storeId);
                    HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", postData).map(new Function<String, Result1>() {
                        @Override
                        public Result1 apply(String s) throws Exception {
                            Result1 result = new Gson().fromJson(s, Result1.class);
                            return result;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result1>() {
                        @Override
                        protected void onResponse(Result1 result1) {
                            Result1.DataBean data = result1.getData();
                            ShopHomePageActivity.start(WebActivity.this, data.getMobile());
                            finish();
                        }
                    });
                    return true;
                } else {
                    // This view loads remaining addresses after two rewrites. The store root
                    // becomes the driver page for type "0" users, and product detail pages outside
                    // "/mobile" get the user's mobile appended as anchorMobile.
                    if (url.equals("http://www.store-host.example/shopxxb2b2c/")) {
                        if (userVO != null && "0".equals(userVO.getType())) {
                            //司机画面
                            url = "http://www.store-host.example/shopxxb2b2c/driver";
                        }
                    }
                    if (userVO != null && url.contains("/product/detail") && !url.contains("/mobile")) {
                        url = url + "?anchorMobile=" + userVO.getMobile();
                    }
                    view.loadUrl(url);
                    return true;
                }
            }

            //https单独适配
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //API21 以上
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                // Cancelling refuses the page with the certificate error, so it does not load. The
                // mixed content mode set above only affects later loads that mix http and https
                // content.
                handler.cancel();
            }

            //页面加载完成后调用
            @Override
            public void onPageFinished(WebView view, String url) {
                // Sets the hardware layer again after each page finishes, the same layer type
                // initWebView1 applies.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 判断是否安装支付宝
     */
    private boolean checkAliPayInstalled() {
        // Asks the package manager whether any activity resolves a view intent for the Alipay
        // scheme; the result is true if at least one does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        boolean flag = componentName != null;
        return flag;
    }
}
