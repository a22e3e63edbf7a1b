/*
 * Plain record of one shopping-list row with public fields; it is not Serializable, so a Bundle
 * cannot carry it.
 */
package com.prirovo.fridge.entity;

/**
 * An item of the fridge's shopping list: a food to buy for a dish.
 */
public class ShoppingList {
	public String recordid;
	public String foodname;
	public String dishname;
	/** the food's type, the list's tab */
	public String basetype;
	/** 1 bought (struck through), 2 not yet */
	public int state;
}
