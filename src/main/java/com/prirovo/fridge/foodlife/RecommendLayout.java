/*
 * Shows a paged grid of popular dishes and loads more pages when the user pulls the footer. Each
 * request goes through a ConnectThread whose reply reaches MyHandler and then parseResult, keyed
 * by SC_GET_DATA or SC_CHECK_SESSION. Page 1 replaces baseList and later pages append to it. A
 * footer load checks the session first and asks for a new session id if needed. It also starts a
 * timer whose SC_STOP_LOAD message ends the footer's loading state. onFragmentDestroy stops the
 * latest request.
 */
package com.prirovo.fridge.foodlife;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirovo.fridge.R;
import com.prirovo.fridge.common.GridViewOnTouchListener;
import com.prirovo.fridge.common.PullToLoadmoreView;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.util.CommonUtil;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;
import com.prirovo.fridge.util.StopLoadThread;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 热门菜品推荐
 */
public class RecommendLayout extends LinearLayout implements AdapterView.OnItemClickListener,PullToLoadmoreView.OnFooterLoadListener{

	/**
	 * Request codes that come back as msg.what. SC_STOP_LOAD comes from the timer in startTimer,
	 * not from the server.
	 */
	private final int SC_GET_DATA = 1;	
	private final int SC_STOP_LOAD = 2;
	private final int SC_CHECK_SESSION = 3;
	private int pageSize = 8;	//每页记录
	private GridView mGridView;
	private PullToLoadmoreView mLoadmoreView;
	private FridgeDishAdapter mAdapter;
	private MyHandler handler;
	private ConnectThread connectThread;
	private List<Dish> baseList;
	/**
	 * The server's maxPageNumber and curPage from the last dish reply. Both start at 0, so the
	 * first request asks for page 1.
	 */
	private int pageCount;
	private int currrentPage;
	private FoodLifeFragment fragment;
	
	public RecommendLayout(Context context,FoodLifeFragment fragment) {
		super(context);
		this.fragment = fragment;
		LayoutInflater.from(context).inflate(R.layout.foodlife_menu, this,true);
		setupView();
	}
	
	private void setupView(){
		handler = new MyHandler(this);
		mLoadmoreView = (PullToLoadmoreView)findViewById(R.id.root);
		mLoadmoreView.setOnFooterLoadListener(this);
		
		//dp转px,设置gridview参数
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = CommonUtil.dp2px(getContext(), 12);
		layoutParams.leftMargin = layoutParams.topMargin;
		layoutParams.rightMargin = layoutParams.topMargin;
		layoutParams.bottomMargin = CommonUtil.dp2px(getContext(), 4);
		
		mGridView = (GridView)findViewById(R.id.mGridView);
		mGridView.setLayoutParams(layoutParams);
		// Half of the screen width less 32 dp per cell, as in the other dish grids.
		int gridWidth = (int) ((MyApplication.screenWidth - CommonUtil.dp2px(getContext(), 32)) / 2.0);
		mAdapter = new FridgeDishAdapter(getContext(),gridWidth,null);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnTouchListener(new GridViewOnTouchListener());
		
		// Asks for the first page with the session id stored now; updateViewWithSession repeats
		// this if no list has arrived.
		connectThread = new ConnectThread(handler, SC_GET_DATA, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
				+ "vegetable!getHotVegetable.do?callback=?&phonetype=0&pageRecord=" + pageSize + "&page="+ (currrentPage + 1) + "&sessionid="+ Constant.sessionid);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes baseList, which is the list last handed to the adapter.
		fragment.onDishSelect(baseList.get(position));
	}
	
	public void updateViewWithSession(){
		if(baseList == null){
			connectThread = new ConnectThread(handler, SC_GET_DATA, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
					+ "vegetable!getHotVegetable.do?callback=?&phonetype=0&pageRecord=" + pageSize + "&page="+ (currrentPage + 1) + "&sessionid="+ Constant.sessionid);
		}
	}
	
	private static class MyHandler extends Handler{

		WeakReference<RecommendLayout> wrf;
		
		public MyHandler(RecommendLayout rl){
			wrf = new WeakReference<>(rl);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the layout is gone is dropped. SC_STOP_LOAD carries no
			// payload, so it is handled before msg.obj is cast to a String.
			RecommendLayout layout = wrf.get();
			if(layout == null){
				return;
			}
			if(layout.SC_STOP_LOAD == msg.what){
				layout.mLoadmoreView.onFooterLoadComplete();
			}else{
				layout.parseResult((String)msg.obj, msg.what);
			}
		}
	}
	
	/**
	 * A reply that fails to parse throws inside the try and is only printed, so the grid keeps its
	 * previous contents.
	 */
	private void parseResult(String result,final int state){
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.has("returncode") && jsonObject.getInt("returncode") == 0){
				
				if(state == SC_CHECK_SESSION){
					CommonUtil.setSessionIdAndTime(jsonObject.getString("sessionid"));
					connectThread = new ConnectThread(handler, SC_GET_DATA, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
							+ "vegetable!getHotVegetable.do?callback=?&phonetype=0&pageRecord=" + pageSize + "&page="+ (currrentPage + 1) + "&sessionid="+ Constant.sessionid);
				}else if(state == SC_GET_DATA){
					JSONObject page = new JSONObject(jsonObject.getString("bean"));
					currrentPage = page.getInt("curPage");
					pageCount = page.getInt("maxPageNumber");
					
					List<Dish> dishs = new Gson().fromJson(jsonObject.getString("dish"), new TypeToken<List<Dish>>(){}.getType());
					// Page 1 replaces the list. A later page is appended, which needs the baseList
					// set by an earlier page 1, and it also closes the footer's loading state.
					if(currrentPage == 1){
						baseList = dishs;
						
					}else{
						baseList.addAll(dishs);
						mLoadmoreView.onFooterLoadComplete();
					}
					
					// The footer shows once at least one full page of 8 dishes is loaded.
					if(baseList != null && baseList.size() >= pageSize){
						mLoadmoreView.setFootViewVisibility(View.VISIBLE);
					}else{
						mLoadmoreView.setFootViewVisibility(View.INVISIBLE);
					}
					
					mAdapter.updateData(baseList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFooterLoad(PullToLoadmoreView view) {
		// Fetches the next page if CommonUtil.checkSession accepts the stored session. Otherwise
		// it asks for a session first, and parseResult then follows up with the page request.
		if(CommonUtil.checkSession()){
			connectThread = new ConnectThread(handler, SC_GET_DATA, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
					+ "vegetable!getHotVegetable.do?callback=?&phonetype=0&pageRecord=" + pageSize + "&page="+ (currrentPage + 1) + "&sessionid="+ Constant.sessionid);
		}else{
			connectThread = new ConnectThread(handler, SC_CHECK_SESSION, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
					+ "material!differentiate.do?callback=?&appid=YOUR_APP_ID&deviceid=YOUR_DEVICE_ID&location=深圳");
		}
		// The timer ends the footer load even if no reply ever comes.
		startTimer();
	}
	
	@Override
	public boolean canLoadMore() {
		// More pages are offered only when every loaded page was full and the server reports pages
		// left. 16 dishes on page 2 of 3 gives true; 13 dishes gives false, since 13 % 8 is 5.
		return 	baseList != null && baseList.size()%pageSize == 0 && currrentPage < pageCount;
	}
	
	private void startTimer(){
		(new StopLoadThread(handler, SC_STOP_LOAD, 8000)).start();
	}
	
	
	public void onFragmentDestroy(){
		if(connectThread != null){
			connectThread.stopSendMess();
		}
	}

}
