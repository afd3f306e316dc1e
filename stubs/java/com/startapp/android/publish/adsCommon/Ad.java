// Stand-in for the StartApp SDK (not to be had here; no ad service is rebuilt): an ad only carries
// why it was not shown.
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected String errorMessage;
    protected String notDisplayedReason;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNotDisplayedReason() {
        return notDisplayedReason;
    }
}
