/*
 * Hosts a shop web page in a WebView and routes certain in-page links to native screens, payment
 * apps or the dialer. initView runs shop(), which configures the WebView, installs its clients and
 * loads the current url, then setUrl loads the URL passed in the "data" extra. Every load goes
 * through onloadUrl, which copies cookies saved in shared preferences into the CookieManager once,
 * then either loads the page or, for "/store/" URLs, queries the server and opens
 * ShopHomePageActivity. The url field is shared state: link handling, the setters and onDestroy
 * all overwrite it.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.ComponentName;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class ShopWebActivity extends BaseActivity {

    private WebView webView;
    /**
     * Single cached instance handed out by newInstance, created on its first call and reused
     * afterwards.
     */
    private static ShopWebActivity shopFragment;
    private ProgressBar progressBar;

    /**
     * Cookie strings restored from the "mylistStr" preference; stays null when nothing is stored
     * or parsing fails, and syncCookies then does nothing.
     */
    private List<String> cookies;
    /**
     * True until the first onloadUrl call that gets past the userVO check, so cookies are synced
     * only once per instance.
     */
    private boolean isInit = true;
    private String url="http://www.shop-server.example/shopxxb2b2c/";

    public static ShopWebActivity newInstance() {

        if (shopFragment == null) {
            shopFragment = new ShopWebActivity();
        }
        return shopFragment;
    }

    public static void start(Context context,String url) {
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtra("data", url);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // When userVO's type is "0" the starting page switches to the "driver" path, before shop()
        // loads it.
        if ("0".equals(userVO.getType()))
        {
            url = "http://www.shop-server.example/shopxxb2b2c/driver";
        }
        webView = (WebView) findViewById(R.id.shop_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // shop() must run before setUrl because it installs the WebViewClient and performs the
        // first load; setUrl then loads the extra's URL as a second navigation.
        shop();
        setUrl(getIntent().getStringExtra("data"));
    }

    public void setUrl(String url) {
        Log.d("shopurl", url);
        this.url = url;
        onloadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    private void shop() {

        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes each page come from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);     //设置webview不适用缓存
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Downloads are not handled in the WebView; the URL is handed to whatever app answers a
        // browsable VIEW intent.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the page has finished, so the bar is hidden; any lower value shows it
                // with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // On API 21 and above the clicked URL replaces the url field, so all the checks
                // below and the final loadUrl use it.
                if (Build.VERSION.SDK_INT >= 21) url = request.getUrl().toString();
                Log.d("shopurl", url);
                // For the shop root URL, type "0" users are sent back to the main screen and into
                // ShopAndroidActivity and the link is consumed; other types fall through, ending
                // in the later root check that opens ShopRepairActivity.
                if(url.equals("http://www.shop-server.example/shopxxb2b2c/")||url.equals("http://203.0.113.10/shopxxb2b2c/")){
                    if ("0".equals(userVO.getType()))
                    {
                        AppManager.getAppManager().finishActivityToMain();
                        ShopAndroidActivity.start(ShopWebActivity.this);
                    }
                    ShopWebFragment.getInstance().showShop();
                    if ("0".equals(userVO.getType())) return true;
                }
                // Alipay links open the Alipay app only if one resolves; the link is consumed
                // either way so the WebView never tries to load the scheme.
                if(url.contains("alipays://platformapi")) {
                    if (checkAliPayInstalled(ShopWebActivity.this)) {
                        Intent intent = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        }
                        startActivity(intent);
                    }
                    return true;

                }else if(url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // A missing WeChat handler throws ActivityNotFoundException, which is only
                    // logged; the link is still consumed.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return  true;
                }
                else if(url.startsWith("tel:")){
                    // Opens the dialer prefilled with the number rather than placing a call.
                    startActivity(new Intent(Intent.ACTION_DIAL, request.getUrl()));
                    return true;
                }else if(url.contains("sellPolicy")){
                    IntentUtils.startAnchorAdActivity(ShopWebActivity.this);
                    return true;
                }else if(url.contains("preShop")){
                    IntentUtils.startPreShopActivity(ShopWebActivity.this);
                    return true;
                }else if(url.contains("notSeller")){
                    IntentUtils.startNotSellerActivity(ShopWebActivity.this);
                    return true;
                }else if(url.contains("live")){

                    // Takes everything after the first "?", e.g. "...?mobile=123&type=1" gives
                    // mobile "123" and type "1"; without a "?" indexOf is -1 and the whole URL is
                    // scanned. If either value is missing the URL falls through to the normal
                    // load.
                    String targetStr = url.substring(url.indexOf("?") + 1, url.length());
                    String[] par = targetStr.split("&");
                    String mobile = null;
                    String type = null;
                    for (String par1 : par) {
                        String[] p = par1.split("=");
                        if(p.length>1&&"mobile".equals(p[0])) mobile = p[1];
                        else if(p.length>1&&"type".equals(p[0])) type = p[1];
                    }
                    if(mobile!=null&&type!=null) {
                        IntentUtils.startUserActivity(ShopWebActivity.this,mobile,type);
                        return true;
                    }
                }else if(url.contains("/store/null")){
                    AppManager.getAppManager().finishActivityToMain();
                    return true;
                }else if(url.contains("/store/")) {
                    // The store id is the text after the last "/store/", e.g. ".../store/42" gives
                    // "42".
                    int s = url.lastIndexOf("/store/") + "/store/".length();
                    String storeId = url.substring(s);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("storeId", storeId);
                    HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", params)
                            .map(new Function<String, Result1>() {
                                @Override
                                public Result1 apply(String s) throws Exception {
                                    return new Gson().fromJson(s, Result1.class);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverOnce<Result1>() {
                                @Override
                                protected void onResponse(Result1 bean) {
                                    Result1.DataBean result = bean.getData();
                                    ShopHomePageActivity.start(ShopWebActivity.this,result.getMobile());
                                    finish();
                                }
                            });
                    return true;
                }else if(url.equals("http://www.shop-server.example/shopxxb2b2c/")){
                    if ("0".equals(userVO.getType()))
                    {
                        ShopAndroidActivity.start(ShopWebActivity.this);
                    }else {

                        ShopRepairActivity.start(ShopWebActivity.this);
                    }
                    finish();
                    return  true;
                }
                else if (url.contains("/product/detail")&&!url.contains("/mobile")) {
                    url = url + "?anchorMobile="+userVO.getMobile() + "&type=" + userVO.getType() ;
                }
                // Every link not consumed above is loaded by hand and true is returned, so the
                // WebView never performs the navigation itself.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any SSL error aborts the load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Re-applies the hardware layer set in shop() after each page finishes.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }
        });
        Log.d("shopurl", url);
        onloadUrl(url);
    }
    @Override
    public void onDestroy() {
        // Resets the url field to the shop root when the activity is destroyed.
        url="http://www.shop-server.example/shopxxb2b2c/";
        super.onDestroy();
    }
    public void start(String url) {
        Log.d("shopurl", url);
        this.url = url;
        onloadUrl(url);
    }
    /**
     * Loads a URL through the same store/page split as initView; skipped entirely while userVO is
     * null.
     */
    public void onloadUrl(String url) {

        if (userVO == null) return;
        Log.d("shopurl1", url);
        if (isInit) {
            // Cookies saved as one serialized list string are parsed back with StringUtil; on a
            // parse error the list keeps its previous value.
            SharedPreferences sharedPreferences = getSharedPreferences("mylist", Context.MODE_MULTI_PROCESS);
            String mSceneListString = sharedPreferences.getString("mylistStr", "");
            if (!TextUtils.isEmpty(mSceneListString)) {
                try {
                    cookies = StringUtil.String2SceneList(mSceneListString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cookies are attached to the first URL loaded, which from initView is the one shop()
            // loads.
            syncCookies(url, cookies);
            isInit = false;
        }
        // Unlike the link handler, this path opens the store home page without finishing this
        // activity, and it loads nothing into the WebView.
        if(url.contains("/store/")) {
            int s = url.lastIndexOf("/store/") + "/store/".length();
            String storeId = url.substring(s);
            HashMap<String, String> params = new HashMap<>();
            params.put("storeId", storeId);
            HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", params)
                    .map(new Function<String, Result1>() {
                        @Override
                        public Result1 apply(String s) throws Exception {
                            return new Gson().fromJson(s, Result1.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Result1>() {
                        @Override
                        public void accept(Result1 result) throws Exception {
                            Result1.DataBean bean = result.getData();
                            ShopHomePageActivity.start(ShopWebActivity.this,bean.getMobile());
                        }
                    })
                    .subscribe(new DefaultObserverOnce());
        }else webView.loadUrl(url);
    }

    /**
     * True when some activity can handle an alipays VIEW intent, which is used as the test that
     * Alipay is installed.
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public void syncCookies(String url, List<String> cookies) {
        if (cookies == null) return;
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // All existing cookies are cleared first, so an empty list leaves the WebView with none.
        cookieManager.removeAllCookie();
        if (cookies.size() > 0) {
            cookieManager.getCookie(url);
            cookieManager.setAcceptCookie(true);
            for (int i = 0; i < cookies.size(); i++) {

                // Each stored cookie string is set against the same URL, then sync flushes them.
                cookieManager.setCookie(url, cookies.get(i));
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first and only closes the activity when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   //表示按返回键

            webView.goBack();   //后退

            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
