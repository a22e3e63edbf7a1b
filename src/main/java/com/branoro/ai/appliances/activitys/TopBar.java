/*
 * A custom title-bar view built from the top_bar layout. It holds a back button, a title shown as
 * text or image, and left and right slots that each show text or an icon. createTopBar builds one,
 * gives it a title and a click listener, and installs it as the activity's support action bar
 * custom view. The setters then switch visibility or content of individual parts.
 */
package com.branoro.ai.appliances.activitys;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.utility.MideaApplication;

//顶部标题栏widget
public class TopBar extends LinearLayout{

	private LinearLayout mBackButton;
	private TextView mTitle;
	private TextView mRightText;
	private TextView mLeftText;
	private ImageView mTitleLeftIcon;
	private ImageView mTitleRightIcon;
	private ImageView mTitleImageView;
	
	public TopBar(Context context) {
		super(context);
		init();
	}
	
	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.top_bar, this);
        
        mBackButton = (LinearLayout) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mRightText = (TextView) findViewById(R.id.right_text);
        mLeftText = (TextView) findViewById(R.id.skipText);
        mTitleImageView = (ImageView) findViewById(R.id.title_image);
        mTitleLeftIcon = (ImageView) findViewById(R.id.arrow_left);
        mTitleRightIcon = (ImageView) findViewById(R.id.right_icon);
    }
	
	public static TopBar createTopBar(ActivityBase context, String title, View.OnClickListener listener)
	{
		// Built with the application context rather than the activity, then shown as the action
		// bar's only custom view. getSupportActionBar must be non-null for this to work.
		TopBar topBar = new TopBar(MideaApplication.getApplication());
	    topBar.setBackButtonVisibility(View.VISIBLE);
	    topBar.setTitle(title);
	    topBar.setButtonClickListener(listener);
	    android.support.v7.app.ActionBar bar = context.getSupportActionBar();
	    bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		    bar.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_screen_title));
		    bar.setCustomView(topBar );
		    bar.show();
	    return topBar;
	}
	
	
	/**
	 * Swaps the text title for the image title by hiding one view and showing the other.
	 */
	public void setTitleImageViewVisible() {
		mTitle.setVisibility(View.GONE);
		mTitleImageView.setVisibility(View.VISIBLE);
	}
	
	public void setRightIconVisible() {
		mRightText.setVisibility(View.GONE);
		mTitleRightIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the left text and sets the left icon's image, but does not change the icon's own
	 * visibility.
	 */
	public void setLeftIconVisible(int ressourceId) {
		mLeftText.setVisibility(View.GONE);
		mTitleLeftIcon.setImageResource(ressourceId);
	}
	
	public void setRightIcon(int ressourceId) {
		mTitleRightIcon.setImageResource(ressourceId);
	}
	
	public TextView getRightButton()
	{
		return mRightText;
	}
	
	public void setTitle(String string)
    {
    	mTitle.setText(string);
    }
    
    public void setRightText(String string)
    {
    	mRightText.setText(string);
    }
    
    public void setLeftText(String string)
    {
    	mLeftText.setText(string);
    }
    
    public void setRightTextVisibility(int visibility)
    {
    	mRightText.setVisibility(visibility);
    }
    
    public void setLeftTextVisibility(int visibility)
    {
    	mLeftText.setVisibility(visibility);
    }
    
    public void setBackButtonVisibility(int vis)
    {
    	mBackButton.setVisibility(vis);
    }
    
    public void setButtonClickListener(View.OnClickListener backButtonClickListener)
    {
    	// A null listener is ignored and leaves earlier listeners in place. One listener serves
    	// the back button, the right text and both icons; the left text gets none.
    	if (backButtonClickListener != null)
    	{
    		mBackButton.setOnClickListener(backButtonClickListener);
    		mRightText.setOnClickListener(backButtonClickListener);
    		mTitleLeftIcon.setOnClickListener(backButtonClickListener);
    		mTitleRightIcon.setOnClickListener(backButtonClickListener);
    	}
    }
    /**
     * Replaces only the right-side listeners. Call it after setButtonClickListener; in the reverse
     * order, the shared listener overwrites it.
     */
    public void setMainPageButtonClickListener(View.OnClickListener listener)
    {
    	if (listener != null)
    	{
    		mRightText.setOnClickListener(listener);
    		mTitleRightIcon.setOnClickListener(listener);
    	}
    }

}
