/*
 * Shows a web page in a WebView and routes the links it opens to native screens, payment apps, the
 * dialer or a shop lookup. initView reads the Url extra and passes it through initUrl, which may
 * sync saved cookies or start a store lookup. It then applies base settings and a file-chooser
 * client in initWebView1, and posts a runnable that installs the link-routing client from
 * initWebView2 and loads the page. The chooser client keeps the page's pending upload callback in
 * mUploadMessage or uploadMessage, and onActivityResult answers and clears it when the picker,
 * gallery or camera returns. On API 21 and later onShowFileChooser uses REQUEST_SELECT_FILE or
 * VIDEO_REQUEST; older devices go through the openFileChooser overloads and
 * FILECHOOSER_RESULTCODE.
 */
package com.lanrorio.zdw.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class WebBagActivity extends BaseActivity {
    /**
     * Setup runs in a fixed order. initUrl may sync cookies or start a store lookup before any
     * page loads. initWebView1 must run before the posted runnable, because initWebView2 replaces
     * the WebViewClient it sets.
     */
    public void initView() {
        webView = (WebView) findViewById(com.lanrorio.R.id.web);
        final TextView title = (TextView) findViewById(com.lanrorio.R.id.tv_title);
        final String url = RetrofitClient.pageUrl(getIntent().getStringExtra(URL));
        final UserVO userVO = UserModelDao.queryUserVO();
        initUrl(url, userVO, webView);
        initWebView1(webView);
        // Even with a delay of 0, postDelayed queues the runnable on the main looper, so the
        // link-routing client and the first loadUrl run only after initView and the current
        // message have returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initWebView2(webView, userVO);
                String loadUrl = url;
                // Only an exact match counts: a user of type "0" opening the bare shop root gets
                // the driver page, while a root with any extra path or query is loaded unchanged.
                if (userVO != null && url.equals("http://www.mall-host.example/shopxxb2b2c/") && "0".equals(userVO.getType())) {
                    loadUrl = "http://www.mall-host.example/shopxxb2b2c/driver";
                }
                webView.loadUrl(loadUrl);
            }
        }, 0);
        findViewById(com.lanrorio.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the local copy of url is rewritten here; initView applies the same driver rewrite to
     * the address it loads (otherwise the extra, a fixed IP address at the lanrorio.server
     * setting). With no stored user the method returns early: no cookie sync and no store redirect.
     */
    private void initUrl(String url, UserVO userVO, WebView webView) {
        if (userVO == null) {
            return;
        }
        if (url.equals("http://www.mall-host.example/shopxxb2b2c/") && "0".equals(userVO.getType())) {
            url = "http://www.mall-host.example/shopxxb2b2c/driver";
        }
        Log.d("shopurl", url);
        //从共享参数中取得字符串还原成list列表
        //第二个参数代表操作模式为私有.只有自身的程式才可以对其进行读取.
        SharedPreferences sp = getSharedPreferences("mylist", MODE_PRIVATE | MODE_MULTI_PROCESS);
        // The stored string is only checked for emptiness and then parsed; its entries become
        // cookies for the driver address.
        String mylist = sp.getString("mylistStr", "");
        String storeUrl = url;
        if (!TextUtils.isEmpty(mylist)) {
            try {
                // storeUrl is replaced only after String2SceneList succeeds. If parsing throws,
                // the original url is kept and may still trigger the store lookup below; a
                // successful parse rules that lookup out.
                List<String> list = StringUtil.String2SceneList(mylist);
                //cookie同步到司机端地址，此后不再按店铺地址跳转
                storeUrl = "http://www.mall-host.example/shopxxb2b2c/driver";
                syncCookies(storeUrl, list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (storeUrl.contains("/store/")) {
            // Everything after the last "/store/" is taken as the id, query included: for
            // ".../store/42" the 7-character marker is skipped and storeId is "42".
            String storeId = storeUrl.substring(storeUrl.lastIndexOf("/store/") + 7);
            HashMap<String, String> map = new HashMap<>();
            map.put("storeId", storeId);
            // The response string is parsed into Result1 and handed to the main thread, where the
            // data's mobile opens ShopHomePageActivity and this activity finishes.
            HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", map)
                    .map(new Function<String, Result1>() {
                        @Override
                        public Result1 apply(String s) throws Exception {
                            return new Gson().fromJson(s, Result1.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Result1>() {
                        @Override
                        public void accept(Result1 models) throws Exception {
                            Result1.DataBean dataBean = models.getData();
                            ShopHomePageActivity.start(WebBagActivity.this, dataBean.getMobile());
                            WebBagActivity.this.finish();
                        }
                    })
                    .subscribe(new DefaultObserverOnce());
        }
    }

    /**
     * Replaces every cookie WebView holds, not just those for url, with the given "key=value"
     * strings. A null list leaves cookies untouched; an empty list clears them and skips the sync.
     * createInstance has to run first, because CookieSyncManager.getInstance throws if no instance
     * exists.
     */
    public void syncCookies(String url, List<String> cookies) {
        if (cookies == null)
            return;
        CookieSyncManager.createInstance(WebBagActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        //如果没有特殊需求，这里只需要将session id以"key=value"形式作为cookie即可
        cookieManager.removeAllCookie();
        if (cookies.size() > 0) {
            cookieManager.getCookie(url);
            // 允许接受Cookies
            cookieManager.setAcceptCookie(true);
            // 遍历cookie
            for (int i = 0; i < cookies.size(); i++) {
                // 添加cookie
                cookieManager.setCookie(url, cookies.get(i));
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Intent extra key for the page address; start writes it and initView reads it.
     */
    private static final String URL = "Url";

    /**
     * The url given here is passed through RetrofitClient.pageUrl in initView before it is loaded.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBagActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra("Title", title);
        context.startActivity(intent);
    }

    private WebView webView;

    /**
     * Layout that holds the web, tv_title and iv_back views which initView looks up.
     */
    public int getLayoutId() {
        return com.lanrorio.R.layout.activity_web;
    }

    /**
     * The WebViewClient set here lasts only until initWebView2 replaces it. The WebChromeClient
     * stays for the life of the view and handles every file upload.
     */
    private void initWebView1(WebView webView) {
        //设置cache模式
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置webView是否可以执行javascript，默认false
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置是否允许在加载一个网页的时候使用缓冲
        webSettings.setAppCacheEnabled(true);
        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否支持本地SQL数据库的存储
        webSettings.setDatabaseEnabled(true);
        //要求硬件动态加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // Downloads are not handled in the app: the file URL is handed to whichever app answers a
        // browsable VIEW intent.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false; //返回false
            }

            // 页面开始时调用
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            //页面完成时调用
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // The openFileChooser overloads are not overrides; older WebView versions find them by
            // signature, which is why there are three forms. Each stores the single-URI callback
            // and opens an image picker that replies under FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            
            // Returning true tells WebView the callback will be answered later in
            // onActivityResult. Only the first accept type picks the source: "video/mp4" opens the
            // camera recorder, anything else the picture chooser. With no accept types nothing
            // opens, and the callback waits until the next request replaces it.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //如果原先已经拥有了uploadMessage需要在销毁上一个的基础上再赋值
                acceptTypes = fileChooserParams.getAcceptTypes();
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                if (acceptTypes.length > 0) {
                    if (acceptTypes[0].startsWith("video")) {
                        //调用系统相机录制视频
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // A quality of 1 asks for high quality; the duration limit is in seconds,
                        // so recordings stop at 10.
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                        startActivityForResult(intent, VIDEO_REQUEST);
                    } else {
                        ChooseMediaUtil.choosePictureH5(WebBagActivity.this, REQUEST_SELECT_FILE);
                    }
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

        });
    }

    /**
     * Called from the posted runnable. From then on link routing, the SSL handling and the
     * page-finished hook all come from this client.
     */
    private void initWebView2(final WebView webView, final UserVO userVO) {
        webView.setWebViewClient(new WebViewClient() {
            // Special links are handled natively and return true, so the WebView does not load
            // them. The checks run in order and match on substrings, so for example a URL
            // containing "live" with a mobile and a type is caught before the "/store/" check;
            // without them it loads as a page.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This request-based overload is the one WebView calls on API 24 and later.
                String url = request.getUrl().toString();
                Log.d("shopurl", url);
                if (url.contains("alipays://platformapi")) {
                    // When no app handles it, the link is still consumed by returning true, so the
                    // WebView never tries to load the alipays scheme itself.
                    boolean isInstall = checkAliPayInstalled();// 检测 用户是否安装了 支付宝客户端
                    if (isInstall) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(request.getUrl());
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // 打开微信支付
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
                    //tel:拨打电话
                    Intent ie = new Intent(Intent.ACTION_DIAL, request.getUrl());
                    startActivity(ie);
                    return true;
                } else if (url.contains("sellPolicy")) {
                    //销售规则
                    IntentUtils.startAnchorAdActivity(WebBagActivity.this);
                    return true;
                } else if (url.contains("preShop")) {
                    //店铺申请入驻
                    IntentUtils.startPreShopActivity(WebBagActivity.this);
                    return true;
                } else if (url.contains("notSeller")) {
                    //申请卖家入驻
                    IntentUtils.startNotSellerActivity(WebBagActivity.this);
                    return true;
                } else if (url.contains("live")) {
                    //进入直播
                    String mobile = null;
                    String type = null;
                    // Reads mobile and type from the query string. A pair with no "=" that is
                    // named mobile or type would index past the split array. The user screen opens
                    // only when both values are present; otherwise the page loads.
                    String str = url.substring(url.indexOf("?") + 1, url.length());
                    String[] split = str.split("&");
                    for (String s : split) {
                        String[] split1 = s.split("=");
                        if (split1.length > 1 && "mobile".equals(split1[0])) {
                            mobile = split1[1];
                        } else if (split1.length > 1 && "type".equals(split1[0])) {
                            type = split1[1];
                        }
                    }
                    if (mobile != null && type != null) {
                        IntentUtils.startUserActivity(WebBagActivity.this, mobile, type);
                        return true;
                    }
                } else if (url.contains("/store/")) {
                    // Unlike the lookup in initUrl, this one consumes the link: true is returned
                    // at once and the current page stays until the response opens
                    // ShopHomePageActivity.
                    String storeId = url.substring(url.lastIndexOf("/store/") + 7);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("storeId", storeId);
                    HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", map)
                            .map(new Function<String, Result1>() {
                                @Override
                                public Result1 apply(String s) throws Exception {
                                    return new Gson().fromJson(s, Result1.class);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverOnce<Result1>() {
                                @Override
                                protected void onResponse(Result1 models) {
                                    Result1.DataBean dataBean = models.getData();
                                    ShopHomePageActivity.start(WebBagActivity.this, dataBean.getMobile());
                                    WebBagActivity.this.finish();
                                }
                            });
                    return true;
                }

                // Links that reach this point are rewritten and loaded by hand, and true is
                // returned so WebView does not also load the original. The driver rewrite repeats
                // initView's rule for links followed inside the page.
                if (userVO != null && url.equals("http://www.mall-host.example/shopxxb2b2c/") && "0".equals(userVO.getType())) {
                    url = "http://www.mall-host.example/shopxxb2b2c/driver";
                }
                //商品详情的链接
                if (userVO != null && url.contains("/product/detail") && !url.contains("/mobile")) {
                    url = url + "?anchorMobile=" + userVO.getMobile();
                }

                view.loadUrl(url);
                return true;
            }


           
            // No super call is made; the load with the certificate error is cancelled.
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reapplies the hardware layer from initWebView1 after every page that finishes
                // loading.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * resolveActivity returns null when no installed activity handles the VIEW intent for this
     * URI, so the result tells whether such an app is present.
     */
    private boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        boolean result;
        result = componentName != null;
        return result;
    }

    /**
     * Request code for the legacy image picker; it is only checked below API 21.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Accept types of the latest onShowFileChooser request.
     */
    private String[] acceptTypes;
    /**
     * Pending single-URI callback from an openFileChooser overload; set to null once it is
     * answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Passed to ChooseMediaUtil.choosePictureH5; the selection comes back here as PictureSelector
     * result data.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public static final int VIDEO_REQUEST = 101;
    /**
     * Pending multi-URI callback from onShowFileChooser; while it is non-null the page is still
     * waiting for a file.
     */
    public ValueCallback<Uri[]> uploadMessage;

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK check picks the callback type: onShowFileChooser exists from API 21, so newer
        // devices answer uploadMessage and older ones mUploadMessage. Unknown request codes are
        // ignored on newer devices but show a failure toast on older ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (resultCode == RESULT_OK) {
                    if (null == uploadMessage) return;
                    List<LocalMedia> picture = PictureSelector.obtainMultipleResult(data);
                    if (picture != null && picture.size() > 0) {
                        KLog.i("onActivityResult:" + picture.toString());
                        String path = picture.get(0).getPath();
                        File file = new File(path);
                        KLog.i("onActivityResult:" + Uri.fromFile(file));
                        uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        uploadMessage = null;
                    }
                } else {
                    // On cancel the page gets a single empty URI rather than null. Nothing is
                    // answered when no callback is pending.
                    if (null == uploadMessage) return;
                    uploadMessage.onReceiveValue(new Uri[]{Uri.EMPTY});
                    uploadMessage = null;
                }
            } else if (requestCode == VIDEO_REQUEST) {
                if (resultCode == RESULT_OK) {
                    if (null == uploadMessage) return;
                    //视频路径
                    Uri result = data.getData();
                    uploadMessage.onReceiveValue(new Uri[]{result});
                    uploadMessage = null;
                } else {
                    if (null == uploadMessage) return;
                    uploadMessage.onReceiveValue(new Uri[]{Uri.EMPTY});
                    uploadMessage = null;
                }
            }
        } else {
            if (requestCode != FILECHOOSER_RESULTCODE) {
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                return;
            }
            if (null == mUploadMessage) return;
            // A cancelled or empty result is answered with null, which tells the page no file was
            // chosen. The callback is then cleared so the next chooser can store a new one.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
}
