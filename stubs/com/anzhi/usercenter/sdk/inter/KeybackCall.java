// Stand-in for an Anzhi user center callback.
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {
    void KeybackCall(String st);
}
