/*
 * Static bridge between the game's JavaScript layer and the native ad code: calls from JS are
 * forwarded to the MainActivity held in ApkManager.myApp, and answers go back through
 * ExportJavaFunction.CallBackToJS under a method name the JS side listens for. Static flags record
 * ad state between calls; the native side sets them through the setters, and the Show and Check
 * methods read them. ShowVideoAd depends on setVideoShow having been called, and
 * CheckVideoComplete on VideoComplete.
 */
package prinoRio;

import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

public class AdManager {

    public static String TAG = "GameLog";

    public static void CheckNativeAdStatus() {
        // Sends whatever setNativeAdData last stored, or an empty string before that or after
        // DestroyNativeAd.
        ExportJavaFunction.CallBackToJS(AdManager.class, "CheckNativeAdStatus", nativeAdData);
    }

    public static void ShowNativeAd(final String param) {
        Log.d(TAG, "ShowNativeAd: " + param);
        // Stored before the show call, so getNativeAdParam returns it during and after the show.
        nativeAdParam = param;
        ApkManager.myApp.showNativeAd();
    }

    public static void clickNativeAd(String adParam) {
        // Reports a click under the ShowNativeAd callback name, passing the parameter through
        // unchanged.
        ExportJavaFunction.CallBackToJS(AdManager.class, "ShowNativeAd", adParam);
    }

    public static void DestroyNativeAd() {
        ApkManager.myApp.destroyNativeAd();
        nativeAdData = "";
        ExportJavaFunction.CallBackToJS(AdManager.class, "DestroyNativeAd", "1");
    }

    private static String nativeAdData = "";
    private static String nativeAdParam = "";
    private static boolean videoShow = false;
    private static boolean videoComplete = false;
    private static boolean interstitialShow = false;
    private static boolean bannerAdShow = false;
    private static boolean floatShow = true;
    private static boolean needShowSplash = true;

    public static void ShowFloatAd(int x, int y) {

    }

    public static String getNativeAdParam() {
        return nativeAdParam;
    }

    public static void setNativeAdData(String data) {
        nativeAdData = data;
    }

    public static boolean getNeedShowSplash() {
        return needShowSplash;
    }

    public static void setNeedShowSplash() {
        needShowSplash = false;
    }

    public static void setInterstitialShow(boolean show) {
        interstitialShow = show;
    }

    public static boolean getBannerAdShow() {
        return bannerAdShow;
    }

    public static void setBannerAdShow(boolean isShow) {
        bannerAdShow = isShow;
    }

    public static void setFloatShow(boolean isShow) {
        floatShow = isShow;
    }

    public static void setVideoShow(boolean isShow) {
        videoShow = isShow;
    }

    public static void ShowBannerAd() {
        // bannerAdShow acts as a once-only guard: after the first show, further calls only log
        // until setBannerAdShow(false) or ShowVideoAd clears it; HideBannerAd leaves it set.
        if (!bannerAdShow) {
            bannerAdShow = true;
            ApkManager.myApp.showBannerAD();
        }else {
            Log.e("只显示1次","ShowBannerAd: ");
        }
    }

    public static void HideBannerAd() {
        if(bannerAdShow) {
            ApkManager.myApp.hideBannerAd();
        }

    }

    public static void CheckVideoAdStatus() {
        ExportJavaFunction.CallBackToJS(AdManager.class, "CheckVideoAdStatus", videoShow);
    }

    public static void ShowVideoAd() {
        // videoShow means a video is ready; if not, JS receives "Fail" on ShowVideoAd at once.
        // Showing a video clears bannerAdShow, so the next ShowBannerAd shows the banner again.
        if (videoShow) {
            ApkManager.myApp.showVideoAD();
            bannerAdShow = false;
        } else {
            ExportJavaFunction.CallBackToJS(AdManager.class, "ShowVideoAd", "Fail");
        }
    }

    public static void VideoComplete() {
        videoComplete = true;
    }

    public static void VideoCallbackToJs(String result) {
        ExportJavaFunction.CallBackToJS(AdManager.class, "ShowVideoAd", result);
    }

    public static void CheckVideoComplete() {
        // One-shot: a completion is reported as "success" once and then cleared, so a second check
        // without a new VideoComplete reports failure.
        if (videoComplete) {
            VideoCallbackToJs("success");
            videoComplete = false;
        } else {
            VideoCallbackToJs("CheckVideoComplete Failed");
        }
    }

    public static void ShowInterstitial() {
        ApkManager.myApp.showInterstitialAD();
    }

    public static void InterstitialCallbackToJs(int result) {
        ExportJavaFunction.CallBackToJS(AdManager.class, "ShowInterstitial", result);
    }

}
