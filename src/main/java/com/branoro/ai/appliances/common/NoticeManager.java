package com.branoro.ai.appliances.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.Vector;

/**
 * A single queue all notices pass through; each process call dispatches one, routed by target to a
 * disposer created on first use.
 */
public class NoticeManager extends Runner implements INoticeDisposer 
{

	private NoticeManager()
	{
		// Target ids mapped to the class names the factory instantiates on first use.
		mDisposerFactory.addIDName(MODULE_VIEW, "com.branoro.ai.appliances.view.ViewDispatcher");
		mDisposerFactory.addIDName(MODULE_MODEL, "com.branoro.ai.appliances.model.ModelDispatcherBase");
		mDisposerFactory.addIDName(MODULE_PLUGINIF, "com.branoro.ai.appliances.plugin.PluginDispatcher");
		mDisposerFactory.addIDName(MODULE_REMOTE, "com.branoro.ai.appliances.remote.RemoteDispatcher");
	}
	
    /**
     * singleton for NoticeManager
     * @return NoticeManager
     */
    public static synchronized NoticeManager getInstance()
    {
    	if( sNoticeManager == null )
    	{
    		sNoticeManager = new NoticeManager();

    		// Started once, on creation, so the processing loop runs before anything is posted.
    		sNoticeManager.start();
    	}
    	
    	return sNoticeManager;
    }

	protected void addDisposer( int target, INoticeDisposer disposer )
	{
		mIDDisposers.put( target, disposer );
	}
	
    @Override
    public int disposeNotice( Notice notice ) 
    {
		int result;
		INoticeDisposer disposer = getDisposer( notice.mTarget );
		// A disposer's exception is turned into 17, so one failing card does not stop the queue.
		try 
		{//try catch for protect binder thread
			if( disposer != null )
			{
				result = disposer.disposeNotice( notice );
			}
			else
			{
				result = RESULT_MIS;
		
HelperLog.log( TAG, "disposeNotice",  RESULT_MIS, "fail disposer null, notice:" + notice + ", disposer:" + disposer + ", this:" + this );
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = RESULT_FUNCTION_EXCEPTION;
		}
		return result;
	}
    
    /**
     * get the target card register instance.called not frequently.
     * @param target
     * @return
     */
	protected INoticeDisposer getDisposer( int target )
	{
		INoticeDisposer disposer = mIDDisposers.get( target );
		
		//first to use the target card, generate the target's disposer instance.
		if( disposer == null )
		{	
			// If the factory gives null, null is stored, the lookup is retried next time, and
			// disposeNotice returns 2.
			disposer = mDisposerFactory.getInstance(target);

			//new instance for this card
			addDisposer( target, disposer );//reference in this manager
			
			HelperLog.log( TAG, "getDisposer", "new disposer target:" + target + ", disposer:" + disposer );
		}
		
		return disposer;
	}
	
	protected void popDisposer( int target, INoticeDisposer disposer )
	{
		// A positive target removes by key; 0 or below means remove by value instead.
		if( target > 0 )
		{
			mIDDisposers.remove( target );		
		}
		else if( disposer != null )
		{
			int index = mIDDisposers.indexOfValue( disposer );
			int key = mIDDisposers.keyAt( index );
			mIDDisposers.remove( key );		
		}
	}
	
    /**
     * post a notice, all notice can only move by this manager 
     * in order to reduce resource usage, centralized notice management
     * @param notice
     * @return integer 0 is ok
     */
    public 	int postNotice( Notice notice )
    {
    	int result = 1;
    	if( null != notice )
    	{
	    	// Returns 0 once queued; wake() is called even if the add failed.
	    	if( mNotices.add( notice ) )
	    	{
	    		result = 0;
	    	}
	    	wake();//wake up from sleep
    	}
    	return result;
    }
    
    public int postRunnable( Runnable runnable )
    {
		// Runs the runnable on the main looper; returns 1 when the handler refuses it.
		return mHandler.post( runnable )? 0 : 1;
	}
	
	@Override
	protected int process() 
	{
		long start = 0;
        long elapsed = 0;
        
        // One notice per call, taken from the head, so order is first in first out. A return of 2
        // tells the runner the queue is empty.
        if( null != mNotices && mNotices.size() > 0 )
        {//post first in first out(queue)
        	start = System.currentTimeMillis();
        	Notice notice = mNotices.remove( 0 );
        	disposeNotice (notice);
        	
        	//debug track process time
        	elapsed = System.currentTimeMillis() - start;
        	// Slow dispatches are logged at three levels: over 1000 ms as error, over 100 ms as
        	// warning, over 20 ms as debug.
        	if( elapsed > 1000 )
        	{//error some time process wait 1s
        		Log.e( TAG, "process time:" + elapsed + notice );
        	}
        	else if( elapsed > 100 )
        	{//warring 100ms may be too long
        		Log.w( TAG, "process time:" + elapsed + notice );
        	}
        	else if( elapsed > 20 )
        	{//debug some time process over 20ms
        		Log.d( TAG, "process time:" + elapsed + notice );
        	}
        	
        	return RESULT_OKAY;
        }
        else return RESULT_MIS;//no notice queued
	}
	
    @Override
    public final String toString()
	{
		return new StringBuffer( "NoticeManager<" )
				.append( "mIDDisposers:" ).append( mIDDisposers )
				.append( "mNotices:" ).append( mNotices )
				.append( "mDisposerFactory:" ).append( mDisposerFactory )
				.append( super.toString() )//Object
				.append( ">" )
				.toString();
	}
	
	private static final String TAG = "NoticeManager";
	
	private static NoticeManager sNoticeManager = null;
	
	private NoticeDisposerFactory mDisposerFactory = new NoticeDisposerFactory();//notice disposer factory to generate all cards or other disposers
	private SparseArray<INoticeDisposer> mIDDisposers = new SparseArray<INoticeDisposer>();//key: target, value: disposer
	
	/**
	 * A Vector, so posting threads can add while the runner thread removes.
	 */
	private Vector<Notice> 	mNotices = new Vector<Notice>();
	
	private Handler mHandler = new Handler( Looper.getMainLooper() );//ui thread handler
}
