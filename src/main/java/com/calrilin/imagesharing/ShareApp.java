/*
 * Holds the fields of one share target. The one- and two-argument constructors chain down to the
 * full one and leave className and label null.
 */
package com.calrilin.imagesharing;

/**
 * One app that can take a share: its package, its activity (null: any activity of the package)
 * and its label. Ordered by label.
 */
public class ShareApp implements Comparable<ShareApp> {
    public final String packageName;
    public final String className;
    public final String label;

    public ShareApp(String packageName) {
        this(packageName, null);
    }

    public ShareApp(String packageName, String className) {
        this(packageName, className, null);
    }

    public ShareApp(String packageName, String className, String label) {
        this.packageName = packageName;
        this.className = className;
        this.label = label;
    }

    @Override
    public int compareTo(ShareApp other) {
        // Compares labels with String.compareTo, which is case-sensitive. A null label on either
        // side, as the shorter constructors leave, throws NullPointerException.
        return label.compareTo(other.label);
    }
}
