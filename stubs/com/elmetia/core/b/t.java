// Stand-in for the community's sign-in pages (not rebuilt here): a request for a page is logged
// under "KTSignIn"; the sign-in itself comes from com.elmetia.m.b.signIn.
package com.elmetia.core.b;

import android.util.Log;

public class t {
    public static void b(com.elmetia.g.a screen, com.elmetia.m.c settings) {
        Log.i("KTSignIn", "page " + settings.j);
    }
}
