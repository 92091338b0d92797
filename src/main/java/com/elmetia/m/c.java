/*
 * j is a public int that starts at 0, so a new c already asks for the sign-in page.
 */
package com.elmetia.m;

/**
 * Settings of a sign-in request: j picks the page, 0 for sign-in.
 */
public class c {
	public int j;
}
