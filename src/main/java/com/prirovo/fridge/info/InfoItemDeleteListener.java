/*
 * Lets a page enter, complete or cancel its delete selection.
 */
package com.prirovo.fridge.info;

/**
 * 删除接口
 * 
 */
public interface InfoItemDeleteListener {

	public void cancle();

	public void doDelete();

	public void noticeDelete();
}
