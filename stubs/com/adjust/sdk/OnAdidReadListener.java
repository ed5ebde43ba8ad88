// Stand-in for the Adjust ad-attribution SDK (an ad service that doesn't run here).
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
