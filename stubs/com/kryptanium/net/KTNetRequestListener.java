// Stand-in for the community SDK's request listener.
package com.kryptanium.net;

public interface KTNetRequestListener {
    void onNetRequestComplete(KTNetRequest request, boolean success, Object successObj, Object failureObj);
}
