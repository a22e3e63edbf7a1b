/*
 * Serializable, so a Bundle can carry it as "fridgefood".
 */
package com.prirovo.fridge.entity;

import java.io.Serializable;

/**
 * A food of the fridge.
 */
public class FridgeFood implements Serializable {
	private static final long serialVersionUID = 1L;
	public String foodname;
}
