/*
 * Shows a nutrition analysis for a chosen range of months: a web view shows one of two analysis
 * pages, and a grid lists dishes recommended from the foods consumed in that range. Two requests
 * are chained through MyHandler. A food-name reply (SC_GET_FOODNAME) gives the consumed foods,
 * parseResult joins their names and asks for dishes (SC_GET_DISH), and the dish reply fills
 * baseList and the adapter. The spinner sets dateSize, which every page URL and food-name request
 * carry, and the two arrow views swap which analysis page is loaded. onFragmentDestroy releases
 * the web view and stops the latest request.
 */
package com.prirovo.fridge.foodlife;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirovo.fridge.R;
import com.prirovo.fridge.common.GridViewOnTouchListener;
import com.prirovo.fridge.common.MyGridView;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.entity.FridgeFood;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.util.CommonUtil;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 营养分析
 */
public class NutritionLayout extends ScrollView implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{

	/**
	 * Request codes: each is given to a ConnectThread along with the handler and comes back as
	 * msg.what, so parseResult can tell replies apart.
	 */
	private final int SC_GET_FOODNAME = 1;
	private final int SC_GET_DISH = 2;
	private final int SC_CHECK_SESSION = 3;
	private FoodLifeFragment fragment;
	private Spinner mSpinner;
	private WebView mWebView;
	private MyGridView mGridView;
	private View showLeftPic,showRightPic;
	/**
	 * Zero-based page index. Requests ask for currentPage + 1, so with its starting 0 the dish
	 * request asks for page 1 of pageSize 10.
	 */
	private int currentPage;
	/**
	 * Dishes shown in the grid, in adapter order. It is null until the first dish reply, which is
	 * how updateViewWithSession tells that nothing has loaded yet.
	 */
	private List<Dish> baseList;
	private FridgeDishAdapter mAdapter;
	/**
	 * Quoted, comma-separated food names built by parseResult and sent as the foodnames parameter
	 * of every dish request.
	 */
	private String foodNames;
	private MyHandler handler;
	/**
	 * Latest request only: each new request replaces this reference, so onFragmentDestroy stops
	 * just the most recent one.
	 */
	private ConnectThread connectThread;
	private int pageSize = 10;	//每页记录
	private int dateSize = 1;	//1=最近一个月,2=最近二个月,3=最近三个月
	
	public NutritionLayout(Context context,FoodLifeFragment fragment) {
		super(context);
		this.fragment = fragment;
		// Inflates into this view itself (attach true), so the findViewById calls in setupView
		// find the inflated children.
		LayoutInflater.from(context).inflate(R.layout.foodlife_nutrition, this,true);
		setupView();
	}
	
	private void setupView(){
		// Created first because the food-name request at the end of setupView delivers its reply
		// to this handler.
		handler = new MyHandler(this);
		showLeftPic = findViewById(R.id.nutritionLeft);
		showRightPic = findViewById(R.id.nutritionRight);
		showLeftPic.setOnClickListener(this);
		showRightPic.setOnClickListener(this);
		mSpinner = (Spinner)findViewById(R.id.mSpinner);
		// Spinner positions 0 to 2 map to dateSize 1 to 3 in onItemSelected.
		ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, android.R.id.text1,
				new String[] { "最近一个月", "最近二个月","最近三个月"});
		mSpinner.setAdapter(arrAdapter);
		mSpinner.setOnItemSelectedListener(this);
		
		//dp转px,设置gridview参数
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = CommonUtil.dp2px(getContext(), 12);
		layoutParams.leftMargin = layoutParams.topMargin;
		layoutParams.rightMargin = layoutParams.topMargin;
		layoutParams.bottomMargin = CommonUtil.dp2px(getContext(), 4);
		
		mGridView = (MyGridView)findViewById(R.id.myGridView);
		mGridView.setLayoutParams(layoutParams);
		// Each cell gets half of the screen width less 32 dp. If dp2px gives 96 for 32 dp, a
		// 1080-pixel screen yields (1080 - 96) / 2 = 492 pixels.
		int gridWidth = (int) ((MyApplication.screenWidth - CommonUtil.dp2px(getContext(), 32)) / 2.0);
		mAdapter = new FridgeDishAdapter(getContext(),gridWidth,null);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnTouchListener(new GridViewOnTouchListener());
		
		//默认显示最近一个月
		connectThread = new ConnectThread(handler, SC_GET_FOODNAME, "http://203.0.113.8:8080/fridge/"
				+ "consumptionAction!recommendFoodList.action?fridgeid="+ Constant.fridgeid+ "&dateSize=" + dateSize);
		
		// Loads the type analysis page for the starting dateSize while the food-name request runs.
		initWebView();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on the grid showing baseList in the same order, as handed to mAdapter.updateData.
		fragment.onDishSelect(baseList.get(position));
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
		// The spinner also reports its initial selection. Position 0 maps to the starting dateSize
		// 1, so that callback and reselecting the same range reload nothing.
		if(dateSize != position + 1){
			dateSize = position + 1;
			// A visible left arrow means the element analysis page is on screen (see onClick), so
			// that same page is reloaded for the new range.
			if(showLeftPic.getVisibility() == View.VISIBLE){
				mWebView.loadUrl(CommonUtil.getUrl("http://203.0.113.8:8080/fridge/app/mobileelementanalyse.html?fridgeid="+ Constant.fridgeid + "&dateSize=" + dateSize));
			}else{
				mWebView.loadUrl(CommonUtil.getUrl("http://203.0.113.8:8080/fridge/app/mobiletypeanalyse.html?fridgeid="+ Constant.fridgeid + "&dateSize=" + dateSize));
			}
			// Refetches the consumed foods for the new range; its reply in turn refreshes the dish
			// grid.
			connectThread = new ConnectThread(handler, SC_GET_FOODNAME, "http://203.0.113.8:8080/fridge/"
					+ "consumptionAction!recommendFoodList.action?fridgeid="+ Constant.fridgeid+ "&dateSize=" + dateSize);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	public void updateViewWithSession(){
		// Acts only when no dish list has arrived yet. It repeats the dish request with the
		// current Constant.sessionid, using whatever foodNames the last food-name reply set.
		if(baseList == null){
			connectThread = new ConnectThread(handler, SC_GET_DISH, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
					+ "vegetable!getVegetableByFoodname.do?callback=?&foodnames="+ foodNames + "&page=" + (currentPage + 1)+ "&pageRecord=" + pageSize+ "&phonetype=0&sessionid="+ Constant.sessionid);
		}
	}
	
	private void initWebView(){
		mWebView = (WebView)findViewById(R.id.mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAppCacheEnabled(false);
		// Links followed inside an analysis page are loaded in this same web view.
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url) {
	             view.loadUrl(url);
	             return true;
	        }
	    });
		mWebView.loadUrl(CommonUtil.getUrl("http://203.0.113.8:8080/fridge/app/mobiletypeanalyse.html?fridgeid="+ Constant.fridgeid+"&dateSize="+dateSize));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left arrow returns to the type analysis page, hides itself and shows the right
		// arrow. onItemSelected reads this visibility to know which page to reload.
		case R.id.nutritionLeft:
			mWebView.loadUrl(CommonUtil.getUrl("http://203.0.113.8:8080/fridge/app/mobiletypeanalyse.html?fridgeid="+ Constant.fridgeid+"&dateSize="+dateSize));
			showLeftPic.setVisibility(View.GONE);
			showRightPic.setVisibility(View.VISIBLE);
			break;
		// The right arrow switches to the element analysis page and shows the left arrow.
		case R.id.nutritionRight:
			mWebView.loadUrl(CommonUtil.getUrl("http://203.0.113.8:8080/fridge/app/mobileelementanalyse.html?fridgeid="+ Constant.fridgeid+"&dateSize="+dateSize));
			showLeftPic.setVisibility(View.VISIBLE);
			showRightPic.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private static class MyHandler extends Handler{

		WeakReference<NutritionLayout> wrf;
		
		public MyHandler(NutritionLayout nl){
			wrf = new WeakReference<>(nl);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// The weak reference keeps the pending handler from holding the layout alive. A reply
			// that comes after the layout is gone is dropped.
			NutritionLayout layout = wrf.get();
			if(layout == null){
				return;
			}
			layout.parseResult((String)msg.obj, msg.what);
		}
	}
	
	/**
	 * A body with code 0 is the food-name reply; a body with returncode 0 is a session or dish
	 * reply, chosen by state. A null or empty reply returns at once, and any parse error is only
	 * printed, so the grid keeps what it had.
	 */
	private void parseResult(String result,final int state){
		if(result == null || result.length() == 0){
			return;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			
			if(jsonObject.has("code") && jsonObject.getInt("code") == 0){
				// obj1 holds the consumed foods as a JSON array of FridgeFood.
				List<FridgeFood> fridgeFoods = new Gson().fromJson(jsonObject.getString("obj1"), new TypeToken<List<FridgeFood>>(){}.getType());
				// No food consumed in the range means no dishes, not the last range's.
				if(fridgeFoods.isEmpty()){
					baseList = new ArrayList<Dish>();
					mAdapter.updateData(baseList);
					return;
				}
				StringBuilder builder = new StringBuilder();
				for(FridgeFood f : fridgeFoods){
					builder.append("'").append(f.foodname).append("',");
				}
				// Each name is quoted and followed by a comma, and the last comma is then dropped:
				// for a and b this gives 'a','b'.
				foodNames = builder.deleteCharAt(builder.length() - 1).toString();
				// Chains the dish request for these names; its reply comes back as SC_GET_DISH.
				connectThread = new ConnectThread(handler, SC_GET_DISH, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
						+ "vegetable!getVegetableByFoodname.do?callback=?&foodnames="+ foodNames + "&page=" + (currentPage + 1)+ "&pageRecord=" + pageSize+ "&phonetype=0&sessionid="+ Constant.sessionid);
				return;
			}
			
			if(jsonObject.has("returncode") && jsonObject.getInt("returncode") == 0){
				
				// Stores the new session id and then repeats the dish request, whose URL reads
				// Constant.sessionid.
				if(state == SC_CHECK_SESSION){
					CommonUtil.setSessionIdAndTime(jsonObject.getString("sessionid"));
					connectThread = new ConnectThread(handler, SC_GET_DISH, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
							+ "vegetable!getVegetableByFoodname.do?callback=?&foodnames="+ foodNames + "&page=" + (currentPage + 1)+ "&pageRecord=" + pageSize+ "&phonetype=0&sessionid="+ Constant.sessionid);
				}else if(state == SC_GET_DISH){
					Log.e("info", "++++++++++++++++++++++++++++++AA="+result);
					// Replaces the whole list with the food array of this reply rather than
					// appending.
					baseList = new Gson().fromJson(jsonObject.getString("food"), new TypeToken<List<Dish>>(){}.getType());
					mAdapter.updateData(baseList);
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Clears and destroys the web view, then stops the pending request so no reply reaches this
	 * view. The web view must not be used after this call.
	 */
	public void onFragmentDestroy(){
		mWebView.clearCache(true);
		mWebView.removeAllViews();
		mWebView.destroy();
		if(connectThread != null){
			connectThread.stopSendMess();
		}
	}

}
