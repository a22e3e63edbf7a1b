/*
 * Serializable topic that Gson fills from the server's obj1 and ForumDetailActivity returns in its
 * result.
 */
package com.prirovo.fridge.entity;

import java.io.Serializable;

/**
 * A topic of the community forum.
 */
public class ForumTitle implements Serializable {
	private static final long serialVersionUID = 1L;
	public int fid;
	public String title;
	public String content;
	public String username;
	public int replycount;
}
