// Stand-in for the OPPO game centre SDK's exit callback, which cannot be had here.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
