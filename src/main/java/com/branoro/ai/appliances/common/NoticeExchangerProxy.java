package com.branoro.ai.appliances.common;

/**
 * Posts through a wrapped exchanger but keeps its own NoticeChecker, so response matching for the
 * card happens here.
 */
public class NoticeExchangerProxy implements IResult 
{
	public static final long TIMEOUT 	= 10000L;
	private INoticeExchanger mNoticeExchanger = null;//data flow
	private NoticeChecker mNoticeChecker = new NoticeChecker();//control flow
	
	public NoticeExchangerProxy( INoticeExchanger exchanger )
	{
		mNoticeExchanger = exchanger;
	}
	
	/**
	 * @param matcher
	 * @return boolean result of adding the matcher to the checker.
	 */
	public boolean addNoticeMatcher( Notice matcher )
	{
		return mNoticeChecker.addNoticeMatcher( matcher );
	}
	
    /**
     * @param matcher notice to match against the checker's matchers.
     * @param remove: remove this matcher after match.
     * @return boolean, it is false when don't match.
     */
    protected boolean matchNoticeMatcher( Notice matcher, boolean remove )
    {
    	return mNoticeChecker.matchNoticeMatcher( matcher, remove );
    }
    
    /**
     * this method is used for card to post notice to other target.
     * @param notice
     * @return integer 0 is ok, -1 when there is no exchanger
     */
    public int postNotice( Notice notice )
    {
    	if( mNoticeExchanger == null ) 
    	{
    		return RESULT_INVALID;
    	}
    	// The matcher is registered first so preDisposeNotice can pair the reply; the notice is
    	// posted whatever prepareNotice returns.
    	prepareNotice( notice, TIMEOUT );
    	return mNoticeExchanger.postNotice( notice );
    }
    
    /**
     * this method is used for card to post notice to other target.
     * @param notice
     * @param timeout, wait response timeout millisecond.
     * @return integer 0 is ok, -1 when there is no exchanger
     */
    public int postNotice( Notice notice, long timeout )
    {
    	if( mNoticeExchanger == null ) 
    	{
    		return RESULT_INVALID;
    	}
    	prepareNotice( notice, timeout );
    	return mNoticeExchanger.postNotice( notice, timeout );
    }
    
    /**
     * preprocess notice before dispose notice
     * 
     * @param notice
     * @return integer 0 is ok
     */
	public int preDisposeNotice( Notice notice ) 
	{
		// Removes the matcher it hits (remove is true) and returns 2 when nothing matched.
		return matchNoticeMatcher( notice, true )? RESULT_OKAY : RESULT_MIS;
	}
	
	/**
	 * Returns 0 only when a request with a positive timeout got its matcher added. Responses,
	 * timeout 0 or a refused add give 1, and null gives 3. No timeout timer is scheduled here.
	 */
	protected int prepareNotice( Notice notice, long timeout )
    {
    	int result;
    	if( notice == null )
    	{
    		result = RESULT_PARAM_INVALID;//arguments is null
    	}
    	// requests with a timeout register a matcher for the response
    	else if( notice.isRequests() 
    			&& timeout > 0 
    			&& addNoticeMatcher( new Notice( notice ).feedbackStatus() ) )
    	{
			result = RESULT_OKAY;
    	}
    	else result = RESULT_NG;
    	return result;
    }

	@Override
 	public final String toString()
 	{
 		return new StringBuffer( "NoticeExchangerProxy<" )
 				.append( "mCardName:" ).append( mNoticeChecker )
 				.append( super.toString() )//Object
 				.append( ">" )
 				.toString();
 	}
}
