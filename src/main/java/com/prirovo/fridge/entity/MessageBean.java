/*
 * Plain record of one panel message; unlike Dish it is not Serializable, so a Bundle cannot carry
 * it whole.
 */
package com.prirovo.fridge.entity;

/**
 * A message kept on the panel. type 1 and 2 tell of a food, 3 of a forum topic, 4 of a repair.
 */
public class MessageBean {
	public int id;
	public int type;
	public String title;
	public String content;
	/** when it came, in ms */
	public long time;
	/** url of its icon */
	public String url;
	public int forumid;
	/** 1 read, 0 not yet */
	public int isRead;
}
