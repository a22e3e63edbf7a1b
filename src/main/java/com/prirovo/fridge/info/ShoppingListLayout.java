/*
 * Shows the fridge's shopping list grouped into tabs by basetype, with a combined tab holding
 * every record, and runs a multi-select delete mode over it. Records come from a server request
 * made through ConnectThread, and MyHandler hands each reply to parseResult. parseResult either
 * stores the fetched records or, after a delete, reloads them from app.operation. setTypeName then
 * regroups them, and setTypeView rebuilds the tabs and the adapter. Checks are kept per position
 * in the adapter's selectMap and copied into deleteRecordId by record id when the tab changes or a
 * delete is sent.
 */
package com.prirovo.fridge.info;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.ShoppingList;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShoppingListLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, InfoItemDeleteListener {
	private final int SC_GET_DATA = 1;
	private final int SC_DELETE = 2;
	/**
	 * Key of the selected tab. The combined tab's key is also the key setTypeView stores the
	 * merged list under.
	 */
	private String currentType = "全部";

	private LinearLayout typeRootLayout;
	private ListView mListView;

	/**
	 * Record ids chosen for deletion across all tabs, as strings. It stays null until the first
	 * tab switch or delete.
	 */
	List<String> deleteRecordId;
	private ShoppingListAdapter mAdapter;

	private View selectLayout;
	private CheckBox selectAll;
	private TextView selectHint;

	/**
	 * Records grouped by basetype, plus the combined key. setTypeName clears and refills this same
	 * map object.
	 */
	private HashMap<String, List<ShoppingList>> baseDataMap;
	private List<ShoppingList> allDataList;
	private MyHandler handler = new MyHandler(this);
	private ConnectThread connectThread;

	private MyApplication app;

	public ShoppingListLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.info_buylist, this, true);
		setupView();
	}

	private void setupView() {
		app = MyApplication.getInstance();
		baseDataMap = app.operation.getShoppingList();
		selectLayout = findViewById(R.id.selectLayout);
		selectAll = (CheckBox) findViewById(R.id.selectAll);
		selectHint = (TextView) findViewById(R.id.selectHint);
		selectAll.setOnCheckedChangeListener(this);
		typeRootLayout = (LinearLayout) findViewById(R.id.typeRootLayout);
		mListView = (ListView) findViewById(R.id.mListView);
		mAdapter = new ShoppingListAdapter(getContext(), null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		setTypeView();
		findViewById(R.id.selectHint).setOnClickListener(this);

		connectThread = new ConnectThread(handler, SC_GET_DATA, "http://203.0.113.8:8080/fridge/buyAction!getBuyInfo.action?fridgeid=" + Constant.fridgeid);
	}

	@Override
	public void onClick(View v) {
		selectAll.setChecked(!selectAll.isChecked());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		setSelectAll(isChecked);
	}

	private void setTypeView() {
		// With no groups, the tabs and the list are left as they are.
		if (baseDataMap == null || baseDataMap.size() <= 0) {
			return;
		}

		// A tab that disappeared after a reload falls back to the combined tab.
		if(!baseDataMap.containsKey(currentType)){
			currentType="全部";
		}
		typeRootLayout.removeAllViews();
		// The combined list is rebuilt from scratch on each call. For groups A=[a1] and B=[b1,b2]
		// it becomes [a1,b1,b2] in keySet order. The loop skips the combined key, so that list
		// never adds itself.
		baseDataMap.put("全部", new ArrayList<ShoppingList>());
		typeRootLayout.addView(new ShoppingListTypeItem(getContext(), this, "全部", "全部".equals(currentType)));
		for (String type : baseDataMap.keySet()) {
			if (!"全部".equals(type)) {
				typeRootLayout.addView(new ShoppingListTypeItem(getContext(), this, type, type.equals(currentType)));
				baseDataMap.get("全部").addAll(baseDataMap.get(type));
			}
		}
		// deleteRecordId is passed so that checks survive the rebuild.
		mAdapter.updateShoppinglist(baseDataMap.get(currentType), deleteRecordId);
	}

	private void parseResult(String result, int sc_type) {
		try {
			JSONObject jo = new JSONObject(result);
			if (sc_type == SC_DELETE) {
				// After a successful delete, the local store is trimmed with the same ids and
				// reloaded. Passing false skips addShoppingListDeleteExits on this reload.
				if (jo.has("code") && jo.getInt("code") == 0) {
					app.operation.deleteShoppingList(deleteRecordId);
					allDataList = app.operation.getShoppingListForList();
					setTypeName(false);
					Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (jo.has("code") && jo.getInt("code") == 0) {
					allDataList = new Gson().fromJson(jo.getString("obj1"), new TypeToken<List<ShoppingList>>() {
					}.getType());
					setTypeName(true);
				}else if(jo.has("code") && jo.getInt("code") == 3){
					if(allDataList!=null){
						allDataList.clear();
					}
					setTypeName(true);
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing field is only logged.
			e.printStackTrace();
		}
	}

	public void onTypeClick(String type) {
		selectAll.setChecked(false);
		selectHint.setText("全选");
		if (deleteRecordId == null) {
			deleteRecordId = new ArrayList<String>();
		}
		// selectMap positions are valid only for the current list. The rows' checks are therefore
		// saved by record id before switching tabs, and the new list restores its checks from
		// those ids.
		HashMap<Integer, Boolean> map = mAdapter.selectMap;
		if (map != null) {
			saveChecks(map);
		}

		// Clicking the current tab only saves its checks. Otherwise every tab is repainted, and
		// the adapter gets the new group's list with its checks restored from deleteRecordId.
		if (!currentType.equals(type)) {
			currentType = type;
			for (int i = 0; i < typeRootLayout.getChildCount(); i++) {
				ShoppingListTypeItem childView = (ShoppingListTypeItem) typeRootLayout.getChildAt(i);
				if (childView.getType().equals(type)) {
					childView.setSelectType(true);
				} else {
					childView.setSelectType(false);
				}
			}
			mAdapter.updateShoppinglist(baseDataMap.get(currentType), deleteRecordId);
		}
	}

	/**
	 * Keeps the current tab's checks in deleteRecordId by record id: a checked row's id is added,
	 * an unchecked row's id is dropped, and the ids chosen on other tabs stay.
	 */
	private void saveChecks(HashMap<Integer, Boolean> map) {
		// Keys are positions in the current tab's list, which the adapter's map was built from.
		// Removing before adding keeps each id in the list at most once.
		for (Integer key : map.keySet()) {
			String id=""+baseDataMap.get(currentType).get(key).recordid;
			deleteRecordId.remove(id);
			if (map.get(key)) {
				deleteRecordId.add(id);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox cb = (CheckBox) view.findViewById(R.id.selectBox);
		// A visible check box means delete mode. In that mode a tap toggles the check instead of
		// the state, and 3 - 1 = 2 and 3 - 2 = 1 apply only outside it.
		if (cb.getVisibility() == View.VISIBLE) {
			cb.setChecked(!cb.isChecked());
		} else {
			// toggles the item's state between 1 and 2
			baseDataMap.get(currentType).get(position).state = 3 - baseDataMap.get(currentType).get(position).state;
			// The view is refreshed at once, and the changed record is written to the store off
			// the UI thread.
			mAdapter.updateShoppinglist(baseDataMap.get(currentType), deleteRecordId);
			updateDatabase(baseDataMap.get(currentType).get(position));
		}
	}

	private void setSelectAll(boolean isCheck) {
		// Acts only in delete mode, when the select bar is shown. It sets every map entry and then
		// redraws, so the visible boxes follow.
		if (selectLayout.getVisibility() == View.VISIBLE) {
			if (isCheck) {
				selectHint.setText("取消全选");
			} else {
				selectHint.setText("全选");
			}

			HashMap<Integer, Boolean> map = mAdapter.selectMap;
			if (map != null) {
				for (Integer key : map.keySet()) {
					map.put(key, isCheck);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void noticeDelete() {
		// A new delete mode starts with nothing chosen.
		if (deleteRecordId != null) {
			deleteRecordId.clear();
		}
		selectHint.setText("全选");
		selectAll.setChecked(false);
		selectLayout.setVisibility(View.VISIBLE);
		setSelectAll(false);
		mAdapter.isDeleteMode = true;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void doDelete() {
		HashMap<Integer, Boolean> map = mAdapter.selectMap;
		if (map != null) {
			if (deleteRecordId == null) {
				deleteRecordId = new ArrayList<String>();
			}
			// The ids chosen on other tabs stay; the current tab's rows count as they are now.
			saveChecks(map);
			// Nothing is sent when no id is chosen. Ids are joined with commas: ["4","9"] becomes
			// "4,9" once the trailing comma is removed.
			if (deleteRecordId != null && deleteRecordId.size() != 0) {
				StringBuilder sb = new StringBuilder();
				for (String s : deleteRecordId) {
					sb.append(s).append(",");
				}
				if (sb.length() > 0) {
					sb=sb.deleteCharAt(sb.length() - 1);
				}
				connectThread = new ConnectThread(handler, SC_DELETE, "http://203.0.113.8:8080/fridge/buyAction!deleteBuyInfo.action?fridgeid=" + Constant.fridgeid + "&recordids=" + sb.toString());
			}
		}
		// Delete mode ends right away, whether or not any id was chosen.
		cancle();
	}

	@Override
	public void cancle() {
		// Leaves delete mode and clears every check in the map. deleteRecordId itself is left as
		// it is.
		selectLayout.setVisibility(View.GONE);
		mAdapter.isDeleteMode = false;
		HashMap<Integer, Boolean> map = mAdapter.selectMap;
		if (map != null) {
			for (Integer key : map.keySet()) {
				map.put(key, false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void updateDatabase(final ShoppingList sl) {
		new Thread() {
			public void run() {
				MyApplication.getInstance().operation.updateShoppingList(sl);
			}
		}.start();
	}

	private static class MyHandler extends Handler {
		/**
		 * A weak reference lets the layout be collected while a reply is pending. A reply that
		 * arrives after that is dropped.
		 */
		WeakReference<ShoppingListLayout> wrf;

		public MyHandler(ShoppingListLayout sll) {
			wrf = new WeakReference<ShoppingListLayout>(sll);
		}

		public void handleMessage(Message msg) {
			ShoppingListLayout layout = wrf.get();
			if (layout != null) {
				// msg.what is passed as the request code. Any value other than SC_DELETE is
				// handled as a fetch reply.
				layout.parseResult((String) msg.obj, msg.what);
			}
		};
	}

	public void onActivityDestroy() {
		// Only the most recently created ConnectThread is stopped.
		if (connectThread != null) {
			connectThread.stopSendMess();
		}
	}

	private void setTypeName(boolean deleteExits) {
		// With no records, the tabs are removed and the adapter gets null, which it turns into an
		// empty list. baseDataMap keeps its old groups.
		if (allDataList == null || allDataList.size() <= 0) {
			typeRootLayout.removeAllViews();
			mAdapter.updateShoppinglist(null, deleteRecordId);
			return;
		}
		// Only fetched data is passed to addShoppingListDeleteExits. A reload after a delete skips
		// it.
		if(deleteExits){
			app.operation.addShoppingListDeleteExits(allDataList);
		}
		// The map is refilled by basetype here, and setTypeView then adds the combined tab.
		baseDataMap.clear();
		for (ShoppingList sl : allDataList) {
			// A record starts at state 2, its line hidden until the row is tapped; one marked
			// bought (1) keeps its mark.
			if (sl.state != 1) {
				sl.state = 2;
			}
			if (baseDataMap.containsKey(sl.basetype)) {
				baseDataMap.get(sl.basetype).add(sl);
			} else {
				List<ShoppingList> cl = new ArrayList<ShoppingList>();
				cl.add(sl);
				baseDataMap.put(sl.basetype, cl);
			}
		}
		setTypeView();
	}
}
