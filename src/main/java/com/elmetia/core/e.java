/*
 * f is a mutable, unsynchronized static, false until a caller sets it.
 */
package com.elmetia.core;

/**
 * The SDK's switches: f enables interstitial notifications.
 */
public class e {
	public static boolean f = false;
}
