// Stand-in for an Anzhi user center callback.
package com.anzhi.usercenter.sdk.inter;

public interface UploadScoreCallback {
    void onUploadScoreFinished();
}
