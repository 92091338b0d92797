// Stand-in for the community SDK's network request: its parameters go to the community server
// stand-in in this process, and the JSON answer, or the error's text, comes back to the listener on
// the main thread. A cancelled request answers nothing.
package com.kryptanium.net;

import android.os.Handler;
import android.os.Looper;

import communityserver.CommunityServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class KTNetRequest {
    private static int sNextTag = 1;
    private static final Set<Integer> sPending = new HashSet<Integer>();

    private final String mPath;
    private final JSONObject mParameters = new JSONObject();
    private final int mTag = sNextTag++;

    public KTNetRequest(String path) {
        mPath = path;
    }

    public void setParameter(String name, Object value) {
        try {
            mParameters.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getTag() {
        return mTag;
    }

    public void start(final KTNetRequestListener listener) {
        sPending.add(mTag);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!sPending.remove(mTag)) {
                    return;
                }
                JSONObject answer;
                try {
                    answer = CommunityServer.handle(mPath, mParameters);
                } catch (Exception e) {
                    listener.onNetRequestComplete(KTNetRequest.this, false, null, e.getMessage());
                    return;
                }
                listener.onNetRequestComplete(KTNetRequest.this, true, answer, null);
            }
        });
    }

    public static void cancel(int tag) {
        sPending.remove(tag);
    }
}
