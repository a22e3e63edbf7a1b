/*
 * Group of devices with an id, names, a system-group flag and a device list. A system group can
 * also hold a table of device type bytes. The table is chosen only in the full constructor, by
 * matching the group name against strings from the app's resources; the other constructors leave
 * it null.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.data.DataPhrase;
import com.branoro.ai.appliances.utility.MideaApplication;

import java.util.ArrayList;

public class DataGroup extends DataPhrase {
	private static final long serialVersionUID = 3230049369317062014L;
	public int mGroupId=-1;
	public String mGroupName;
	public int mHomeid;
	public String mGroupEnName;
	public String mIsSysGroup="false";
	public ArrayList mDeviceList=null;
	private byte[] mDeviceType=null;

	public DataGroup(){}
	
	public DataGroup(String groupName){
		mGroupName=groupName;
	}
	
	public DataGroup(int groupId,String groupName){
		mGroupId=groupId;
		mGroupName=groupName;
	}
	
	/**
	 * Boolean.valueOf ignores case, so "TRUE" also counts, while null or any other text means not
	 * a system group. For a system group, groupName must be non-null because contains is called on
	 * it. The checks run in order and the first match wins: a name containing both the air and the
	 * water strings gets the 8-entry table. A system group that matches none keeps a null table.
	 */
	public DataGroup(int groupId,String groupName,String groupEnName,String isSysGroup,ArrayList dList){
		mGroupId=groupId;
		mGroupName=groupName;
		mGroupEnName=groupEnName;
		mIsSysGroup=isSysGroup;
		mDeviceList=dList;
		
		
		if (Boolean.valueOf(mIsSysGroup)) {
			if (mGroupName.contains(MideaApplication.getApplication()
					.getResources().getString(R.string.air_manager))) {
				mDeviceType = new byte[8];
				mDeviceType[0] = -84;
				mDeviceType[1] = -4;
				mDeviceType[2] = -5;
				mDeviceType[3] = -6;
				mDeviceType[4] = -2;
				mDeviceType[5] = -3;
				mDeviceType[6] = -95;
				mDeviceType[7] = -52;
			} else if (mGroupName.contains(MideaApplication.getApplication()
					.getResources().getString(R.string.nutrition_manager))) {
				mDeviceType = new byte[14];
				mDeviceType[0] = -80;
				mDeviceType[1] = -76;
				mDeviceType[2] = -74;
				mDeviceType[3] = -73;
				mDeviceType[4] = -77;
				mDeviceType[5] = -20;
				mDeviceType[6] = -21;
				mDeviceType[7] = -17;
				mDeviceType[8] = -31;
				mDeviceType[9] = -54;
				mDeviceType[10] = -79;
				mDeviceType[11] = -78;
				mDeviceType[12] = -22;
				mDeviceType[13] = -71;
			} else if (mGroupName.contains(MideaApplication.getApplication()
					.getResources().getString(R.string.water_manager))) {
				mDeviceType = new byte[6];
				mDeviceType[0] = -30;
				mDeviceType[1] = -29;
				mDeviceType[2] = -19;
				mDeviceType[3] = -38;
				mDeviceType[4] = -37;
				mDeviceType[5] = -51;
			} else if (mGroupName.contains(MideaApplication.getApplication()
					.getResources().getString(R.string.security_manager))) {
				mDeviceType = new byte[2];
				mDeviceType[0] = 16;
				mDeviceType[1] = 20;
			}
		}
	}
	
	/**获取系统组所包含的devtype**/
	public byte[] getDevType(){
		// Returns the group's own array, or null when no table was chosen. Callers must check for
		// null, and changing the returned array changes the group's table.
		return mDeviceType;
	}
	
	public DataGroup(int homeId){
		mHomeid=homeId;
	}
	
	@Override
	public final String toString(){
		return new StringBuffer().append("DataGroup<")
				.append("mGroupId:").append(mGroupId)
				.append(",mGroupName:").append(mGroupName)
				.append(",mGroupEnName:").append(mGroupEnName)
				.append(",mIsSysGroup:").append(mIsSysGroup)
				.append(super.toString()).append(">")
				.toString();
	}
}
