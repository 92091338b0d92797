// Stand-in for the community's sign-in (not rebuilt here): signed out until a caller's own
// signIn; a sign-in posts "kt.loginregister.finish" and "kt.login".
package com.elmetia.m;

public class b {
    private static String sUser;

    /** Whether a user is signed in. */
    public static boolean f() {
        return sUser != null;
    }

    /** Signs the user in; null signs out. */
    public static void signIn(String user) {
        sUser = user;
        if (user != null) {
            com.kryptanium.d.b.post("kt.loginregister.finish");
            com.kryptanium.d.b.post("kt.login");
        }
    }
}
