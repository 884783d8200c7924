/*
 * Shows a splash ad before handing off to MainActivity. onCreate reads the screen mode, title and
 * ad slot id from manifest meta-data and picks the portrait or landscape layout. On API 23 and
 * above it first asks for runtime permissions and the permission result starts fetchSplashAd;
 * below that level onCreate starts it directly. The ad callbacks, the lifecycle methods and the
 * error paths all funnel into next(), which uses mCanJump so the jump to MainActivity happens only
 * while the activity is in the foreground.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.xnhd.apk.R;

import java.util.ArrayList;
import java.util.List;

import prinoRio.AdManager;

public class SplashActivity extends Activity implements ISplashAdListener {

    private static final String TAG = "Gamelog";
    private LandSplashAd mLandSplashAd;
    private SplashAd mSplashAd;
    /**
     * Set from the application-level screenMode meta-data; it decides both the layout and whether
     * a LandSplashAd or a SplashAd is built.
     */
    private boolean isLandScape = false ;
    /**
     * Static, so the values read in onCreate stay for the life of the process; the title goes into
     * the ad parameters.
     */
    private static String APP_TITLE = "";
    private static final String APP_DESC = "打发时间的好游戏";
    private static String OPPO_SPLASH_ID = "";
    private static final int FETCH_TIME_OUT = 3000;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Gate for next(): false at start and after onPause, true after onResume or after a first
     * next() call, so a dismissal that arrives while paused is deferred until the next onResume.
     */
    private boolean mCanJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


            try {

                PackageManager packageManager = getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
                ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                // screenMode comes from the application's meta-data, while appname and splash2
                // come from this activity's own meta-data entry.
                String appScreenMode = info.metaData.getString("screenMode");
               if (appScreenMode.equals("landscape")){
                   isLandScape = true;
               }
                APP_TITLE =  activityInfo.metaData.getString("appname");
                String oppoKey = activityInfo.metaData.getString("splash2");
                // The slot id is the splash2 value minus its first character, so a five-character
                // value yields its last four characters.
                OPPO_SPLASH_ID = oppoKey.substring(1);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


        if (isLandScape){
            setContentView(R.layout.activity_splash_landscape);
        }else {
            setContentView(R.layout.activity_splash);
        }

        // Runtime permission requests apply only above API 22; on older devices permissions are
        // granted at install, so the ad is fetched directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAd() {
        try {

            SplashAdParams.Builder builder = new SplashAdParams.Builder();
            builder.setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC);
            SplashAdParams mSplashAdParams = builder.build();
            // The ad is built with this activity as its ISplashAdListener and no further call is
            // made here, so results arrive only through the callbacks below.
            if (isLandScape){
                mLandSplashAd = new LandSplashAd(this, OPPO_SPLASH_ID, this,mSplashAdParams);
            }else {
                mSplashAd = new SplashAd(this, OPPO_SPLASH_ID, this,mSplashAdParams);
            }
        } catch (Exception e) {
            Log.w(TAG, "", e);
            // Any failure while building the ad skips it: mCanJump is forced true so next()
            // navigates at once instead of just arming the flag.
            mCanJump = true;
            next();
        }
    }

    /**
     * 页面跳转
     */
    private void next() {
        // Navigates only when armed; otherwise it arms the flag so the next call, from onResume or
        // a later callback, navigates. finish() before startActivity keeps the splash off the back
        // stack, and AdManager.setNeedShowSplash() sets its needShowSplash flag to false.
        if (mCanJump) {
            finish();
            AdManager.setNeedShowSplash();
            startActivity(new Intent(this, MainActivity.class));        }
        else {
            mCanJump = true;
        }
    }

    /**
     * 广告展示回调接口
     */

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdShow(String s) {

    }
    /**
     * 广告点击回调
     */
    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        // Dismissal does not force mCanJump, so if the activity is paused, for example after a
        // click took the user elsewhere, next() only re-arms the flag and onResume completes the
        // jump.
        next();
    }

    /**
     * 广告请求失败回调
     */

    @Override
    public void onAdFailed(String errMsg) {

    }
    @Override
    public void onAdFailed(int code, String errMsg) {
        Log.d(TAG, "onAdFailed" + " code:" + code + ", errMsg=" + errMsg);
        // Failure forces the jump so the user is not left on the splash.
        mCanJump = true;
        next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the first resume after onCreate sees false, does nothing and sets the flag true,
        // so a later dismissal navigates at once; after a pause, a dismissal while away sets it
        // true and this check navigates on return.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disarms next() so a callback arriving while paused only re-arms the flag instead of
        // navigating.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        // Either ad object may be null, depending on orientation or a failed build; each non-null
        // one is released.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键和HOME键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so back cannot leave the splash before the ad flow
            // ends.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测启动广告所需权限及动态权限申请
     */
    private void checkAndRequestPermissions() {
        // Collects each of the four permissions that is not yet granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing the ad is fetched immediately; otherwise the flow continues in
        // onRequestPermissionsResult.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];

            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // grantResults is not read: READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, rechecked
                // live, decide, so a denied calendar or location permission still lets the ad
                // load.
                if (hasNecessaryPMSGranted()) {
                    fetchSplashAd();
                } else {
                    Toast.makeText(this,
                            "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                            Toast.LENGTH_LONG)
                            .show();
                    // Without the two required permissions the ad is skipped and the jump is
                    // forced.
                    mCanJump = true;
                    next();
                }
                break;

        }
    }

    private boolean hasNecessaryPMSGranted() {
        // Returns false at the first of the two permissions not granted, and true only when both
        // are.
        boolean necessaryPMSGranted = true;
        String[] necessaryPermissions = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String necessaryPMS : necessaryPermissions) {
            if (ActivityCompat.checkSelfPermission(this, necessaryPMS) != PackageManager.PERMISSION_GRANTED) {
                necessaryPMSGranted = false;
                break;
            }
        }
        return necessaryPMSGranted;
    }

}
