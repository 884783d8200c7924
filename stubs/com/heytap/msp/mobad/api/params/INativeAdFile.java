// Stand-in for the OPPO ad SDK, which cannot be had here: an image of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
