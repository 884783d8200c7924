// Stand-in for the OPPO game centre SDK, which cannot be had here. It serves one local player:
// login always succeeds and issues a fresh token; token, ssoid and user info are given only to a
// logged-in player, for the token issued and while online; the verified age is an adult's unless a test sets
// another; the exit flow confirms at once.
package com.nearme.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {
    public static final String TAG = "GameCenterSDK";
    public static final int CODE_NOT_LOGGED_IN = 1001;
    public static final int CODE_BAD_TOKEN = 1002;
    public static final int CODE_OFFLINE = 1003;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private static final String SSOID = "local-player";

    private static int verifiedAge = 18;
    private static volatile boolean online = true;
    private String token;

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** For tests: the age that the real-name check reports from now on. */
    public static void setVerifiedAge(int age) {
        verifiedAge = age;
    }

    /** For tests: while offline, token and user-info requests fail. */
    public static void setOnline(boolean value) {
        online = value;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        token = UUID.randomUUID().toString();
        callback.onSuccess("login success");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (!online) {
            callback.onFailure("offline", CODE_OFFLINE);
            return;
        }
        if (token == null) {
            callback.onFailure("not logged in", CODE_NOT_LOGGED_IN);
            return;
        }
        callback.onSuccess(json("token", token, "ssoid", SSOID));
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (!online) {
            callback.onFailure("offline", CODE_OFFLINE);
            return;
        }
        if (token == null || !token.equals(param.getToken()) || !SSOID.equals(param.getSsoid())) {
            callback.onFailure("bad token", CODE_BAD_TOKEN);
            return;
        }
        callback.onSuccess(json("ssoid", SSOID, "userName", "Player"));
    }

    /** Answers the verified age of the player as a number in resultMsg. */
    public void doGetVerifiedInfo(ApiCallback callback) {
        callback.onSuccess(String.valueOf(verifiedAge));
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "leisure page");
    }

    private static String json(String k1, String v1, String k2, String v2) {
        try {
            return new JSONObject().put(k1, v1).put(k2, v2).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
