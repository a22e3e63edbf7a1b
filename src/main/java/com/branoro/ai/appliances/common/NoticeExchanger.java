package com.branoro.ai.appliances.common;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base for modules that post through NoticeManager and answer their own unanswered requests with a
 * timeout notice. It registers itself with its module's dispatcher.
 */
public abstract class NoticeExchanger extends NoticeDisposer implements
				INoticeExchanger 
{
	
	public NoticeExchanger( int module )
	{
		mModule = module;
	}
	
	/**
	 * Registers only when the module's disposer is a NoticeDispatcher; any other parent type
	 * returns false and nothing is registered.
	 */
	protected boolean addSelfDisposer() 
	{
		INoticeDisposer disposer = getParentDisposer();
		if( disposer instanceof NoticeDispatcher )
		{
			return ( (NoticeDispatcher)disposer ).addDisposer( this );
		}
		return false;
	}
	
	/**
	 * Groups waiting notices by timestamp. Returns -1 for null, the new set size when the notice
	 * was added, and 0 when it was already in the set.
	 */
	protected int addWaitNotice( long timestamp, Notice notice )
	{
    	if( notice == null ) return -1;//invalid notice
    	
    	int result = 0;
    	synchronized( mNoticeSets )
    	{
    		Set<Notice> set = mNoticeSets.get( timestamp );
    		if( set == null )
    		{
    			set = new HashSet<Notice>();
    			mNoticeSets.put( timestamp, set );
    		}
    		
    		if( set.add( notice ) )
    		{
    			result = set.size();
    		}
    	}
    	
    	return result;
    }
	
	/**
	 * Adds every notice, but returns the set size only if all were new; otherwise it returns 0
	 * with the new ones still added. For example, a set {a} given {a,b} becomes {a,b} and returns
	 * 0.
	 */
	protected int addWaitNotices( long timestamp, Notice[] notices )
	{
    	if( notices == null ) return -1;//invalid notices
    	
    	int result = 0;
    	synchronized( mNoticeSets )
    	{
    		Set<Notice> set = mNoticeSets.get( timestamp );
    		if( set == null )
    		{
    			set = new HashSet<Notice>();
    			mNoticeSets.put( timestamp, set );
    		}
    		
    		boolean added = true;
    		for( Notice notice : notices )
    		{
	    		if( !set.add( notice ) )
	    		{
	    			added = false;
	    		}
    		}
    		
    		int size = set.size();
    		result = ( added )? size : 0;
    	}

    	return result;
    }
	
    /**
     * whether end pair notice request
     * 
     * @param notice
     * @return integer 0 is ok
     */
    public int endPairNotice( Notice notice ) 
	{
		// Returns 0 when a matcher was removed and 2 when none matched; a timer firing later then
		// finds no matcher.
		return removeNoticeMatcher( notice )? RESULT_OKAY : RESULT_MIS;
	}
	
	protected INoticeDisposer getParentDisposer()
	{
		NoticeManager manager = NoticeManager.getInstance();
		return manager.getDisposer(mModule);
	}
	
	protected boolean popSelfDisposer()
	{
		INoticeDisposer disposer = getParentDisposer();
		if( disposer instanceof NoticeDispatcher )
		{
			return ( (NoticeDispatcher)disposer ).popDisposer( this );
		}
		return false;
	}
	
	/**
	 * Removes the whole group at once; an unknown timestamp gives null, not an empty array.
	 */
	protected Notice[] popWaitNotices( long timestamp )
	{
    	Notice[] notices = null;
		synchronized( mNoticeSets )
    	{
    		Set<Notice> set = mNoticeSets.remove( timestamp );
    		if( set != null )
    		{
    			notices = set.toArray( new Notice[set.size()] );
    		}
    	}
		return notices;
	}
    
    /**
     * post a notice to notice manager, but doesn't wait for response
     * @param notice
     * @return integer 0 is ok
     */
    @Override
    public int postNotice( Notice notice )
    {
    	return postNotice( notice, TIMEOUT );
    }
    
    /**
     * post a notice to notice manager, but doesn't wait for response
     * @param notice
     * @param timeout, 0 means no timer, MAX_VALUE never expired.
     * @return integer 0 is ok
     */
    @Override
    public int postNotice( Notice notice, long timeout )
    {
    	int result;
    	// A null notice or negative timeout returns 3 without posting. Any exception while
    	// preparing or posting is caught and returned as 17.
    	if( null != notice && timeout >= 0 )
    	{
    		try
    		{
	    		// Prepared before posting so the response matcher already exists when a reply
	    		// comes back.
	    		prepareNotice( notice, timeout );
	    		result = NoticeManager.getInstance().postNotice(notice);
    		}
    		catch( Exception ex )
    		{
    			ex.printStackTrace();
    			result = RESULT_FUNCTION_EXCEPTION;
    		}
    	}
    	else result = RESULT_PARAM_INVALID;
    	return result;
    }
    
    protected int postRunnable( Runnable runnable )
    {
    	NoticeManager manager = NoticeManager.getInstance();
    	return manager.postRunnable( runnable );
    }
    
    protected int prepareNotice( Notice notice )
    {
    	return prepareNotice( notice, TIMEOUT );
    }
    
    protected int prepareNotice( Notice notice, long timeout )
    {
    	int result;
    	if( notice == null )
    	{
    		result = RESULT_PARAM_INVALID;//arguments is null
    	}
    	else if( notice.isRequests() && timeout > 0 )
    	{
    		//add notice matcher
    		addNoticeMatcher( new NoticeMatcher( notice ).feedbackStatus() );
    		
    		// The timer holds a module-reversed copy with the response status, so when it fires it
    		// looks like the reply the caller is waiting for.
    		result = timerNotice( new Notice( notice ).reverseModule().feedbackStatus(), 
    				timeout );//response status and reverse module for timerNotice and timerTask()
    	}
    	else result = RESULT_NG;
    	return result;
    }
    
    /**
     * when notice has timeout, the notice will be posted.
     * @param notice
     * @return integer 0 is ok
     */
    protected int timerNotice( Notice notice )
    {
    	int result;
    	if( notice == null )
    	{
    		result = RESULT_PARAM_INVALID;//arguments
    	}
    	else
    	{ 
    		result = timerNotice( notice, TIMEOUT );
    	}
    	return result;
    }
    
    /**
     * when notice has timeout, the notice will be posted.
     * @param notice
     * @param timeout wait timeout, Max value mean never timeout and cancel.
     * @return integer 0 is ok
     */
    protected int timerNotice( Notice notice, long timeout )
    {
    	int result;
    	if( notice == null || timeout < 0 )
    	{
    		result = RESULT_PARAM_INVALID;//arguments
    	}
    	else 
    	{
    		// Long.MAX_VALUE schedules nothing but still returns 0, so the request waits with no
    		// timeout.
    		if( timeout != Long.MAX_VALUE )
    		{//if not MAX, can wait, MAX means doesn't wait and doesn't timeout.
    			mTimer.schedule( new NoticeTimerTask( new Notice( notice ), this ), timeout );
    		}
    		
    		result = RESULT_OKAY;
    	}
    	
    	return result;
    }
    
    /**
     * delay to post a notice
     * @param notice
     * @param timeout
     * @param delay
     * @return integer 0 is ok
     */
	public int timerNotice( Notice notice, long timeout, long delay ) 
	{
    	int result;
    	// A delay of Long.MAX_VALUE is refused, while a timeout of Long.MAX_VALUE is accepted and
    	// schedules nothing.
    	if( notice == null || timeout < 0 || delay < 0 || delay == Long.MAX_VALUE )
    	{
    		result = RESULT_PARAM_INVALID;//arguments
    	}
    	else 
    	{
    		if( timeout != Long.MAX_VALUE )
    		{//if not MAX, can wait, MAX means doesn't wait and doesn't timeout.
    			// The timeout travels inside the notice and becomes the post timeout when the task
    			// fires after delay.
    			mTimer.schedule( new NoticeTimerTask( 
    					new Notice( notice ).setTimeout( timeout ), this ), delay );
    		}
    		
    		result = RESULT_OKAY;
    	}
    	
    	return result;
	}
    
    @Override
	public String toString()
	{
		return new StringBuffer( "NoticeExchanger<," )
				.append( "mModule:" ).append( mModule )
				.append( super.toString() )//Object
				.append( ">" )
				.toString();
	}
    
    /**
     * Holds the exchanger weakly so a pending timer does not keep it alive; if it has been
     * collected, the task does nothing.
     */
    private static final class NoticeTimerTask extends TimerTask
    {
    	private WeakReference	exchanger;
    	private Notice 			notice = null;
    	
    	public NoticeTimerTask( Notice notice, NoticeExchanger exchanger )
    	{
    		this.notice = new Notice( notice );
    		this.exchanger = new WeakReference<NoticeExchanger>( exchanger );
    	}
    	
		@Override
		public final void run() 
		{
			NoticeExchanger exchanger = (NoticeExchanger)this.exchanger.get();
			
			if( exchanger != null )
			{
    			// A response-status notice is a timeout. It is posted with result 5 only while its
    			// matcher is still registered, and the matcher is left in place (false).
    			if( notice.isResponses() )
    			{
    				if( exchanger.matchNoticeMatcher( notice, false ) )
    				{
    					exchanger.postNotice( notice.setResult( RESULT_TIMEOUT ) );
    				}
    			}
    			else 
    			{
    				// A request here comes from the delayed timerNotice and is posted with its own
    				// stored timeout.
    				exchanger.postNotice( notice, notice.mTimeout );
    			}
			}
		}
    }
    
    /**
     * Daemon timer, so pending timeouts do not keep the process alive; all tasks of one exchanger
     * run on this single thread.
     */
    private Timer 	mTimer = new Timer( true );
    /**
     * Keyed by timestamp; every access holds this map's lock.
     */
    private HashMap<Long, Set<Notice>> mNoticeSets = new HashMap<Long, Set<Notice>>();
    
    protected int mModule;
}
