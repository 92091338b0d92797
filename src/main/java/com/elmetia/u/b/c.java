/*
 * c holds only the callback type a, whose a() takes no arguments and returns nothing.
 */
package com.elmetia.u.b;

/**
 * The dialog that shows a redemption screen; a() is the "closedialog" callback that closes it.
 */
public class c {

	public interface a {
		void a();
	}
}
