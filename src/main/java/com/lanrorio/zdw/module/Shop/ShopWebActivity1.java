/*
 * Hosts a shop web page in a WebView and turns some of its navigations into native actions.
 * initView picks the default address, configures the WebView in shop() and then loads the address
 * from the intent. setUrl, start and shop() all load through onloadUrl, which restores saved
 * cookies on its first pass and sends store addresses to a network lookup instead of the WebView.
 * The navigation handler shares the url field with these loaders. It checks each request against a
 * fixed order of rules (root address, payment and dial links, keyword screens, user and store
 * links, product pages) and loads whatever is left itself. Downloads are opened by an external
 * viewer, and page progress drives the progress bar.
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

public class ShopWebActivity1 extends BaseActivity {

    /**
     * Single static instance handed out by newInstance, created on the first call and returned on
     * each later call.
     */
    private static ShopWebActivity1 shopFragment;

    public static ShopWebActivity1 newInstance() {
        if (shopFragment == null) shopFragment = new ShopWebActivity1();
        return shopFragment;
    }

    /**
     * Opens this activity with the page address in the "data" extra, which initView reads and
     * loads.
     */
    public static void start(Context context, String data) {
        Intent starter = new Intent(context, ShopWebActivity1.class);
        starter.putExtra("data", data);
        context.startActivity(starter);

    }

    /**
     * Cookie strings restored from shared preferences on the first load; stays null when nothing
     * is stored or parsing fails.
     */
    private List<String> cookies;
    private ProgressBar progressBar;
    /**
     * True until onloadUrl first gets past its userVO check, so the cookie restore happens at most
     * once per instance.
     */
    private boolean isInit = true;
    private WebView webView;
    /**
     * Current page address, shared by the loaders and the navigation handler, which overwrites it
     * with each intercepted request's address.
     */
    private String url = "http://www.shop-server.example/shopxxb2b2c/";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        // Users whose type is "0" get a different default address before anything loads.
        if("0".equals(userVO.getType())) {
            url = "http://www.shop-server.example/shopxxb2b2c/driver";
        }
        webView = (WebView) findViewById(R.id.shop_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // shop() already loads the default address, so two loads happen here: first the default,
        // which is also the address the cookies are synced against, then the intent's address.
        shop();
        setUrl(getIntent().getStringExtra("data"));
    }

    public void setUrl(String url) {
        Log.d("shopurl",url);
        this.url = url;
        onloadUrl(url);
    }

    private void shop() {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // Downloads are handed over to an external browser
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 100 and is shown with the current value
                // otherwise.
                if (newProgress == 100) {
                    ShopWebActivity1.this.progressBar.setVisibility(View.GONE);
                } else {
                    ShopWebActivity1.this.progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Copies the requested address into the shared field; every branch below tests and
                // loads that field.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                Log.d("shopurl",url);
                // Root shop address, in either host form. Type "0" users are sent back to the main
                // screen and into ShopAndroidActivity, and the navigation stops here. Other users
                // still get showShop called and then fall through to the later checks, where the
                // exact root match closes this activity.
                if(url.equals("http://www.shop-server.example/shopxxb2b2c/") || url.equals("http://203.0.113.10/shopxxb2b2c/"))
                {
                    if("0".equals(userVO.getType())) {
                        AppManager.getAppManager().finishActivityToMain();
                        ShopAndroidActivity.start(ShopWebActivity1.this);
                    }
                    ShopWebFragment.getInstance().showShop();
                    if("0".equals(userVO.getType()))
                        return true;
                }
                // Payment-app links are always consumed: the app opens only when something
                // resolves the scheme, and otherwise nothing happens.
                if(url.contains("alipays://platformapi") ) {
                    if (checkAliPayInstalled(ShopWebActivity1.this)) {
                        Intent intent = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        }
                        startActivity(intent);
                    }
                    return true;
                }
                // If no app handles the link, the exception is caught and logged, and the
                // navigation is still consumed.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                    startActivity(intent);
                    return true;
                }
                // These three keyword checks open native screens instead of the page; an address
                // matches if it contains the keyword anywhere.
                if(url.contains("sellPolicy"))
                {
                    IntentUtils.startAnchorAdActivity(ShopWebActivity1.this);
                    return true;
                }
                if(url.contains("preShop"))
                {
                    IntentUtils.startPreShopActivity(ShopWebActivity1.this);
                    return true;
                }
                if(url.contains("notSeller"))
                {
                    IntentUtils.startNotSellerActivity(ShopWebActivity1.this);
                    return true;
                }
                // Splits the query into key=value pairs; "...live?mobile=123&type=1" yields mobile
                // "123" and type "1". Pairs without "=" and other keys are ignored, and if either
                // value is missing the address falls through to the checks below.
                if(url.contains("live"))
                {
                    String params = url.substring(url.indexOf("?")+1,url.length());
                    String[] param = params.split("&");
                    String mobile = null;
                    String type = null;
                    for(String temp:param)
                    {
                        String[] params1 = temp.split("=");
                        if(params1.length>1&&"mobile".equals(params1[0]))
                        {
                           mobile = params1[1];
                        }else if(params1.length>1&&"type".equals(params1[0]))
                        {
                            type = params1[1];
                        }
                    }
                    if(mobile!=null&&type!=null)
                    {
                        IntentUtils.startUserActivity(ShopWebActivity1.this,mobile,type);
                        return true;
                    }
                }
                // Checked before the general store match, so a "null" id returns to the main
                // screen without a lookup.
                if(url.contains("/store/null"))
                {
                    AppManager.getAppManager().finishActivityToMain();
                    return true;
                }
                if(url.contains("/store/"))
                {
                    // The offset 7 is the length of "/store/", so ".../store/42" gives storeId
                    // "42"; everything after it, including any query, becomes the id.
                    int index = url.lastIndexOf("/store/")+7;
                    String storeId = url.substring(index);
                    HashMap<String,String> map = new HashMap<String,String>();
                    map.put("storeId",storeId);
                    // The lookup runs asynchronously and the navigation returns true at once. Only
                    // when the response arrives is the store home page opened with the returned
                    // mobile value and this activity closed.
                    HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId",map)
                            .map(new Function<String, Result1>() {
                                @Override
                                public Result1 apply(String s) throws Exception {
                                    return new Gson().fromJson(s,Result1.class);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverOnce<Result1>() {
                        @Override
                        protected void onResponse(Result1 result1) {
                            Result1.DataBean data = result1.getData();
                            ShopHomePageActivity.start(ShopWebActivity1.this,data.getMobile());
                            ShopWebActivity1.this.finish();
                        }
                    });
                    return true;
                }
                // Reached for the root address only by users whose type is not "0", since type "0"
                // users returned earlier; this activity is closed.
                if(url.equals("http://www.shop-server.example/shopxxb2b2c/"))
                {
                    if("0".equals(userVO.getType())) {
                        ShopAndroidActivity.start(ShopWebActivity1.this);
                    }
                    else {
                        finish();
                    }
                    finish();
                    return true;
                }
                // Product pages outside the mobile path get the user's mobile and type appended,
                // e.g. ".../product/detail/5" becomes
                // ".../product/detail/5?anchorMobile=<mobile>&type=<type>".
                if(url.contains("/product/detail")&&!url.contains("/mobile"))
                {
                    url = url+"?anchorMobile="+userVO.getMobile()+"&type="+userVO.getType();
                }
                // Every address not consumed above is loaded here and true is returned, so the
                // WebView never navigates on its own.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }
        });
        Log.d("shopurl",url);
        onloadUrl(url);

    }

    @Override
    public void onDestroy() {
        // Resets the shared address to the default on teardown.
        url = "http://www.shop-server.example/shopxxb2b2c/";
        super.onDestroy();
    }

    /**
     * Behaves like setUrl: it stores the address and loads it.
     */
    public void start(String url)
    {
        Log.d("shopurl",url);
        this.url = url;
        onloadUrl(url);
    }

    public void onloadUrl(final String url)
    {
        // When userVO is null nothing loads and isInit stays true, so the cookie restore is tried
        // again on the next call.
        if(userVO==null)
            return;
        Log.d("shopurl1",url);
        if (isInit) {
            SharedPreferences mylist = getSharedPreferences("mylist", Context.MODE_MULTI_PROCESS);
            String cookie = mylist.getString("mylistStr", "");
            if (!TextUtils.isEmpty(cookie)) {
                try {
                    // If parsing throws, cookies keeps its previous value, which is null on the
                    // first run, and syncCookies then does nothing.
                    cookies = StringUtil.String2SceneList(cookie);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            syncCookies(url, cookies);
            // Cleared even when no cookies were found, so later loads never re-read preferences.
            isInit = false;
        }
        // Store addresses use the same lookup as the navigation handler. This path opens the store
        // home page without closing this activity and loads nothing in the WebView.
        if(url.contains("/store/"))
        {
            int index = url.lastIndexOf("/store/")+7;
            String storeId = url.substring(index);
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("storeId",storeId);
            HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId",map)
                    .map(new Function<String, Result1>() {
                        @Override
                        public Result1 apply(String s) throws Exception {
                            return new Gson().fromJson(s,Result1.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Result1>() {
                        @Override
                        public void accept(Result1 result1) throws Exception {
                            Result1.DataBean data = result1.getData();
                            ShopHomePageActivity.start(ShopWebActivity1.this,data.getMobile());
                        }
                    }).subscribe(new DefaultObserverOnce());
        }
        else {
            webView.loadUrl(url);

        }
    }

    /**
     * Returns true when some installed activity resolves a view intent for the payment scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean flag = componentName != null;
        return flag;
    }

    /**
     * A null list changes nothing. Otherwise all existing cookies are removed first, so an empty
     * list leaves the cookie store empty. Each stored string is then set against the given address
     * and synced.
     */
    public void syncCookies(String url, List<String> cookie) {
        if (cookie == null)
            return;
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        if (cookie.size() > 0) {
            cookieManager.getCookie(url);
            cookieManager.setAcceptCookie(true);
            for (int i = 0; i < cookie.size(); i++) {
                cookieManager.setCookie(url, cookie.get(i));
            }
            CookieSyncManager.getInstance().sync();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; the activity handles it only when there is no
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
