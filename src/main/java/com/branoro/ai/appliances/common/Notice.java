package com.branoro.ai.appliances.common;

import java.io.Serializable;
import java.util.Random;

/**
 * 消息定义类:
 * 1.作为消息的容器，就是最基础的模块通信元消息，消息的处理，由发送方打包与响应方解包完成
 * 2.可选消息的超时时间
 * 3.消息通信发送方与响应方的关系：可区分，组，类型，等
 * 
 */
public class Notice implements INotice, IResult, Serializable {
	private static final long serialVersionUID = -2652020865434410600L;

	/**
	 * 发送方信息：Notice类标识
	 */
	public static final String NAME = "Notice";

	/**
	 * 消息类型：消息发送方ID
	 */
	public int mSource;
	/**
	 * 消息类型：消息响应方ID
	 */
	public int mTarget;
	/**
	 * 消息类型：消息标识ID
	 */
	public int mId;
	/**
	 * 消息类型：请求消息总发送次数：每复制一次加一
	 */
	public int mStatus;
	/**
	 * 消息类型：处理结果
	 */
	public int mResult;

	/**
	 * 消息类型：消息标识ID
	 */
	public long mTimestamp;
	/**
	 * 消息类型：消息处理超时毫秒间隔
	 */
	public long mTimeout;

	/**
	 * 消息类型：消息类型 用于区分具体需要使用哪个处理器来解包消息
	 */
	public short mType;
	/**
	 * 消息数据载体
	 */
	public Object mData;

	/**
	 * 构造函数：只限初始状态赋值
	 */
	public Notice() {
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 */
	public Notice(int source, int target, int id) {
		// Status 2 is the smallest positive even value, so notices built without a status start as
		// requests; result stays -1 (RESULT_INVALID) until set.
		this(source, target, id, STATUS_REQUEST,
				RESULT_INVALID, randomStamp(), TYPE_NULL,
				null);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 */
	public Notice(int source, int target, int id, int status) {
		this(source, target, id, status, RESULT_INVALID, randomStamp(),
				TYPE_NULL, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 * @param result
	 *            处理结果国码
	 * @param timestamp
	 *            消息标志ID
	 * @param type
	 *            数据类型(用于区分同模块不同类型的消息)
	 * @param data
	 *            任意数据类型(需要支持序列化)
	 */
	public Notice(int source, int target, int id, int status, int result,
			long timestamp, short type, Object data) {
		mSource = source;
		mTarget = target;
		mId = id;
		mStatus = status;
		mTimestamp = timestamp;
		mResult = result;
		mType = type;
		mData = data;
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 * @param result
	 *            处理结果国码
	 * @param type
	 *            数据类型(用于区分同模块不同类型的消息)
	 * @param data
	 *            任意数据类型(需要支持序列化)
	 */
	public Notice(int source, int target, int id, int status, int result,
			short type, Object data) {
		this(source, target, id, status, result, randomStamp(), type, data);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 * @param timestamp
	 *            消息标志ID
	 */
	public Notice(int source, int target, int id, int status, long timestamp) {
		this(source, target, id, status, RESULT_INVALID, timestamp,
				TYPE_NULL, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 * @param timestamp
	 *            消息标志ID
	 * @param type
	 *            数据类型(用于区分同模块不同类型的消息)
	 * @param data
	 *            任意数据类型(需要支持序列化)
	 */
	public Notice(int source, int target, int id, int status, long timestamp,
			short type, Object data) {
		this(source, target, id, status, RESULT_INVALID, timestamp,
				type, data);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 * @param type
	 *            数据类型(用于区分同模块不同类型的消息)
	 * @param data
	 *            任意数据类型(需要支持序列化)
	 */
	public Notice(int source, int target, int id, int status, short type,
			Object data) {
		this(source, target, id, status, RESULT_INVALID, randomStamp(),
				type, data);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param timestamp
	 *            消息标志ID
	 */
	public Notice(int source, int target, int id, long timestamp) {
		this(source, target, id, STATUS_REQUEST,
				RESULT_INVALID, timestamp, TYPE_NULL, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param timestamp
	 *            消息标志ID
	 * @param type
	 *            数据类型(用于区分同模块不同类型的消息)
	 * @param data
	 *            任意数据类型(需要支持序列化)
	 */
	public Notice(int source, int target, int id, long timestamp, short type,
			Object data) {
		this(source, target, id, STATUS_REQUEST,
				RESULT_INVALID, timestamp, type, data);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            消息来源方ID
	 * @param target
	 *            消息目标方ID
	 * @param id
	 *            消息ID
	 * @param type
	 *            数据类型(用于区分同模块不同类型的消息)
	 * @param data
	 *            任意数据类型(需要支持序列化)
	 */
	public Notice(int source, int target, int id, short type, Object data) {
		this(source, target, id, STATUS_REQUEST,
				RESULT_INVALID, randomStamp(), type, data);
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            消息ID
	 * @param status
	 *            消息当前执行状态
	 * @param timestamp
	 *            消息标志ID
	 */
	public Notice(int id, int status, long timestamp) {
		// These short constructors leave source, target and result at 0; since isOk only tests for
		// 0, such a notice reads as successful until a result is set.
		mId = id;
		mStatus = status;
		mTimestamp = timestamp;
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            消息ID
	 * @param timestamp
	 *            消息标志ID
	 */
	public Notice(int id, long timestamp) {
		mId = id;
		mTimestamp = timestamp;
	}

	/**
	 * 构造函数
	 * 
	 * @param timestamp
	 *            消息标志ID
	 */
	public Notice(long timestamp) {
		mTimestamp = timestamp;
	}

	/**
	 * 拷贝构造方法
	 * 
	 * @param notice
	 */
	public Notice(Notice notice) {
		// A null argument leaves every field 0, which match treats as a wildcard for id, status
		// and timestamp. mData refers to the same object as the source notice.
		if (notice != null) {
			mSource = notice.mSource;
			mTarget = notice.mTarget;
			mId = notice.mId;
			mStatus = notice.mStatus;
			mResult = notice.mResult;
			mTimestamp = notice.mTimestamp;
			mTimeout = notice.mTimeout;
			mType = notice.mType;
			mData = notice.mData;
		}
	}

	/**
	 * 根据模块与ID获取Notice时间戳序号
	 * 
	 * @param module
	 *            模块
	 * @param id
	 *            Notice ID
	 * @return 毫秒时间戳
	 */
	public static long hashStamp(int module, int id) {
		// Example: module 3, id 25 gives 3,000,025. Results stay distinct only while 0 <= id <
		// 1,000,000.
		return ((long) module * 1000000L) + ((long) id);
	}

	/**
	 * 产生一个随机的毫秒戳增加强Notice发送的准确度
	 * 
	 * @return 毫秒时间戳
	 */
	public static long randomStamp() {
		return randomStamp(STAMP_NULL);
	}

	/**
	 * 产生一个随机的毫秒戳增加强Notice发送的准确度
	 * 
	 * @param stamp
	 * @return 毫秒时间戳
	 */
	public static long randomStamp(long stamp) {
		// The random part is a multiple of 10^14 added on top of the base. Example: clock value T
		// and random 42 give T + 4,200,000,000,000,000. A nonzero stamp is kept and gains another
		// offset, so newTimestamp keeps the old stamp in the low part.
		return (stamp == STAMP_NULL ? System.currentTimeMillis() : stamp)
				+ ((long) (Math.abs(sRandom.nextInt()) % RANDOM_MAX))
				* 100000000000000L;
	}

	/**
	 * 用于提高Notice发送的准确度的随机数
	 */
	public static final int RANDOM_MAX = 9999;
	/**
	 * 用于提高Notice发送的准确度的随机数叔
	 */
	private static Random sRandom = new Random(RANDOM_MAX);

	/**
	 * mResult and mTimeout take no part in equality, so notices that differ only in result or
	 * timeout are equal.
	 */
	public final boolean equals(Object obj) {
		if (obj instanceof Notice) {
			final Notice notice = (Notice) obj;
			if ((notice.mSource == mSource) && (notice.mTarget == mTarget)
					&& (notice.mId == mId) && (notice.mStatus == mStatus)
					&& (notice.mTimestamp == mTimestamp)
					&& (notice.mType == mType)
					&& ((((notice.mData == null) && (mData == null)) || ((notice.mData != null)
							&& (mData != null) && (notice.mData.equals(mData)))))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Built from two of the fields that equals compares, so equal notices hash alike.
	 */
	public final int hashCode() {
		return (int) (mTimestamp ^ (mTimestamp >>> 32)) * 31 + mId;
	}

  	public Notice feedbackStatus() {
		// Turns a request into its reply by making the even status odd, for example 2 to 3, on
		// this same instance. Responses and status 0 come back unchanged.
		return isRequests() ? setStatus(mStatus + 1) : this;
	}

	public boolean isMulti() {
		// STATUS_MARK_MULTI is used as a bit mask: every bit set in it must also be set in mStatus.
		return (mStatus & STATUS_MARK_MULTI) == STATUS_MARK_MULTI;
	}

	public boolean isOk() {
		return mResult == 0;
	}

	/**
	 * Requests have a positive even status, responses a positive odd one; 0 and negative values
	 * are neither.
	 */
	public boolean isRequests() {
		return (mStatus > 0)
				&& ((mStatus & 1) == 0);
	}

	public boolean isResponses() {
		return (mStatus > 0)
				&& ((mStatus & 1) == 1);
	}

	public boolean match(Object object) {
		if (object instanceof Notice) {
			Notice notice = (Notice) object;
			// A 0 on either side for id, status or timestamp matches anything; source, target,
			// type and data are not checked.
			if (((notice.mId == mId) || (notice.mId == 0) || (mId == 0))
					&& ((notice.mStatus == mStatus)
							|| (notice.mStatus == 0) || (mStatus == 0))
					&& ((notice.mTimestamp == mTimestamp)
							|| (notice.mTimestamp == STAMP_NULL) || (mTimestamp == STAMP_NULL))) {
				return true;
			}
		}
		return false;
	}

	public Notice multiStatus() {
		// The mask is even and below 2^31, so status 2 becomes 1,000,000,002: still positive and
		// even, still a request, and feedbackStatus then gives 1,000,000,003.
		return isRequests() ? setStatus(mStatus | STATUS_MARK_MULTI) : this;
	}

	public Notice newTimestamp() {
		return setTimestamp(randomStamp(mTimestamp));
	}

	/**
	 * 方向逆向
	 */
	public Notice reverseModule() {
		// Swaps source and target on this instance and returns it for chaining.
		int source = mSource;
		mSource = mTarget;
		mTarget = source;
		return this;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public Notice setData(Object data) {
		mData = data;
		return this;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public Notice setId(int id) {
		mId = id;
		return this;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public Notice setResult(int result) {
		mResult = result;
		return this;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public Notice setSource(int source) {
		mSource = source;
		return this;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public Notice setStatus(int status) {
		mStatus = status;
		return this;
	}

	/**
	 * @param target
	 *            the target to set
	 */
	public Notice setTarget(int target) {
		mTarget = target;
		return this;
	}

	/**
	 * @param timeout
	 *            the timeout to set
	 */
	public Notice setTimeout(long timeout) {
		mTimeout = timeout;
		return this;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public Notice setTimestamp(long timestamp) {
		mTimestamp = timestamp;
		return this;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public Notice setType(short type) {
		mType = type;
		return this;
	}

	@Override
	public final String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("Notice<").append("mSource:").append(mSource)
				.append(",mTarget:").append(mTarget).append(",mId:")
				.append(mId).append(",mStatus:").append(mStatus)
				.append(",mResult:").append(mResult).append(",mTimestamp:")
				.append(mTimestamp).append(",mTimeout:").append(mTimeout)
				.append(",mType:").append(mType).append(",mData:")
				.append(mData).append(super.toString()).append(">");
		return debug.toString();
	}
}
