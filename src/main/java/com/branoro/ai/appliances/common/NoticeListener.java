/*
 * Answers an incoming notice according to which of three registered sets it matches: inform,
 * listen or ignore, checked in that order, so the first match wins. Listen caches the notice in
 * the shared NoticeExternaler. Inform pops the matching cached notices and posts a reply for each
 * one. Ignore drops the cached notice with the same timestamp. The ignore path and the unmatched
 * path also post a feedback built from the incoming notice.
 */
package com.branoro.ai.appliances.common;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class NoticeListener implements INotice, IResult 
{	
	private NoticeExternaler mNoticeExternaler;//data flow
	
	public NoticeListener( NoticeExternaler noticeExternaler )
	{
		mNoticeExternaler = noticeExternaler;
	}
	
	/**
	 * The incoming notice is the one whose match method is called, with each registered entry as
	 * the argument; the loop stops at the first hit.
	 */
	private boolean contains( Collection collection, Notice notice )
	{
		boolean exist = false;
		
		Iterator it = collection.iterator();
		while( it.hasNext() )
		{
			if( notice.match( it.next() ) )
			{
				exist = true;
				break;
			}
		}
		
		return exist;
	}
	
	/**
	 * dispatch notice by the inform, listen and ignore sets and post the feedbacks.
	 * @param notice
	 * @return 0 when the notice is in one of the sets, 1 otherwise
	 */
	public int disposeNotice( Notice notice ) 
	{
		if( contains( mInformNotices, notice ) )
		{
			Notice[] notices = mNoticeExternaler.popNotices( notice );
			
			HelperLog.log( TAG, "disposeNotice", "CONNECTIVITY Inform notices :" + notices );
			if( notices != null )
			{
				for( Notice ref : notices )
				{
					// Each reply is a copy of the cached notice, turned into a response with
					// RESULT_OKAY but carrying the type and data of the informing notice.
					Notice noticeRes = new Notice( ref )
							.reverseModule().feedbackStatus().setResult( RESULT_OKAY )
							.setType( notice.mType ).setData( notice.mData );
					
					HelperLog.log( TAG, "disposeNotice", " INFORM noticeRes:" + noticeRes );
					
					mNoticeExternaler.postNotice( noticeRes );
				}
				
				return 0;
			}
			else
			{
				// A cache miss also returns 0 and is only logged.
				HelperLog.log( TAG, "disposeNotice", "Inform popNotice ng notice:" + notice );
				
				return 0;
			}
		}
		else if( contains( mListenNotices, notice ) )
		{
			mNoticeExternaler.cacheNotice( notice );
			
			HelperLog.log( TAG, "disposeNotice", "Listen cache Notice :" + notice );
			
			return 0;
		}
		else if( contains( mIgnoreNotices, notice )  )
		{
			//match and remove cached Notice by timestamp
			Notice noticeCache = (Notice)mNoticeExternaler
					.removeNotice( new Notice( notice.mTimestamp ) );
			// RESULT_MIS here means no cached notice shared the incoming timestamp; the sender
			// still gets a feedback carrying this result below.
			int result = ( noticeCache != null )? RESULT_OKAY : RESULT_MIS;
			
			if( noticeCache != null )
			{
				//post Notice feedback for timestamp
				mNoticeExternaler.postNotice( 
						noticeCache.feedbackStatus().reverseModule().setResult( RESULT_END ) );
				
HelperLog.log( TAG, "disposeNotice", "IGNORE ok noticeCache :" + result + noticeCache );
			}
			else
			{
HelperLog.log( TAG, "disposeNotice", "IGNORE mis notice :" + result + notice );
			}
			
			//post Notice feedback for source,one to one.
			mNoticeExternaler.postNotice( 
					new Notice( notice ).feedbackStatus().reverseModule().setResult( result ) );
			
			return 0;
		}
		else
		{
			//post Notice feedback for source,one to one.
			mNoticeExternaler.postNotice( 
					new Notice( notice ).feedbackStatus().reverseModule().setResult( RESULT_PARAM_INVALID ) );
			
			return 1;//this notice is in none of the sets
		}
	}
	
	public boolean ignore( Notice notice )
	{
		// Returns false if an equal entry is already in this set; a notice also registered for
		// inform or listen is never handled as ignored.
		return mIgnoreNotices.add( notice );
	}
	
	public boolean inform( Notice notice )
	{
		return mInformNotices.add( notice );
	}
	
	public boolean listen( Notice notice )
	{
		return mListenNotices.add( notice );
	}
	
	@Override
	public final String toString()
	{
		return new StringBuffer( "NoticeListener<" )
				.append( "mListenNotices:" ).append( mListenNotices )
				.append( super.toString() )//Object
				.append( ">" )
				.toString();
	}	
	
	private static final String TAG = "NoticeListener";
	
	private HashSet<Notice> mInformNotices 	= new HashSet<Notice>();
	private HashSet<Notice> mListenNotices 	= new HashSet<Notice>();
	private HashSet<Notice> mIgnoreNotices 	= new HashSet<Notice>();
}
