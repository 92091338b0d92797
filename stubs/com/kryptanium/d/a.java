// Stand-in for the community SDK's notification: a is its name.
package com.kryptanium.d;

public class a {
    public final String a;

    public a(String name) {
        a = name;
    }

    @Override
    public String toString() {
        return a;
    }
}
