/*
 * A single tab in the shopping list's type bar. It shows its type name and paints itself in the
 * selected or unselected colors. On a click it reports its type to the owning ShoppingListLayout,
 * whose onTypeClick repaints every tab through setSelectType.
 */
package com.prirovo.fridge.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirovo.fridge.R;

public class ShoppingListTypeItem extends RelativeLayout implements View.OnClickListener {
	private String typeName;
	private TextView foodType;
	private ShoppingListLayout sll;

	public ShoppingListTypeItem(Context context, ShoppingListLayout sll, String typeName, boolean isSelect) {
		super(context);
		this.sll = sll;
		this.typeName = typeName;
		LayoutInflater.from(context).inflate(R.layout.info_buylist_foodtype, this, true);
		foodType = (TextView) findViewById(R.id.foodType);
		foodType.setText(typeName);
		// The same two color pairs appear in setSelectType, so a change here must be made there
		// too.
		if (isSelect) {
			foodType.setTextColor(0xff2EC1F8);
			foodType.setBackgroundColor(0xffffffff);
		} else {
			foodType.setTextColor(0xff949494);
			foodType.setBackgroundColor(0xffE3E3E3);
		}
		setOnClickListener(this);
	}

	public String getType() {
		return typeName;
	}

	public void setSelectType(boolean isSelect) {
		if (isSelect) {
			foodType.setTextColor(0xff2EC1F8);
			foodType.setBackgroundColor(0xffffffff);
		} else {
			foodType.setTextColor(0xff949494);
			foodType.setBackgroundColor(0xffE3E3E3);
		}
	}

	@Override
	public void onClick(View v) {
		sll.onTypeClick(typeName);
	}
}
