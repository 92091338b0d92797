// Stand-in for the community SDK's notification center: observers by name; a post reaches each
// observer of its name on the main thread.
package com.kryptanium.d;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b {
    public interface Observer {
        void onNotification(a notification);
    }

    private static final Map<String, List<Observer>> sObservers = new HashMap<String, List<Observer>>();

    public static void a(Observer observer, String name) {
        List<Observer> observers = sObservers.get(name);
        if (observers == null) {
            observers = new ArrayList<Observer>();
            sObservers.put(name, observers);
        }
        observers.add(observer);
    }

    public static void b(Observer observer, String name) {
        List<Observer> observers = sObservers.get(name);
        if (observers != null) {
            observers.remove(observer);
        }
    }

    public static void post(String name) {
        final a notification = new a(name);
        List<Observer> observers = sObservers.get(name);
        if (observers == null) {
            return;
        }
        for (final Observer observer : new ArrayList<Observer>(observers)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    observer.onNotification(notification);
                }
            });
        }
    }
}
