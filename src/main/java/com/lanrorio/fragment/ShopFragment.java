/*
 * Hosts an embedded shop web page in a fragment and configures the WebView. It sends each link
 * click back into the page or out to native screens, payment apps, the dialer, or a store lookup
 * on the server. initView picks the start address from the user type and calls shop(), which
 * installs the download, progress and navigation handlers and then loads the page through
 * onloadUrl. onloadUrl replays stored cookies only on its first run with a user present, and turns
 * any address containing /store/ into a server query whose result opens that store's home page.
 * The url field is shared by all these paths, overwritten on every intercepted navigation and
 * reset in onDestroy.
 */
package com.lanrorio.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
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
import com.lanrorio.base.BaseFragment;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.service.FloatingLivingService;
import com.lanrorio.service.FloatingVideoService;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.zdw.module.Shop.ShopWebFragment;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseFragment {
    private WebView webView;
    /**
     * Single instance handed out by newInstance; it is created lazily and never cleared here, so
     * later calls get the same fragment with its fields as they were left.
     */
    private  static ShopFragment shopFragment;
    public static Class startClass;
    /**
     * Current page address; it is rewritten by setUrl, start, initView and every intercepted
     * navigation, and reset in onDestroy.
     */
    private String url="http://www.shopsite.example/shopxxb2b2c/";
    private ProgressBar progressBar;
    /**
     * Stays true until onloadUrl first runs with a user present, so stored cookies are synced at
     * most once per instance.
     */
    private boolean isInit=true;
    private String sellerMobile;

    /**
     * Cookie strings read from shared preferences and pushed into the WebView cookie store for the
     * first loaded address.
     */
    private List<String> cookies;
    public ShopFragment(){

    }
    /**
     * Returns the one cached fragment and creates it on the first call; there is no locking, so
     * concurrent first calls could each build one.
     */
    public static ShopFragment newInstance()
    {
            if(shopFragment==null) {
                shopFragment = new ShopFragment();
            }
        return shopFragment;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A user type of "0" gets the driver page instead of the shop root; userVO is inherited
        // and must be non-null here because getType is called on it.
        if("0".equals(userVO.getType())){
            url = "http://www.shopsite.example/shopxxb2b2c/driver";
        }
        webView= view.findViewById(R.id.shop_webview);
        progressBar = findViewById(R.id.progressBar);
        // The WebView must be looked up before shop() configures it and loads the first page.
        shop();
    }
    /**
     * Stores the address and loads it through onloadUrl, so the cookie and /store/ handling apply;
     * start does exactly the same.
     */
    public void setUrl(String url){
        this.url=url;
        onloadUrl(url);
    }
    private void shop()
    {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);//启用js
        settings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        settings.setAppCacheEnabled(true);//开启应用缓存功能
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);//开启 database storage API 功能
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Downloads are handed to whatever app can view the link, whose address arrives as the
        // first argument, instead of being fetched by the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(s));
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shown at the current percent, e.g. 40
                // shows it at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else  {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every intercepted navigation overwrites the shared url field, so the branches
                // below and later onloadUrl callers see this address.
                url=request.getUrl().toString();

                // Navigating back to the shop root, by host name or by IP, tells the host fragment
                // to show the shop. Drivers are switched to the driver page, which matches no
                // branch below and is loaded at the end.
                if(url.equals("http://www.shopsite.example/shopxxb2b2c/")||url.equals("http://203.0.113.10/shopxxb2b2c/")) {
                    if("0".equals(userVO.getType())){
                        url = "http://www.shopsite.example/shopxxb2b2c/driver";
                    }
                    ShopWebFragment.getInstance().showShop();
                }
                // Alipay links are always consumed: opened in the Alipay app when one resolves,
                // otherwise dropped so the WebView never tries to load the scheme.
                if (url.contains("alipays://platformapi")) {
                    boolean hasInstallAlipayClient = checkAliPayInstalled(getContext());
                    if (hasInstallAlipayClient) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent startIntent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                    startActivity(startIntent);
                    return true;
                } else if (url.contains("sellPolicy")) {
                    IntentUtils.startAnchorAdActivity(getActivity());
                    return true;
                } else if (url.contains("preShop")) {
                    IntentUtils.startPreShopActivity(getActivity());
                    return true;
                } else if (url.contains("notSeller")) {
                    IntentUtils.startNotSellerActivity(getActivity());
                    return true;
                } else if (url.contains("live")) {
                    // 直播
                    String url = ShopFragment.this.url;
                    // Without a ? in the address, indexOf gives -1 and the whole address is split.
                    // For ...?mobile=138&type=1 the loop yields mobile 138 and type 1.
                    String params = url.substring(url.indexOf("?") + 1, url.length());
                    String[] split = params.split("&");
                    String mobile = null;
                    String type = null;
                    for (String parm : split) {
                        String[] val = parm.split("=");
                        // A pair with no value, such as a bare "mobile", splits into one element
                        // and is skipped.
                        if (val.length > 1 && "mobile".equals(val[0])) {
                            mobile = val[1];
                        } else if (val.length > 1 && "type".equals(val[0])) {
                            type = val[1];
                        }
                    }
                    // Only when both values are present is the user screen opened; otherwise
                    // control leaves the chain and the address is loaded in the WebView.
                    if (mobile != null && type != null) {
                        IntentUtils.startUserActivity(getActivity(), mobile, type);
                        return true;
                    }
                } else if (url.contains("/store/")) {
                    // The store id is everything after the last "/store/", which is 7 characters
                    // long, e.g. .../store/42 gives 42.
                    int index = url.lastIndexOf("/store/");
                    int length = index + 7;
                    String storeId = url.substring(length);

                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("storeId", storeId);
                    // Looks up the store on the server, parses the JSON reply with Gson and
                    // switches to the main thread before opening the seller's home page; the link
                    // is consumed at once without waiting for the reply.
                    HttpPresenter.getInstance()
                            .postObservable("apiUsers/queryShopByStoreId", parmas)
                            .map(new Function<String, Result1>() {
                                @Override
                                public Result1 apply(String json) throws Exception {
                                    Result1 result = new Gson().fromJson(json, Result1.class);
                                    return result;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverOnce<Result1>() {
                                @Override
                                protected void onResponse(Result1 result) {
                                    Result1.DataBean dataBean = result.getData();
                                    ShopHomePageActivity.start(getActivity(), dataBean.getMobile());
                                }
                            });
                    return true;
                }else if(url.contains("/product/detail")&&(!url.contains("/mobile"))){
                    //需要加手机号参数
                    url=url+"?anchorMobile="+userVO.getMobile()+"&type="+userVO.getType();
                }
                // Any address not consumed above is loaded in this same WebView, and returning
                // true stops the system from handling it as well.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Mixed content is allowed from here on, but the page that raised the certificate
                // error is cancelled and not shown.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }
        });
        onloadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Restores the shop root so the reused instance starts there next time; the driver choice
        // is made again in initView.
        url="http://www.shopsite.example/shopxxb2b2c/";
        super.onDestroy();
    }

    public void start(String url)
    {
        this.url=url;
        onloadUrl(url);
    }
    public void onloadUrl(String url) {
        // Without a logged-in user nothing loads, and the cookie sync is put off until a later
        // call.
        if(userVO==null){
            return;
        }
        if(isInit) {
            // The saved list is read from prefs file "mylist" under key "mylistStr". A parse
            // failure is only logged and leaves cookies as they were.
            String str = getContext().getSharedPreferences("mylist", Context.MODE_MULTI_PROCESS).getString("mylistStr", "");
            if (!TextUtils.isEmpty(str)) {
                try {
                    cookies = StringUtil.String2SceneList(str);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Cookies are bound to the first address loaded, so they apply to that address's host.
            syncCookies(url, cookies);
            isInit = false;
        }
        // Store addresses are never shown in the WebView; the server lookup opens the seller's
        // home page instead, and the reply is handled by DefaultObserverOnce.
        if(url.contains("/store/")){
            int index = url.lastIndexOf("/store/");
            int length = index + 7;
            String storeId = url.substring(length);

            Map<String, String> parmas = new HashMap<>();
            parmas.put("storeId", storeId);
            HttpPresenter.getInstance()
                    .postObservable("apiUsers/queryShopByStoreId", parmas)
                    .map(new Function<String, Result1>() {
                        @Override
                        public Result1 apply(String json) throws Exception {
                            Result1 result = new Gson().fromJson(json, Result1.class);
                            return result;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Result1>() {
                        @Override
                        public void accept(Result1 result1) throws Exception {
                            Result1.DataBean dataBean = result1.getData();
                            ShopHomePageActivity.start(getActivity(), dataBean.getMobile());
                        }
                    })
                    .subscribe(new DefaultObserverOnce());
            return;
        }
        webView.loadUrl(url);
    }


    /**
     * Returns true when some installed activity can handle the Alipay app scheme; this is how the
     * shop decides whether the Alipay app is present.
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * A null list leaves existing cookies untouched, while an empty list removes them all and sets
     * nothing.
     */
    public void syncCookies(String url, List<String> cookies){
        if(cookies==null)
        {
            return;
        }
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Every existing WebView cookie is cleared before the saved ones are set for url.
        cookieManager.removeAllCookie();
        if(cookies.size()>0) {
            cookieManager.getCookie(url);
            cookieManager.setAcceptCookie(true);
            for (int i=0;i<cookies.size();i++)
            {
                cookieManager.setCookie(url, cookies.get(i));
            }

            // Flushes the new cookies so the next page load sends them.
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getContext()!=null) {
            if(!StringUtil.isEmpty("")){
                webView.loadUrl("");
            }
        }
        // Leaving the tab stops both the floating live and floating video services.
        if(!isVisibleToUser){
            FloatingLivingService.stop(getContext());
            FloatingVideoService.stop(getContext());
        }
    }
}
