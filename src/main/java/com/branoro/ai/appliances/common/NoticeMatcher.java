package com.branoro.ai.appliances.common;

/**
 * A key of id, status and timestamp, where 0 in any field is a wildcard.
 */
public class NoticeMatcher implements INotice 
{
	public NoticeMatcher()
	{
		mId 		= 0x00000000;//0 means any id can matched.
		mStatus 	= 0x00000000;//0 means any status can matched.
		mTimestamp 	= 0x0000000000000000L;//0 means any timestamp can matched.
	}
	
	public NoticeMatcher( int id, int status )
	{
		mId 		= id;//0 means any id can matched.
		mStatus 	= status;//0 means any status can matched.
		mTimestamp 	= 0x0000000000000000L;//0 means any timestamp can matched.
	}
	
	/**
	 * 
	 * @param id: 0 means any id can matched.
	 * @param status: 0 means any status can matched.
	 */
	public NoticeMatcher( int id, int status, long timestamp )
	{
		mId 		= id;//0 means any id can matched.
		mStatus 	= status;//0 means any status can matched.
		mTimestamp	= timestamp;//0 means any timestamp can matched.
	}
	
	/**
	 * default to match any status and any id, and mean the same mTimestamp.
	 * @param timestamp
	 */
	public NoticeMatcher( long timestamp )
	{
		mId 		= 0x00000000;//0 means any id can matched.
		mStatus 	= 0x00000000;//0 means any status can matched.
		mTimestamp 	= timestamp;//same timestamp means same a Notice.
	}
	
	/**
	 * Copies the notice's status, so a matcher built from a request matches requests until
	 * feedbackStatus is called.
	 */
	public NoticeMatcher( Notice notice )
	{
		mId 		= notice.mId;//0 means any id can matched.
		mStatus 	= notice.mStatus;//0 means any status can matched.
		mTimestamp 	= notice.mTimestamp;//same timestamp means same a Notice.
	}
	
	public NoticeMatcher( NoticeMatcher matcher )
	{
		mId 		= matcher.mId;
		mStatus 	= matcher.mStatus;
		mTimestamp 	= matcher.mTimestamp;
	}
	
	/**
	 * generate feedback Status for requests.
	 * @return NoticeMatcher self
	 */
	public NoticeMatcher feedbackStatus() 
	{
		if( isRequests() )
		{
			mStatus += 1;//generate feedback Status for requests.
		}
		return this;
	}
	
	public boolean isMulti()
	{
		return ( mStatus & STATUS_MARK_MULTI ) == STATUS_MARK_MULTI;
	}
	
	/**
	 * Only the lowest bit decides request versus response.
	 */
	public boolean isRequests()
	{
		return ( mStatus & 1 ) == 0;
	}
	
	public boolean isResponses()
	{
		return ( mStatus & 1 ) == 1;
	}
	
	/**
	 * Wildcards apply only on this side: a 0 here matches anything, but a 0 in the other object
	 * must match exactly. An object that is neither a Notice nor a NoticeMatcher compares as all
	 * zeros, so only a fully wildcard matcher accepts it.
	 */
	public boolean match( Object object )
	{
		int id 			= 0;
		int status 		= 0;
		long timestamp 	= 0;
		
		if( object instanceof Notice )
		{
			Notice notice = (Notice)object;
			id 				= notice.mId;
			status 			= notice.mStatus;
			timestamp 		= notice.mTimestamp;
		}
		else if( object instanceof NoticeMatcher )
		{
			NoticeMatcher matcher = (NoticeMatcher)object;
			id 			= matcher.mId;
			status 		= matcher.mStatus;
			timestamp 	= matcher.mTimestamp;
		}
		
		boolean result = true;
		result &= ( ( mId == 0 ) || ( mId == id ) );
		result &= ( ( mStatus == 0 ) || ( mStatus == status ) );
		result &= ( ( mTimestamp == 0 ) || ( mTimestamp == timestamp ) );
		return result;
	}
	
	@Override
 	public final String toString()
 	{
		return new StringBuffer( "NoticeMatcher<" )
				.append( "mId:" ).append( mId )
				.append( ",mStatus:" ).append( mStatus )
				.append( ",mTimestamp:" ).append( mTimestamp )
				.append( super.toString() )//Object
				.append( ">" )
				.toString();
 	}
	
	public int 		mId 		= 0;
	public int 		mStatus 	= 0;
	public long 	mTimestamp 	= 0;
}
