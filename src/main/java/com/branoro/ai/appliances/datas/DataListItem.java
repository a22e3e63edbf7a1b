/*
 * Describes one list row in one of two forms: a name with a text value, or a name with an on/off
 * state and a toggle listener. Fields the chosen constructor skips stay null or false.
 */
package com.branoro.ai.appliances.datas;

import android.widget.CompoundButton;

public class DataListItem {
	public String listItemName;
	public String listItemValue;
	public boolean onOffStatus;
	public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

	public DataListItem(String itemName, String itemValue) {
		listItemName = itemName;
		listItemValue = itemValue;
	}

	public DataListItem(String itemName, boolean status, CompoundButton.OnCheckedChangeListener listener) {
		listItemName = itemName;
		onOffStatus = status;
		onCheckedChangeListener = listener;
	}
}
