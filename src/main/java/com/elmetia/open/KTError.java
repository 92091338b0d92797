/*
 * description is a public, mutable field set by the constructor and may hold whatever text the
 * caller passes.
 */
package com.elmetia.open;

/**
 * An error of the community SDK, with its description.
 */
public class KTError {
	public String description;

	public KTError(String description) {
		this.description = description;
	}
}
