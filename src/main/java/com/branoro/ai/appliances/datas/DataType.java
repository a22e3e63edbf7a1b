/*
 * Holds a type code, a name and an English name, plus an optional manager code and two manager
 * names. Each longer constructor sets the fields of the shorter one and adds more, and unset
 * fields stay null.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataType extends DataPhrase {

	private static final long serialVersionUID = 1L;

    public String mType;
	public String mName;
	public String mEnglishName;
	public String mMangerCode;
	public String mManagerNameZh;
	public String mManagerNameEn;

	public DataType() {
		super();
	}

	public DataType(String type, String name, String englishName) {
		super();
		mType = type;
		mName = name;
		mEnglishName = englishName;
	}


	/**
	 * The two manager names stay null with this constructor.
	 */
	public DataType(String type, String name, String englishName,String mangerCode) {
		super();
		mType = type;
		mName = name;
		mEnglishName = englishName;
		mMangerCode = mangerCode;
	}

	public DataType(String type, String name, String englishName,String mangerCode,String managerZh,String managerEn) {
		super();
		mType = type;
		mName = name;
		mEnglishName = englishName;
		mMangerCode = mangerCode;
		mManagerNameZh = managerZh;
		mManagerNameEn = managerEn;
	}

	@Override
	public final String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("DataType");
		sb.append("<");
		sb.append("mType").append(mType);
		sb.append(",mName:").append(mName);
		sb.append(",mEnglishName:").append(mEnglishName);
		sb.append(",mMangerCode:").append(mMangerCode);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}
}
