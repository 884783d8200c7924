/*
 * Runs the game engine's view as the activity's content and layers banner, native, interstitial
 * and rewarded-video ads, a game-center login and exit flow, and notice dialogs around it.
 * onCreate fixes the orientation from application metadata, keeps screen size and density in
 * static fields and registers this instance with ApkManager and JSBridge; initAd then reads the ad
 * position IDs from activity metadata. When a splash, banner, interstitial or video ID is set,
 * missing runtime permissions are checked first; gameInit then runs here, or this activity hands
 * over to SplashActivity and finishes. gameInit shows a splash dialog, sets the engine view as
 * content and builds the ad objects over it, while the public show and hide methods post Runnables
 * to the UI thread. Native, video, token and user-info failures are retried on one shared Timer,
 * and the static ID fields plus adSwitch gate each ad action.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.xnhd.apk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

import org.json.JSONException;
import org.json.JSONObject;

import prinoRio.AdManager;
import prinoRio.ApkManager;

public class MainActivity extends Activity implements IRewardVideoAdListener {

    public static final int AR_CHECK_UPDATE = 1;

    /**
     * Both are set together in initEngine and stay null before it runs; mProxy is handed to
     * mPlugin as its runtime proxy.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    private View gameView;
    /**
     * Turns true only at the end of initEngine; onPause, onResume and onDestroy forward to mPlugin
     * only when it is set, so lifecycle events that arrive while the permission request is
     * pending, or after this instance hands off to SplashActivity, skip the engine.
     */
    boolean isLoad = false;

    /**
     * Static and filled in onCreate from the default display; initBannerAd sizes the banner from
     * screenWidth and screenDensity, so those reads depend on onCreate having run first.
     */
    private static float screenDensity;
    private static int screenWidth , screenHeight;

    boolean isExit = false;

    private static int widthPixels,heightPixels;
    /**
     * Public and static so code outside this activity can reach the splash dialog; each gameInit
     * call replaces it with a new dialog and shows it.
     */
    public static SplashDialog mSplashDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApkManager.updateUmengOpenApp();

        // Only detects main-thread disk reads, disk writes and network access, and only logs each
        // violation; nothing is thrown, so the app keeps running when the engine or an SDK touches
        // disk or network on this thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());

        ////根据 screenMode 元数据设定屏幕方向
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Portrait following the sensor is the default; the application-level metadata read below
        // may switch it.
        ApplicationInfo info;
        try {
            info = getPackageManager().getApplicationInfo( this.getPackageName(), PackageManager.GET_META_DATA);
            // Only the exact value "landscape" switches to sensor landscape; "Landscape" or "land"
            // keeps the portrait default, because equals is case-sensitive.
            String screenMode = info.metaData.getString("screenMode");
            if(screenMode.equals("landscape")){
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Applied in onCreate, before the engine view is set as content in gameInit.
        setRequestedOrientation(orientation);


        // showNativeAd, showBannerAD, PressBack and the other show and hide methods post their
        // Runnables through ApkManager.myApp.runOnUiThread, so they reach whichever activity
        // assigned this field last.
        ApkManager.myApp=this;

        // screenWidth and screenHeight come from getSize, while the density and pixel sizes below
        // come from getMetrics of the same display.
        Point outSize=new Point();
        Display display=getWindowManager().getDefaultDisplay();
        display.getSize(outSize);

        screenWidth=outSize.x;
        screenHeight=outSize.y;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Pixels per dp; with density 2.75 the banner's 66 dp container becomes (int)(66 * 2.75) =
        // (int)181.5 = 181 pixels tall.
        screenDensity = dm.density;
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        // Window features must be requested before any content is added, or the window throws; the
        // engine view is set only later, in initEngine, so this order holds.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // Runs before content exists, so the fullscreen flag or cutout mode is already on the
        // window when the engine view is set.
        adjustSystemUI();

        JSBridge.mMainActivity = this;


        // Comes last because it may start the engine right away, request permissions, or start
        // SplashActivity and finish this instance.
        initAd();
    }


    /**
     * Reads the Application_Id entry from this activity's own metadata, not the application's, and
     * logs it; when the activity info cannot be found the result stays the empty string.
     */
    public String getApplicationId() {
        String Application_Id = "";
        try {
            ActivityInfo appInfo = getPackageManager()
                    .getActivityInfo(getComponentName(),
                            PackageManager.GET_META_DATA);
            Application_Id = appInfo.metaData.getString("Application_Id");
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Application_Id:" + Application_Id);
        return Application_Id;
    }

    private static String TAG = "GameLog";

    /**
     * Reads every ad position ID, then picks the start path: a permission check when any splash,
     * banner, interstitial or video ID is set, otherwise gameInit right away.
     */
    private void initAd(){
        //静态注册广告ID位置
        try {
            // Activity-level metadata, the same source getApplicationId uses; each onCreate reads
            // it again into the static ID fields.
            ActivityInfo appInfo = getPackageManager()
                    .getActivityInfo(getComponentName(),
                            PackageManager.GET_META_DATA);

            //配置Banner广告，无Banner不填
            BANNER_POSITION_ID = appInfo.metaData.getString("banner");
            // Each non-empty value loses its first character, so a stored "a12345" becomes
            // "12345", and a one-character value becomes empty, which switches that ad type off
            // just as an empty value does.
            if(BANNER_POSITION_ID.length() > 0) {
                BANNER_POSITION_ID = BANNER_POSITION_ID.substring(1);
            }

            //配置interstitial广告，无插屏不填
            INTERSTITIAL_POSITION_ID = appInfo.metaData.getString("interstitial");
            if(INTERSTITIAL_POSITION_ID.length() > 0) {
                INTERSTITIAL_POSITION_ID = INTERSTITIAL_POSITION_ID.substring(1);
            }

            //配置video广告，无video不填
            VIDEO_POSITION_ID = appInfo.metaData.getString("video");
            if(VIDEO_POSITION_ID.length() > 0) {
                VIDEO_POSITION_ID = VIDEO_POSITION_ID.substring(1);
            }

            //配置native广告，无native不填
            NATIVE_POSITION_ID = appInfo.metaData.getString("native");
            if(NATIVE_POSITION_ID.length() > 0) {
                NATIVE_POSITION_ID = NATIVE_POSITION_ID.substring(1);
            }

            //配置splash广告，无splash不填
            SPLASH_POSITION_ID = appInfo.metaData.getString("splash");
            if(SPLASH_POSITION_ID.length() > 0) {
                SPLASH_POSITION_ID = SPLASH_POSITION_ID.substring(1);
            }

            //有启动广告宣传期Banner 插屏 视频广告任一、开启隐私权限申请，判断广告权限，无广告权限则显示静态启动画面，并直接进入游戏初始化
            if(SPLASH_POSITION_ID.length() > 0 || BANNER_POSITION_ID.length() > 0 || INTERSTITIAL_POSITION_ID.length() > 0 || VIDEO_POSITION_ID.length() > 0) {
                hasNecessaryPMSGrantedForOppo();
            }else{
                //无广告宣传期和无广告权限则直接进入游戏初始化
                gameInit();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // When the activity info is missing, neither the permission check nor gameInit runs,
            // so no engine view is ever set.
            e.printStackTrace();
        }
    }

    /**
     * 广告相关参数初始化，读取资源文件，初始化视图及广告实例化 等
     */
    public void gameInit(){
        //静态启动界面
        mSplashDialog = new SplashDialog(this);

        // A dialog is its own window, so the splash stays above the engine view that initEngine
        // sets as content next.
        mSplashDialog.showSplash();

        //初始化游戏引擎
        initEngine();

        //初始化banner
        initBannerAd();

        //初始化插屏
        initInterstitialAd();

        //初始化视频
        initVideoAd();

        // Ten seconds later, on the timer thread, initVideoAd runs again and builds a fresh
        // RewardVideoAd, replacing the one created just above and starting a new load.
        TimerTask task = new TimerTask() {
            public void run() {
                initVideoAd();
            }
        };
        nativeTimer.schedule(task, 10000);

        //初始化原生广告
        initNativeAd();
    }

//  OPPO联运登录
    public void oppoLogin() {

        // Both result paths run the under-age check; only a successful login goes on to fetch the
        // token and ssoid.
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                AdApplication.myAdAPP.checkUnderAgeVerify();
                getGetTokenAndSsoid();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                AdApplication.myAdAPP.checkUnderAgeVerify();
            }
        });
    }

    /**
     * 获取登录临时token和用户名ssoid，失败时重新获取
     */
    private void getGetTokenAndSsoid() {

        // Asks the game-center SDK for the login token and ssoid, and on success hands them to
        // getUserInfo_Client, whose result ends up in playerInfo.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {

            @Override
            public void onSuccess(String resultMsg) {
                try {
                    // The result must be a JSON object with string fields token and ssoid; a
                    // missing field or malformed text throws JSONException, which is only printed,
                    // and no retry is scheduled on this path.
                    JSONObject json = new JSONObject(resultMsg);
                    String token = json.getString("token");
                    String ssoid = json.getString("ssoid");

                    //客户端直接获取用户信息
                    getUserInfo_Client(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.e(TAG, "getGetTokenAndSsoid onFailure: " + resultMsg + ", code = " + resultCode);
                // Each failure asks again 10 s later, on the timer thread.
                TimerTask task = new TimerTask() {
                    public void run() {
                        getGetTokenAndSsoid();
                    }
                };
                nativeTimer.schedule(task, 10000);
            }
        });
    }

    /**
     * Static, so it outlives this instance; it holds the raw user-info result string and stays
     * empty until getUserInfo_Client succeeds.
     */
    private static String playerInfo = "";

    /**
     * Returns the empty string until the login, token and user-info calls have all succeeded.
     */
    public String getUserInfo(){
        return playerInfo;
    }

    /**
     * 客户端调用获取用户信息
     * @param token
     * @param ssoid
     */
    private void getUserInfo_Client(String token, String ssoid) {
        // Builds the user-info request from the token and ssoid of the previous step.
        ReqUserInfoParam infoParam = new ReqUserInfoParam(token, ssoid);
        GameCenterSDK.getInstance().doGetUserInfo(infoParam, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                // The result text is kept as-is, not parsed; callers of getUserInfo see exactly
                // this string.
                playerInfo = resultMsg;
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // A failed user-info call starts over from the token fetch 10 s later.
                TimerTask task = new TimerTask() {
                    public void run() {
                        getGetTokenAndSsoid();
                    }
                };
                nativeTimer.schedule(task, 10000);
                Log.e(TAG, "getUserInfo_Client onFailure: " + resultMsg + ", code = " + resultCode);
            }
        });
    }

    /**
     * Builds the engine, configures it and makes its view the whole content; the proxy and options
     * are given before game_plugin_init, and the view is taken only after it.
     */
    public void initEngine() {

        // Both are created fresh on each call, replacing any engine objects these fields held
        // before.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);


        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl","http://stand.alone.version/index.html");
        mPlugin.game_plugin_init(3);
        gameView = mPlugin.game_plugin_get_view();
        // setContentView replaces the window's content, so this must run before initBannerAd and
        // showNativeAd2, whose addContentView calls layer their views over the game view.
        setContentView(gameView);

        isLoad = true;

    }


    //自定义一个网络问题处理方法
    public void settingNetwork(final Context context, final int requestCode) {
        // context must be an Activity: both buttons cast it, the positive one to start the
        // settings screen and the negative one to finish it; requestCode is passed to
        // startActivityForResult unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = null;
                    // Above API 10 the public wireless-settings action is used; on older releases
                    // an explicit component of the system settings app is launched instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent,
                            requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing no closes the dialog and then finishes the given activity.
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        final AlertDialog dialog = builder.create();
        // A touch outside does not dismiss the dialog; the back key still can, since setCancelable
        // keeps its default, and then neither button's action runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onPause() {
        Log.d(TAG,"onPause");
        // onShow(false) comes before super.onPause and the engine pause, while onResume calls
        // onShow(true) only after the engine resumes, so the flag brackets the engine's active
        // time.
        ApkManager.onShow(false);
        super.onPause();

        MobclickAgent.onPause(this);

        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG,"onResume");
        super.onResume();

        MobclickAgent.onResume(this);

        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
        ApkManager.onShow(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the shared Timer drops every queued native, video and token retry; a
        // cancelled Timer accepts no new tasks and throws IllegalStateException on schedule.
        nativeTimer.cancel();
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }


    /**
     * Created on first use and reused for every later show.
     */
    AlertDialog underAgeVerifyDialog;

    public void showUnderAgeVerifyDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, so the lazy creation and the show happen in order on one
                // thread.
                if (underAgeVerifyDialog == null) {
                    initUnderAgeVerifyDialog();
                }
                underAgeVerifyDialog.show();
            }
        });
    }

    private void initUnderAgeVerifyDialog() {
        // Not cancelable: the back key and outside touches are ignored, so only one of the two
        // buttons closes it.
        underAgeVerifyDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("夜深了")
                .setMessage("游戏虽好玩，记得休息哦！")
                .setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("休息", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choosing rest ends the process only when ApkManager.needCloseApp is set;
                        // otherwise it just closes the dialog like the continue button.
                        if (ApkManager.needCloseApp) {
                            AdApplication.myAdAPP.killMyself();
                        }

                    }
                })
                .create();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity by
        // itself; the game-center SDK's exit flow decides, and exitGame runs only when it
        // confirms.
        GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
            @Override
            public void exitGame() {
                // 退出游戏(sdk退出，游戏处理退出信息接口)
                MobAdManager.getInstance().exit(MainActivity.this);
                // 固定屏幕方向，不随传感器旋转
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                // 游戏退出处理
                AppUtil.exitGameProcess(MainActivity.this);

                // Runs after the ad SDK's exit and the game-process exit handling, so both get
                // their call before the process is killed.
                AdApplication.myAdAPP.killMyself();
            }
        });
    }




    public void PressBack() {
        // Posts to the UI thread of whichever activity last set ApkManager.myApp, so callers on
        // other threads can use it.
        ApkManager.myApp.runOnUiThread(PressBackThread);
    }

    public void showExitProgram(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(MainActivity.this)
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage(tips)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }


    Runnable PressBackThread = new Runnable() {
        public void run() {
            PressBack2();
        }
    };

    public void PressBack2() {
        // Same exit flow as onBackPressed, but without the final killMyself call, so ending the
        // process is left to AppUtil.exitGameProcess.
        GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
            @Override
            public void exitGame() {
                // 退出游戏(sdk退出，游戏处理退出信息接口)
                MobAdManager.getInstance().exit(MainActivity.this);
                // 固定屏幕方向，不随传感器旋转
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                // 游戏退出处理
                AppUtil.exitGameProcess(MainActivity.this);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * OPPO先判断权限
     */

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Collects the permissions not yet granted; with none missing it starts right away, otherwise
     * it requests them and the flow continues in onRequestPermissionsResult.
     */
    private void hasNecessaryPMSGrantedForOppo() {
        // 判断权限
        List<String> appPermissions = new ArrayList<>();
        // Android 10 以下系统，判断READ_PHONE_STATE权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // READ_PHONE_STATE is checked only below Android 10 (API 29); from Android 10 on it is
            // never requested here.
            int permissionState = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                appPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        int permissionState = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            appPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        permissionState = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            appPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        //判断是否需要广告初始化
        if (appPermissions.size() == 0) {
            // Set to true again before gameInit builds any ad object.
            adSwitch = true;
            // SplashActivity is started only when a splash ID is set and AdManager reports that
            // the splash should show; this activity then finishes and never runs gameInit itself.
            if(SPLASH_POSITION_ID.length() > 0 && AdManager.getNeedShowSplash()) {
                startActivity(new Intent(MainActivity.this, SplashActivity.class));
                finish();
            }else{
                gameInit();
            }
        } else {
            // Converts the list into the array that requestPermissions needs; the answer returns
            // to onRequestPermissionsResult with REQUEST_PERMISSIONS_CODE.
            String[] permissions = new String[appPermissions.size()];
            appPermissions.toArray(permissions);
            ActivityCompat.requestPermissions(MainActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Static; each ad initializer and each ad Runnable in this class checks it together with the
     * matching position ID.
     */
    private static boolean adSwitch = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes are ignored; the list below is built from the current
        // permission state, not from grantResults.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            List<String> appPermissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                appPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                appPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                appPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // The permissions that were asked are checked again (READ_PHONE_STATE below Android 10
            // only). If any is still missing, the game starts without SplashActivity.
            if (appPermissions.size() == 0) {
                adSwitch = true;
                if(SPLASH_POSITION_ID.length() > 0 && AdManager.getNeedShowSplash()) {
                    startActivity(new Intent(MainActivity.this, SplashActivity.class));
                    finish();
                }else{
                    gameInit();
                }
            } else {
                gameInit();
            }
        }
    }

    /**
     * Relies on the ImageLoader singleton having been initialized, which showNativeAd2 does when
     * it first inflates the native view and before it calls showAd.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Holds the first ad of the last successful load; each success replaces it, and showNativeAd2
     * and showAd read it.
     */
    private INativeAdvanceData mINativeAdData;// 原生广告对象

    /**
     * Created once and bound to this activity, so its id lookups search the activity's views,
     * including the native view added with addContentView.
     */
    private AQuery mAQuery;// 原生广告界面

    private NativeAdvanceContainer nativeAdContainer;// 原生广告容器
    private NativeAdvanceAd mNativeAdvanceAd = null;

    /**
     * Static position IDs filled by initAd; an empty ID switches that ad type off in every
     * initializer and Runnable.
     */
    private static String BANNER_POSITION_ID = "";
    private static String INTERSTITIAL_POSITION_ID = "";
    private static String VIDEO_POSITION_ID = "";
    private static String NATIVE_POSITION_ID = "";
    private static String SPLASH_POSITION_ID = "";//======================启动界面=========================

    /**
     * 初始化原生广告
     */
    private void initNativeAd() {
        // Loads only when ads are on and a native ID is set; on success the ad's fields go to
        // AdManager as JSON, on failure a reload is queued.
        if (adSwitch && NATIVE_POSITION_ID.length() > 0) {
            if (mAQuery == null) {
                mAQuery = new AQuery(this);
            }
            Log.d(TAG, "开始加载原生广告");

            // A new NativeAdvanceAd is made on every call, including the timer-driven reloads, and
            // replaces the previous one.
            mNativeAdvanceAd = new NativeAdvanceAd(this, NATIVE_POSITION_ID, new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    // 处理业务逻辑
                    if (list != null && list.size() > 0) {
                        mINativeAdData = list.get(0);//获取广告列表中的一条原生广告
                    }
                    // Only the first ad in the list is used; an empty or null list leaves
                    // mINativeAdData as it was and sends nothing to AdManager.
                    if (list != null && list.size() > 0) {
                        mINativeAdData = list.get(0);//获取广告列表中的一条原生广告

                        //--------------put native ad to js
                        try {
                            // With an icon but no image or logo the result has the keys adId,
                            // title, desc, clickBtnTxt, creativeType and icon; the three URL keys
                            // appear only when the matching file exists.
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("adId",NATIVE_POSITION_ID);

                            jsonObj.put("title",mINativeAdData.getTitle());
                            jsonObj.put("desc",mINativeAdData.getDesc());
                            jsonObj.put("clickBtnTxt",mINativeAdData.getClickBnText());
                            jsonObj.put("creativeType",mINativeAdData.getCreativeType());
                            if(mINativeAdData.getIconFiles()!=null && mINativeAdData.getIconFiles().size() >0){
                                jsonObj.put("icon",mINativeAdData.getIconFiles().get(0).getUrl());
                            }
                            if(mINativeAdData.getImgFiles()!=null && mINativeAdData.getImgFiles().size() >0){
                                // Only the first image's URL is stored under imgUrlList, as a
                                // single string, not a list.
                                jsonObj.put("imgUrlList",mINativeAdData.getImgFiles().get(0).getUrl());
                            }
                            if(mINativeAdData.getLogoFile()!=null){
                                jsonObj.put("logoUrl",mINativeAdData.getLogoFile().getUrl());
                            }

                            String nativeString = jsonObj.toString();
                            // The JSON string is handed to AdManager; showing the ad later reads
                            // its position and size from AdManager.getNativeAdParam instead.
                            AdManager.setNativeAdData(nativeString);

                            Log.d(TAG, "加载原生广告成功："+nativeString);
                        }catch (JSONException e){
                            Log.e(TAG, "加载原生广告成功："+e);
                        }
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(TAG, "加载原生广告" + NATIVE_POSITION_ID + "失败,错误码："+code+",msg:" + msg+"，延迟10秒继续加载");
                    // A pending reload is cancelled first so failures do not stack tasks;
                    // java.util.Timer rejects a TimerTask that was already scheduled or cancelled,
                    // so createNativeTask builds a new one every time.
                    if(nativeTask != null) {
                        nativeTask.cancel();
                    }
                    createNativeTask();
                    nativeTimer.schedule(nativeTask, 10000);
                }
            });
            // Starts the asynchronous load; results come back through the listener above.
            mNativeAdvanceAd.loadAd();
        }
    }

    private void startNativeAdvanceActivity() {
        Log.d(TAG, "startNativeAdvanceActivity");
        Intent intent = new Intent(MainActivity.this, NativeAdvance320X210Activity.class);
        startActivity(intent);
    }

    public void showNativeAd(){
        // Hands showNativeAdThread to the UI thread through ApkManager.myApp, since it touches
        // views.
        ApkManager.myApp.runOnUiThread(showNativeAdThread);
    }

    public void destroyNativeAd(){
        ApkManager.myApp.runOnUiThread(destroyNativeAdThread);
    }

    Runnable destroyNativeAdThread = new Runnable() {
        public void run() {
            try {
                // Hides the whole native view, destroys the current ad and queues a reload three
                // seconds later, so a new ad is ready for the next show; an exception, for example
                // from a native view never shown, is caught and printed.
                if (adSwitch && NATIVE_POSITION_ID.length() > 0) {
                    nativeAdView.setVisibility(View.GONE);
                    mNativeAdvanceAd.destroyAd();
                    if(nativeTask != null) {
                        nativeTask.cancel();
                    }
                    createNativeTask();
                    nativeTimer.schedule(nativeTask, 3000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * The new task replaces nativeTask, so the next cancel reaches the latest pending reload.
     */
    private void createNativeTask(){
        nativeTask = new TimerTask() {
            public void run() {
                initNativeAd();
            }
        };
    }

    TimerTask nativeTask;
    /**
     * This one Timer runs the native reloads and the video and token retries, all on its own
     * background thread, one task at a time, and never on the UI thread. onDestroy cancels it.
     */
    Timer nativeTimer = new Timer();

    Runnable showNativeAdThread = new Runnable() {
        public void run() {
            try {
                // Same gate as initNativeAd; any exception from showNativeAd2, such as no ad
                // loaded yet, is caught and printed.
                if (adSwitch && NATIVE_POSITION_ID.length() > 0) {
                    Log.d(TAG,"showNativeAd2()");
                    showNativeAd2();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void initNativeAdView() {
        nativeAdView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
    }


    private void showNativeAd2(){
        // Layout data comes from AdManager as JSON with integer top, left, width and height.
        String sJson = AdManager.getNativeAdParam();
        int top = 0;
        int left = 0;
        int w = 0;
        int h = 0;
        // Fields are read in order and the first missing or non-integer one stops parsing; for
        // example {"top":10,"left":5} gives top 10, left 5, width 0 and height 0.
        try {
            JSONObject jsonObj = new JSONObject(sJson);
            top = jsonObj.getInt("top");
            left = jsonObj.getInt("left");
            w = jsonObj.getInt("width");
            h = jsonObj.getInt("height");
        }catch (JSONException e){
            // 解析失败的字段保持为0
        }

        // Negative offsets clamp to 0; width and height are not clamped, so -1 and -2 act as
        // FrameLayout's MATCH_PARENT and WRAP_CONTENT.
        if(top < 0) top = 0;
        if(left < 0) left = 0;

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w,h);
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;

        // The view is inflated and added only once; later calls reuse it, make it visible and
        // apply the new position and size.
        if (nativeAdView == null) {
            Log.d(TAG,"nativeAdView == null");
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Log.d(TAG,"nativeAdView 11");
            nativeAdView = inflater.inflate(R.layout.activity_native_advance_text_img_320_210, null);
            Log.d(TAG,"nativeAdView 12");
            // ImageLoader is set up here, on the first inflate, before showAd can call showImage.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
            nativeAdView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
            Log.d(TAG,"nativeAdView 13");
            // Added on top of the current content; the inner container starts hidden and showAd
            // reveals it only for a valid ad.
            this.addContentView(nativeAdView, layoutParams);
            Log.d(TAG,"nativeAdView 14");

            nativeAdContainer = nativeAdView.findViewById(R.id.native_ad_container);
            Log.d(TAG,"nativeAdView == null--2");
        }else{
            Log.d(TAG,"nativeAdView != null");
            nativeAdView.setVisibility(View.VISIBLE);
            // Fresh layout params move and resize the existing view to the latest values from
            // AdManager.
            nativeAdView.setLayoutParams(layoutParams);
        }

        Log.d(TAG,"nativeAdView --3");
        // Needs a loaded ad; with mINativeAdData still null this throws and the calling Runnable
        // catches it.
        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                Log.d(TAG, "原生广告自己想展示");
            }

            @Override
            public void onClick() {
                Log.d(TAG, "原生广告点击");
                // Clicks are reported to AdManager with the native position ID.
                AdManager.clickNativeAd(NATIVE_POSITION_ID);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "原生广告出错，code:"+code+",msg:"+msg);
            }
        });

        showAd();
    }



    private View nativeAdView;
    private Button nativeAdBtn = null;

    public void showAd() {
        Log.d(TAG,"showAd");
        INativeAdvanceData adObject = mINativeAdData;
        // A missing or invalid ad leaves the container hidden and binds nothing.
        if (adObject != null && adObject.isAdValid()) {//判断AD对象是否收否有效
            nativeAdView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            List<INativeAdFile> adfiles = adObject.getImgFiles();//显示第一张原生图片
            if (adfiles != null && adfiles.size() > 0) {
                showImage(adfiles.get(0).getUrl(), nativeAdView.findViewById(R.id.img_iv));//显示图片
            }
            if (adObject.getLogoFile() != null) {
                showImage(adObject.getLogoFile().getUrl(), nativeAdView.findViewById(R.id.logo_iv));
            }
            // A null title or description becomes an empty string; the button text below falls
            // back to 点击.
            mAQuery.id(R.id.title_tv).text(adObject.getTitle() != null ? adObject.getTitle() : "");//显示标题
            mAQuery.id(R.id.desc_tv).text(adObject.getDesc() != null ? adObject.getDesc() : "");//显示描述
            // The close icon hides only the inner container and releases the ad data; the outer
            // view stays visible until destroyNativeAd.
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAdView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    if (mINativeAdData != null) {
                        mINativeAdData.release();
                    }
                }
            });
            mAQuery.id(R.id.click_bn).text(adObject.getClickBnText() != null ? adObject.getClickBnText() : "点击");//显示点击按钮

            //将原生广告绑定到容器，并注册可点击的视图
            NativeAdvanceContainer nativeAdContainer = nativeAdView.findViewById(R.id.native_ad_container);
            List<View> clickViewList = new ArrayList<View>();
            clickViewList.add(nativeAdView.findViewById(R.id.click_bn));
            clickViewList.add(nativeAdView);
            // Both the button and the whole native view are registered as clickable, so a tap
            // anywhere on the ad counts as a click.
            adObject.bindToView(this, nativeAdContainer, clickViewList);
        }
    }

    /**
     * Bannar相关--------------------------------------------------------------------
     */
    //需要显示banner广告时调用
    public void showBannerAD(){
        // Posted to the UI thread through ApkManager.myApp because it changes views.
        ApkManager.myApp.runOnUiThread(showBannerThread);
    }

    //需要隐藏banner广告时调用
    public void hideBannerAd(){
        ApkManager.myApp.runOnUiThread(hideBannerThread);
    }
    //显示插屏广告
    public void showInterstitialAD(){
        ApkManager.myApp.runOnUiThread(interstitialThread);
    }

    Runnable showBannerThread = new Runnable() {
        public void run() {
            try {
                if (adSwitch && BANNER_POSITION_ID.length() > 0) {
                    // A hidden banner is only made visible again, with no new load; a banner that
                    // is already visible triggers loadAd, so a show after hideBannerAd reveals the
                    // old banner.
                    if(viewBannerAD.getVisibility() == View.GONE) {
                        viewBannerAD.setVisibility(View.VISIBLE);
                    }else {
                        mBannerAd.loadAd();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    Runnable hideBannerThread = new Runnable() {
        public void run() {
            try {
                if (adSwitch && BANNER_POSITION_ID.length() > 0 && viewBannerAD != null) {
                    viewBannerAD.setVisibility(View.GONE);
                    // Hiding tells AdManager the banner is off; the show path does not set it back
                    // here.
                    AdManager.setBannerAdShow(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    Runnable interstitialThread = new Runnable() {
        public void run() {
            try {
                if (adSwitch && INTERSTITIAL_POSITION_ID.length() > 0) {
                    Log.d(TAG,"mInterstitialAd.loadAd");
                    // Each show request starts a new load; the listener shows the ad as soon as it
                    // is ready.
                    mInterstitialAd.loadAd();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    Runnable videoThread = new Runnable() {
        public void run() {
            try {
                if (adSwitch && VIDEO_POSITION_ID.length() > 0) {
                    // Calls showVideoComfirm on the activity held in ApkManager.myApp, already on
                    // the UI thread, so the confirm dialog can be built here.
                    ApkManager.myApp.showVideoComfirm();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private BannerAd mBannerAd;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdLoaded = false;

    ViewGroup viewBannerAD;

    //初始化Bannar广告
    private void initBannerAd() {
        // Lays a full-width bottom container over the game view and puts the banner's ad view
        // inside it; the banner is not loaded here.
        if (adSwitch && BANNER_POSITION_ID.length() > 0) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View bannerView = inflater.inflate(R.layout.webview_layout, null);
            // 66 dp tall; the ad view inside is 60 dp.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, (int) (66 * screenDensity));
            layoutParams.gravity = Gravity.BOTTOM;
            // addContentView adds beside the engine view, so this must run after initEngine's
            // setContentView, which would otherwise replace it.
            this.addContentView(bannerView, layoutParams);

            viewBannerAD = bannerView.findViewById(R.id.banner_container);

            mBannerAd = new BannerAd(this, BANNER_POSITION_ID);
            mBannerAd.setAdListener(new IBannerAdListener() {
                @Override
                public void onAdReady() {//banner广告成功拉取回来
                    Log.d(TAG,"banner onAdReady");
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG,"banner onAdShow");
                }

                @Override
                public void onAdClick() {//banner广告被点击
                    Log.d(TAG,"banner onAdClick");
                }

                @Override
                public void onAdClose() {//banner关闭回调
                    Log.d(TAG,"banner onAdClose");
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.d(TAG, "请求banner广告失败, code:" + code+",msg:"+msg);
                }

                /**
                 * 该方法不再建议使用
                 */
                @Deprecated
                @Override
                public void onAdFailed(String s) {
                }
            });
            View bannerAdView = mBannerAd.getAdView();
            if (bannerAdView != null) {
                // With density 3 and a 1080-pixel-wide screen, the container is 1080 x 198 pixels
                // and the ad view 1080 x 180, both pinned to the bottom.
                final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(screenWidth, (int) (60 * screenDensity));
                bannerLayoutParams.gravity = Gravity.BOTTOM;
                viewBannerAD.addView(bannerAdView, bannerLayoutParams);
            }
        }
    }

    //初始化插屏广告
    public void initInterstitialAd() {
        if (adSwitch && INTERSTITIAL_POSITION_ID.length() > 0) {
            mInterstitialAd = new InterstitialAd(this, INTERSTITIAL_POSITION_ID);
            mInterstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdReady() {//插屏广告成功拉取回来
                    // A ready interstitial is shown at once, so loadAd from interstitialThread
                    // acts as load-and-show.
                    mInterstitialAdLoaded = true;
                    mInterstitialAd.showAd();
                    AdManager.setInterstitialShow(true);
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClose() {//关闭插屏广告
                    mInterstitialAdLoaded = false;
                    // AdManager.InterstitialCallbackToJs gets 1 when the ad closes and 0 when the
                    // load fails.
                    AdManager.InterstitialCallbackToJs(1);
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.d(TAG, "插屏广告加载失败: code"+code +",msg:"+msg);
                    AdManager.setInterstitialShow(false);
                    AdManager.InterstitialCallbackToJs(0);
                    mInterstitialAdLoaded = false;
                }

                @Override
                public void onAdClick() {//插屏广告被点击

                }


                /**
                 * 该方法不再建议使用
                 */
                @Deprecated
                @Override
                public void onAdFailed(String s) {
                }
            });
        }
    }


    /**
     * 激励视频相关---------------------------------------------------
     */
    private RewardVideoAd mRewardVideoAd; // 激励视频广告对象


    //弹出激励视频提示提示激
    public void showVideoComfirm(){
        // The hint follows the ad's reward scene: 1 play to the end, 2 also install the app, 3
        // also install and open it; any other value leaves the message empty.
        int rewardScene = mRewardVideoAd.getRewardScene();
        String hint = "";
        switch (rewardScene){
            case 1:
                hint = "视频播放完成可以获取奖励";
                break;
            case 2:
                hint = "视频播完后，成功安装应用可以获取奖励";
                break;
            case 3:
                hint = "视频播完后，安装应用并点击打开可以获取奖励";
                break;
            default:
                break;
        }
        new AlertDialog.Builder(MainActivity.this)
                .setCancelable(false)
                .setTitle("获取奖励提示")
                .setMessage(hint)
                .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Play shows the ad; rewards and results arrive through this activity's
                        // IRewardVideoAdListener methods.
                        mRewardVideoAd.showAd();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel asks AdManager to check the video outcome without playing
                        // anything.
                        AdManager.CheckVideoComplete();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    public void showVideoAD(){
        ApkManager.myApp.runOnUiThread(videoThread);
    }

    /**
     * 初始化激励视频广告
     */
    public void initVideoAd() {
        try {

            if (adSwitch && VIDEO_POSITION_ID.length() > 0) {
                // This activity is the listener, so onAdSuccess, onReward and the other video
                // callbacks below serve this ad; each call replaces mRewardVideoAd.
                mRewardVideoAd = new RewardVideoAd(MainActivity.this, VIDEO_POSITION_ID, this);
                loadVideo();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadVideo(){
        // Marks the video as unavailable until onAdSuccess reports a loaded ad.
        AdManager.setVideoShow(false);
        // The SDK gives up fetching after 3000 milliseconds.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(params);
        printStatusMsg("请求加载视频广告.");
    }

    @Override
    public void onAdSuccess() {//视频广告请求成功
        printStatusMsg("请求视频广告成功.");
        // AdManager's video flag is true only from a successful load until playback starts or a
        // load fails.
        AdManager.setVideoShow(true);
    }

    @Deprecated
    @Override
    public void onAdFailed(String msg) {
        AdManager.setVideoShow(false);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        AdManager.setVideoShow(false);
        printStatusMsg("请求视频广告失败. code:"+code+",msg:"+msg);
        TimerTask task = new TimerTask() {
            public void run() {
                loadVideo();
            }
        };
        // A failed load retries loadVideo every 10 seconds on the timer thread, with no retry
        // limit, reusing the same RewardVideoAd.
        nativeTimer.schedule(task, 10000);
    }

    @Override
    public void onAdClick(long playProgress) {//广告被点击
        printStatusMsg("视频广告被点击，当前播放进度 = " + playProgress + " 秒");
    }

    @Override
    public void onVideoPlayStart() {
        printStatusMsg("视频开始播放.");
        // Playback uses up the loaded ad, so the flag stays false until the next load succeeds.
        AdManager.setVideoShow(false);
    }

    @Override
    public void onVideoPlayComplete() {
        AdManager.setVideoShow(false);
        // A finished video starts loading the next one at once; the reward itself is handled in
        // onReward.
        loadVideo();
        printStatusMsg("视频广告播放完成,给用户发放奖励.");
    }
    @Override
    public void onVideoPlayError(String msg) {
        printStatusMsg("视频播放错误，错误信息=" + msg);
        try {
            // The error text goes to AdManager.VideoCallbackToJs; any exception it throws is
            // caught and logged.
            AdManager.VideoCallbackToJs(msg);
        }catch (Exception e){
            printStatusMsg("视频播放错误，错误信息无法转换成Int="+ msg);
            e.printStackTrace();
        }

        TimerTask task = new TimerTask() {
            public void run() {
                initVideoAd();
            }
        };
        // After a playback error, a fresh RewardVideoAd is built 10 seconds later instead of
        // reusing the current one.
        nativeTimer.schedule(task, 10000);
    }

    @Override
    public void onVideoPlayClose(long playProgress) {//广告被关闭 参数为当前播放进度
        printStatusMsg("视频广告被关闭，当前播放进度 = " + playProgress + " 秒");
        // Each close sends "Fail" to AdManager.VideoCallbackToJs, whatever the playback progress.
        AdManager.VideoCallbackToJs("Fail");
    }

    @Override
    public void onLandingPageOpen() {//落地页打开
        printStatusMsg("视频广告落地页打开.");
    }

    @Override
    public void onLandingPageClose() {//落地页关闭
        // Closing the landing page has AdManager check whether the video counts as complete.
        AdManager.CheckVideoComplete();
        printStatusMsg("视频广告落地页关闭.");
    }


    private void printStatusMsg(String msg) {
        if (msg != null) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public void onReward(Object... args) {
        printStatusMsg("给用户发放奖励.");
        // AdManager is told the reward was earned; onVideoPlayComplete only reloads.
        AdManager.VideoComplete();
    }


    /**
     * 异常处理--------------------------
     */
    //js抛出异常处理

    public void reportJSError(String string){
        // Sends the error text to the analytics agent with this activity as context.
        MobclickAgent.reportError(this,string);
    }

    /**
     * 界面相关--------------------------
     */
//全面屏适配
    public void adjustSystemUI(){
        // Before Android 9 (API 28) only the fullscreen window flag is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // 9.0尝试适配刘海屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Short-edges mode lets content extend into a display cutout along the short screen
            // edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            // Hides the status and navigation bars; immersive sticky lets them reappear briefly on
            // a swipe and hide again without clearing these flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    //其他-适配开关
    public void adjustSystemUI_byPandQ(){
        // Window and view flags must be changed on the UI thread, so posting adjustSystemUI there
        // lets callers on other threads use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adjustSystemUI();
            }
        });
    }
}
