/*
 * Snapshots another request's URI and entity at construction so they can be replayed unchanged,
 * and keeps the raw reply text. Later edits to the source object do not reach this copy.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataHttp;

public class DataHttpRaw extends DataHttp {
	private static final long serialVersionUID = 4870492842722419221L;

	public String mURI;
	public String mEntity;
	public String mResponse;

	public DataHttpRaw(DataHttp dhttp) {
		super(dhttp);

		// With a null source, mURI and mEntity stay null and both getters return null.
		if (dhttp != null) {
			mURI = dhttp.getUri();
			mEntity = dhttp.getEntity();
		}
	}

	@Override
	public String getEntity() {
		return mEntity;
	}

	@Override
	public String getUri() {
		return mURI;
	}

	@Override
	public int setResponse(String response) {
		mResponse = response;
		return 0;
	}

}
