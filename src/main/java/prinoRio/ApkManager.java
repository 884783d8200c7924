/*
 * Static entry points that the game's JavaScript calls into, and the native side's way of
 * answering through ExportJavaFunction.CallBackToJS; most calls are forwarded to the MainActivity
 * stored in myApp, which must be set before they run. Loading progress from JS drives a
 * java.util.Timer watchdog that hides the loading view once updates stop, which also sends the
 * loadingComplete MobclickAgent event and calls oppoLogin. Stat events go through updateUmengStat,
 * which sends each at most once per process. A second timer checks once a minute whether an
 * under-age player is inside the restricted night hours.
 */
package prinoRio;

import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.analytics.MobclickAgent;

import demo.AdApplication;
import demo.JSBridge;
import demo.MainActivity;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

/**
 * Apk Interface
 */
public class ApkManager {
    enum UmengEvent{
        openApp,
        startGame,
        loadingComplete;
    }
    private static int channelType = 2;
    private static Timer loadingTimer = new Timer();
    private static TimerTask loadWaitingTask = null;
    /**
     * Ticks left before the watchdog hides the loading view; reset to 5 on each positive progress
     * update.
     */
    private static int loadingCountDown = 5;
    public static MainActivity myApp;
    private static boolean updateOpenApp = false;
    private static boolean updateLoadingComplete = false;
    private static boolean updateStartGame = false;
    private static boolean backBtnPress = false;

    public static TimerTask oneMiniteLoop;
    public static Timer ApkTimer;//Timer
    public static Calendar calendars;    //日历变量
    public static boolean needCloseApp = true;


    public static void CheckChannel() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "CheckChannel", channelType);
    }

    public static void showExitProgramDialog(String gamePath) {
        myApp.showExitProgram(gamePath);
    }

    public static void ExitGame()
    {
        myApp.onBackPressed();
    }
    public static void ShowMoreGame()
    {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    public static void GetApplicationId() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetApplicationId",
        myApp.getApplicationId());
    }

    public static void PressBack(){
        Log.e("GameLog", "PressBack: " );
        myApp.PressBack();
    }

    /**
     * Throwable is caught so a failing callback is printed rather than thrown to the caller.
     */
    public static void onShow(boolean isCover) {
        try {
            ExportJavaFunction.CallBackToJS(ApkManager.class, "onShow",isCover);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void GetUserInfo() {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "GetUserInfo",
        myApp.getUserInfo());
    }

    public static void setLoadingProgress(String progress) {
        // Integer.valueOf throws NumberFormatException for a non-numeric string, before anything
        // else here runs.
        int value = Integer.valueOf(progress);
        JSBridge.loading(value);
        if (value > 0) {
            // The watchdog is created on the first positive value and runs first after 500 ms,
            // then every 200 ms on the timer's thread; later updates only reset the countdown.
            if (loadWaitingTask == null) {
                loadWaitingTask = new TimerTask() {
                    @Override
                    public void run() {
                       checkLoadingProgress();
                    }
                };
                loadingTimer.schedule(loadWaitingTask, 500, 200);
            }
            loadingCountDown = 5;
        }
    }

    private static void checkLoadingProgress(){
        // Worked timing: after the last update the countdown goes from 5 to 0 over five ticks and
        // the sixth tick hides the view, about 1.2 s later, so steady updates keep the view up.
        if (loadingCountDown > 0) {
            loadingCountDown--;
            return;
        }
        loadWaitingTask.cancel();
        loadWaitingTask = null;
        hideLoadingView();
    }

    public static void hideLoadingView() {
        // Cancels a pending watchdog when called directly; the stat event is guarded so it is sent
        // once, while hideSplash and oppoLogin run on every call.
        if (loadWaitingTask != null) {
            loadWaitingTask.cancel();
        }
        updateUmengStat(UmengEvent.loadingComplete);
        JSBridge.hideSplash();
        myApp.oppoLogin();
    }

    public static void setBackBtnPress(boolean pressed){
        backBtnPress = pressed;
    }

    public static void LogFromGame(String msg) {
        Log.d("GameLog", "GameLog: " + msg);
    }

    public static void ErrorFromGame(String msg) {
        Log.e("GameLog", "GameError: " + msg);
    }

    public static void ReportJSError(String jsError) {
        myApp.reportJSError(jsError);
    }

    private static void updateUmengStat(UmengEvent event) {
        // Each branch checks and sets its own static flag before sending, so each event name
        // reaches MobclickAgent at most once per process.
        if (event == UmengEvent.openApp) {
            if (updateOpenApp) {
                return;
            }
            updateOpenApp = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "openApp");
        } else if (event == UmengEvent.startGame) {
            if (updateStartGame) {
                return;
            }
            updateStartGame = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "startGame");
        } else if (event == UmengEvent.loadingComplete) {
            if (updateLoadingComplete) {
                return;
            }
            updateLoadingComplete = true;
            MobclickAgent.onEvent(AdApplication.myAdAPP, "loadingComplete");
        }
    }

    public static void updateUmengOpenApp() {
        updateUmengStat(UmengEvent.openApp);
    }

    public static void updateUmengStartGame() {
        updateUmengStat(UmengEvent.startGame);
    }

    public static void setUnderAgeCloseSwitch(boolean needClose) {
        needCloseApp = needClose;
    }

    public static void initUnderAgeTimer() {
        // Each piece is created only when null, so repeated calls do not schedule a second task;
        // the calendar uses a fixed GMT+8 zone, not the device zone.
        if (calendars == null) {
            calendars = Calendar.getInstance();
            calendars.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        }
        if (ApkTimer == null) {
            ApkTimer = new Timer();
        }
        if (oneMiniteLoop == null) {
            oneMiniteLoop = new TimerTask() {
                @Override
                public void run() {
                    checkUnderAge();
                }
            };
            //Timer中的参数单位是毫秒，值需为long型。
            ApkTimer.schedule(oneMiniteLoop, 0, 60000);
        }
    }

    private static void checkUnderAge(){
        // The shared calendar is set to the current time on each tick before its fields are read.
        calendars.setTimeInMillis(System.currentTimeMillis());
        if (calendars.get(Calendar.MINUTE) == 0) {    //整点时检查是否处于未成年限制时段
        // Restricted hours are 22 through 8: at 22:00 or 08:00 the dialog shows for an under-age
        // user, at 21:00 or 09:00 it does not. With a 60000 ms period the minute-0 test usually
        // matches once an hour.
        int lastHour = calendars.get(Calendar.HOUR_OF_DAY);
        if ((lastHour > 21 || lastHour < 9) &&(AdApplication.myAdAPP.getIsUnderAge())){
            myApp.showUnderAgeVerifyDialog();
        }
    }
    }

    public static void sendMsg(String key, String value) {
        ExportJavaFunction.CallBackToJS(ApkManager.class, "sendMsg", 0);
    }

}
