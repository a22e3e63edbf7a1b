/*
 * Serializable dish record. It travels in a Bundle as "dish", and Gson fills it from JSON fields
 * of the same names.
 */
package com.prirovo.fridge.entity;

import java.io.Serializable;

/**
 * A dish of the recipe server.
 */
public class Dish implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	/** url of the dish's picture */
	public String image;
	/** the foods it is made of */
	public String material;
}
