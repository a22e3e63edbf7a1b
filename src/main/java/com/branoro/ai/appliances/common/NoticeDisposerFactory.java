/*
 * Maps notice ids to class names and builds a new disposer by reflection on demand. getInstance
 * looks up the name for an id, instantiates it with its no-argument constructor and casts it to
 * INoticeDisposer. An unknown id, or any exception, including a failed cast, yields null.
 */
package com.branoro.ai.appliances.common;

import android.util.SparseArray;

import com.branoro.ai.appliances.utility.HelperLog;

/**
 * 消息处理器工厂类
 * 
 * 
 */
public class NoticeDisposerFactory implements IResult {
	private static final String TAG = "NoticeDisposerFactory";

	/**
	 * 消息处理器配置信息列表
	 */
	private SparseArray mIDNames = new SparseArray();

	/**
	 * 添加一个ID对应INoticeDisposer类名
	 * 
	 * @param id
	 * @param className
	 */
	public void addIDName(int id, String className) {
		// SparseArray.put replaces any name already registered for the same id.
		mIDNames.put(id, className);
	}

	/**
	 * 根据ID获取INoticeDisposer实例
	 * 
	 * @param id
	 * @return INoticeDisposer:响应的类型的新实例
	 */
	public INoticeDisposer getInstance(int id) {
		INoticeDisposer disposer = null;
		String name = (String) mIDNames.get(id);
		if (name != null) {
			try {
				Object instance = Class.forName(name).newInstance();
				if (instance == null) {
					HelperLog.log(TAG, "getInstance",
							2, "fail, id:" + id + ", name:"
									+ name + ", disposer:" + instance);
				}
				disposer = (INoticeDisposer) instance;
			} catch (Exception e) {
				e.printStackTrace();
				disposer = null;
			}
		}
		return disposer;
	}

	/**
	 * 移除一个ID对应INoticeDisposer类名配置
	 * 
	 * @param id
	 * @param className
	 *            由于id与className不能都为空
	 */
	public void popIDName(int id, String className) {
		// An id of 0 or below selects removal by class name, which removes at most one mapping,
		// the one found by indexOfValue.
		if (id > 0) {
			mIDNames.remove(id);
		} else if (className != null) {
			int index = mIDNames.indexOfValue(className);
			if (index >= 0) {
				mIDNames.remove(mIDNames.keyAt(index));
			}
		}
	}

	@Override
	public final String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("NoticeDisposerFactory<").append("mIDNames:")
				.append(mIDNames).append(super.toString()).append(">");
		return debug.toString();
	}
}
