/*
 * Hosts a web game page in a full-screen WebView and connects it to the SFOnlineHelper SDK in both
 * directions. Page scripts call the methods exposed as yjbridge to start login, logout, payment
 * and role-data reporting. SDK login results go back into the page as javascript: URLs, while
 * payment results only show toasts. onCreate initialises the SDK, registers the login listener and
 * then configures and loads the page. Each lifecycle override calls the superclass and then
 * forwards the same event to the SDK.
 */
package com.raltelin.qmre;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    @SuppressLint("SetJavaScriptEnabled")
    private WebView wb;

    /**
     * <p>
     * 描述: 注册login登录监听
     * </p>
     */
    private void initLoginListener() {

        // Login results reach the game only through the page's qmr.JavaConnectionUtil.userLogin.
        // Codes 200, 201 and 202 mean success, failure and logout, and the last two always pass a
        // second argument of 1.
        SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(SFOnlineUser user, Object custom) {
                // Each value is URL-encoded so that commas, colons and quotes from the SDK cannot
                // break the comma-separated key:value string or the single-quoted JavaScript
                // literal around it; for example a token "a,b" arrives as "a%2Cb".
                String params = "app:" + URLEncoder.encode(user.getProductCode()) + ",sdk:" + URLEncoder.encode(user.getChannelId()) + ",uin:" + URLEncoder.encode(user.getChannelUserId())
                        + ",sess:" + URLEncoder.encode(user.getToken());
                wb.loadUrl("javascript: qmr.JavaConnectionUtil.userLogin(200,'" + params + "')");

            }

            @Override
            public void onLoginFailed(String msg, Object custom) {
                wb.loadUrl("javascript: qmr.JavaConnectionUtil.userLogin(201,1)");
            }

            @Override
            public void onLogout(Object custom) {
                wb.loadUrl("javascript: qmr.JavaConnectionUtil.userLogin(202,1)");
            }
        });
    }

    private void initView() {
        // 获取WebSettings
        WebSettings settings = wb.getSettings();
        // 缩放比例自适应:true
        settings.setLoadWithOverviewMode(true);
        // 是否使用缩放机制:true
        settings.setBuiltInZoomControls(true);
        // 开启javascript支持
        settings.setJavaScriptEnabled(true);
        // 是否让webview支持标签
        settings.setUseWideViewPort(true);
        // 支持缩放:true
        settings.setSupportZoom(true);
        // 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 页面加载进来时候的缓存机制
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        // 开启Dom存储和数据库存储，可以存储一些数据
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts as the global
        // yjbridge. Since API 17, public methods without the annotation, such as showToastTips,
        // cannot be called from JavaScript.
        wb.addJavascriptInterface(this, "yjbridge");

        wb.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Halts any further loading once the WebView reports an error.
                view.stopLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so an HTTPS page with an invalid
                // certificate does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result leaves navigation to this WebView instead of handing links to
                // another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only logs completion; progress values below 100 are ignored.
                if (newProgress == 100) {
                    // 网页加载完成
                    Log.i("打印日志", "加载完成");
                }

            }
        });

        // Loaded last, so the settings, bridge and clients above are in place before the first
        // request.
        wb.loadUrl("https://game-cdn.example/qmr2/client/publish/index.html?plat=yijie");
    }

    @JavascriptInterface
    public void login() {
        // Bridge methods run on a WebView background thread, not the UI thread. The outcome
        // arrives later through the listener registered in initLoginListener.
        SFOnlineHelper.login(this, "Login");
    }

    @JavascriptInterface
    public void logout() {
        SFOnlineHelper.logout(this, "LoginOut");
    }

    @Override
    public void onBackPressed() {
        // 这里调用退出方法
        SFOnlineHelper.exit(MainActivity.this, new SFOnlineExitListener() {

            @Override
            public void onSDKExit(boolean isExit) {
                // Closes only when the SDK reports that the user confirmed exit.
                if (isExit) {
                    // 退出
                    MainActivity.this.finish();
                }
            }

            // When the SDK has no exit screen of its own, a dialog with a single exit button is
            // shown. Dismissing it leaves the game running.
            @Override
            public void onNoExiterProvide() {
                // SDK未提供对应的退出接口

                AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this);
                b.setTitle("确定退出游戏吗");
                b.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MainActivity.this.finish();
                    }
                });
                b.show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.activity_main);

        // The SDK is initialised before the listener is registered and before the page loads, so
        // it is ready by the time page scripts can call login.
        SFOnlineHelper.onCreate(this);
        // 初始化用户登录监听器
        initLoginListener();

        // The view must be looked up before initView, which configures and loads it.
        wb = (WebView) findViewById(R.id.wb);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SFOnlineHelper.onDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SFOnlineHelper.onPause(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SFOnlineHelper.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SFOnlineHelper.onStop(this);
    }

    @JavascriptInterface
    public void payItem(int itemId, String purchaseName, int price, String purchaseDesc) {
        // The price goes to the SDK exactly as the page sent it. The outcome is shown only as a
        // toast and is never reported back to the page, and the order-number callback does
        // nothing.
        SFOnlineHelper.pay(this, itemId, purchaseName, price, purchaseDesc, "", new SFOnlinePayResultListener() {
            @Override
            public void onFailed(String inOrderId) {
                showToastTips("支付失败  ");
            }

            @Override
            public void onSuccess(String inOrderId) {
                showToastTips("支付成功  ");
            }

            @Override
            public void onOderNo(String struct) {

            }
        });
    }

    public void showToastTips(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void updateRoleData(int type, String uid, String name, String level, String serverId, String serverName, String money, String vip, String guildName, String cTime, String mTime)
            throws JSONException {
        // Every field is passed to the SDK as the string the page sent, under the key names shown.
        JSONObject data = new JSONObject();
        data.put("roleId", uid);
        data.put("roleName", name);
        data.put("roleLevel", level);
        data.put("zoneId", serverId);
        data.put("zoneName", serverName);
        data.put("balance", money);
        data.put("vip", vip);
        data.put("partyName", guildName);
        data.put("roleCTime", cTime);
        data.put("roleLevelMTime", mTime);
        // Types 1, 2 and 3 select createrole, levelup and enterServer. Any other type builds the
        // JSON but sends nothing.
        if (type == 1) {
            SFOnlineHelper.setData(this, "createrole", data.toString());
        } else if (type == 2) {
            SFOnlineHelper.setData(this, "levelup", data.toString());
        } else if (type == 3) {
            SFOnlineHelper.setData(this, "enterServer", data.toString());
        }
    }

    @JavascriptInterface
    public void uploadRoleData(String uid, String name, String level, String serverId, String serverName) {
        // 角色玩家信息采集
        SFOnlineHelper.setRoleData(this, uid, name, level, serverId, serverName);
    }

}
