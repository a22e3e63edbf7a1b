/*
 * Searches dishes by the text passed in the launching intent under "name", shows them in a paged
 * grid, and opens a dish's details on tap. setupView asks for a session first when
 * CommonUtil.checkSession fails, and otherwise searches directly. A session reply triggers the
 * search, and search replies replace the list for page 1 or append for later pages. The handler
 * sends server replies to parseResult and the timer's SC_STOP_LOAD to the footer. A progress
 * dialog runs until the first reply. An empty first result or returncode 1 swaps the grid for the
 * no-dish view.
 */
package com.prirovo.fridge.foodlife;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirovo.fridge.R;
import com.prirovo.fridge.common.CustomProgressDialog;
import com.prirovo.fridge.common.GridViewOnTouchListener;
import com.prirovo.fridge.common.PullToLoadmoreView;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.util.CommonUtil;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;
import com.prirovo.fridge.util.StopLoadThread;

import java.util.List;

import org.json.JSONObject;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends FragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener,PullToLoadmoreView.OnFooterLoadListener{

	/**
	 * Request codes that come back as msg.what; SC_STOP_LOAD comes from the timer, not the server.
	 */
	private final int SC_SEARCH = 1;
	private final int SC_SESSION = 2;
	private final int SC_STOP_LOAD = 3;
	private GridView mGridView;
	private PullToLoadmoreView mLoadmoreView;
	private FridgeDishAdapter mAdapter;
	private ConnectThread connectThread;
	/**
	 * Null until the first search reply; parseResult uses this to decide whether an empty reply
	 * means no results.
	 */
	private List<Dish> baseList;	//搜索菜的时候
	/**
	 * Set from curPage and maxPageNumber of the last search reply. Requests ask for currentPage +
	 * 1, so page 1 comes first.
	 */
	private int currentPage;
	private int totalPage;
	private String searchName;	//搜索关键字
	private int pageSize = 10;	//每页记录
	private Dialog loadDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.foodlife_search);
		setupView();
	}
	
	private void setupView(){
		searchName = getIntent().getStringExtra("name");
		// Only the back view gets this listener, so onClick finishes without checking the id.
		findViewById(R.id.back).setOnClickListener(this);
		((TextView)findViewById(R.id.currentItem)).setText(searchName);
		
		mLoadmoreView = (PullToLoadmoreView)findViewById(R.id.root);
		mLoadmoreView.setOnFooterLoadListener(this);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = CommonUtil.dp2px(this, 12);
		layoutParams.leftMargin = layoutParams.topMargin;
		layoutParams.rightMargin = layoutParams.topMargin;
		layoutParams.bottomMargin = CommonUtil.dp2px(this, 4);
		
		
		mGridView = (GridView)findViewById(R.id.mGridView);
		mGridView.setLayoutParams(layoutParams);
		int gridWidth = (int) ((MyApplication.screenWidth - CommonUtil.dp2px(this, 32)) / 2.0);
		mAdapter = new FridgeDishAdapter(this,gridWidth,null);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnTouchListener(new GridViewOnTouchListener());
		
		if(CommonUtil.checkSession()){
			// The search text goes through Uri.encode so that spaces and non-ASCII characters
			// survive in the query string.
			connectThread = new ConnectThread(handler, SC_SEARCH, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
					+ "vegetable!getVegetableByName.do?callback=?&phonetype=0&dishname="+ Uri.encode(searchName) + "&sessionid="+ Constant.sessionid + "&page=" + (currentPage + 1)+ "&pageRecord=" + pageSize);
		}else{
			connectThread = new ConnectThread(handler, SC_SESSION, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"+ "material!differentiate.do?callback=?&appid=YOUR_APP_ID&deviceid=YOUR_DEVICE_ID&location=深圳");
		}
		
		// Shown after the request is issued. parseResult dismisses it on the first reply of either
		// kind, and it is cancelable, so the user can close it while waiting.
		showProgressDialog();
	}
	
	@Override
	public void onClick(View v) {
		finish();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(this,DishDetailActivity.class);
		Bundle bundle = new Bundle();
		// Dish travels serialized under key "dish" inside a bundle stored under extra "bundle",
		// which DishDetailActivity has to unpack the same way.
		bundle.putSerializable("dish", baseList.get(position));	
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}
	
	/**
	 * Created during field initialization, before onCreate, so setupView can already hand it to
	 * the first ConnectThread.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			if(SC_STOP_LOAD == msg.what){
				mLoadmoreView.onFooterLoadComplete();
				
			}else{
				parseResult((String)msg.obj, msg.what);
			}
		}
	};
	
	
	private void parseResult(String result,final int state){
		
		// Any reply, successful or not, ends the progress dialog.
		if(loadDialog != null && loadDialog.isShowing()){
			loadDialog.dismiss();
		}
		
		// An empty reply before any dishes is shown as "no dishes" rather than leaving an empty
		// grid; a later page's empty reply keeps the dishes already shown.
		if(TextUtils.isEmpty(result)){
			if(baseList == null){
				findViewById(R.id.nodish).setVisibility(View.VISIBLE);
				mGridView.setVisibility(View.GONE);
			}
			return;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.has("returncode") && jsonObject.getInt("returncode") == 0){
				if(state == SC_SESSION){
					// Stores the new session id, then starts the search, whose URL reads
					// Constant.sessionid.
					CommonUtil.setSessionIdAndTime(jsonObject.getString("sessionid"));
					
					connectThread = new ConnectThread(handler, SC_SEARCH, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
							+ "vegetable!getVegetableByName.do?callback=?&phonetype=0&dishname="+ Uri.encode(searchName) + "&sessionid="+ Constant.sessionid + "&page=" + (currentPage + 1)+ "&pageRecord=" + pageSize);
					
				}else if(state == SC_SEARCH){
					JSONObject page = new JSONObject(jsonObject.getString("bean"));
					currentPage = page.getInt("curPage");
					totalPage = page.getInt("maxPageNumber");
					List<Dish> dishs = new Gson().fromJson(jsonObject.getString("dish"), new TypeToken<List<Dish>>(){}.getType());
					// Page 1 replaces the list. A later page appends, which needs the baseList set
					// by page 1, and closes the footer's loading state.
					if(currentPage == 1){
						baseList = dishs;
						
					}else{
						baseList.addAll(dishs);
						mLoadmoreView.onFooterLoadComplete();
					}
					
					// The footer shows once at least one full page of 10 dishes is loaded.
					if(baseList != null && baseList.size() >= pageSize){
						mLoadmoreView.setFootViewVisibility(View.VISIBLE);
					}else{
						mLoadmoreView.setFootViewVisibility(View.INVISIBLE);
					}
					
					mAdapter.updateData(baseList);
				}
				
			}else if(jsonObject.has("returncode") && jsonObject.getInt("returncode") == 1){
				if(state == SC_SEARCH){
					findViewById(R.id.nodish).setVisibility(View.VISIBLE);
					mGridView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFooterLoad(PullToLoadmoreView view) {
		// Unlike setupView, no session check is made here; the page request reuses the stored
		// session id.
		connectThread = new ConnectThread(handler, SC_SEARCH, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
				+ "vegetable!getVegetableByName.do?callback=?&phonetype=0&dishname="+ Uri.encode(searchName) + "&sessionid="+ Constant.sessionid + "&page=" + (currentPage + 1)+ "&pageRecord=" + pageSize);
		startTimer();
	}
	
	@Override
	public boolean canLoadMore() {
		// More pages are offered only when every loaded page was full and pages remain. 20 dishes
		// on page 2 of 4 gives true; 25 gives false, since 25 % 10 is 5.
		return baseList != null && baseList.size()%pageSize == 0 && currentPage < totalPage;
	}
	
	private void startTimer(){
		(new StopLoadThread(handler, SC_STOP_LOAD, 8000)).start();
	}
	
	private void showProgressDialog() {
		loadDialog = new CustomProgressDialog(this, "正在搜索");
		loadDialog.setCancelable(true);
		loadDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Stops the pending request before the activity is torn down, so no reply lands on a
		// destroyed screen.
		if(connectThread != null){
			connectThread.stopSendMess();
		}
		super.onDestroy();
	}
}
