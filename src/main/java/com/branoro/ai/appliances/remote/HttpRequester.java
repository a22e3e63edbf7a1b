/*
 * Builds a GET or POST request from a DataHttp, sends it through HttpExecuter, and writes the
 * status, reason and body text back into that same DataHttp before handing it to the registered
 * IResponse. The request methods store the data and start the HttpRequestRunner, whose process
 * step calls execute, and execute ends by calling over on that runner. The data and the listener
 * are fields, so request() with no argument reuses the last stored data.
 */
package com.branoro.ai.appliances.remote;

import android.util.Log;

import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.data.DataHttp;
import com.branoro.ai.appliances.utility.HelperLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class HttpRequester implements IResult {
	public static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
	private IResponse responser;
	private DataHttp dataHttp;
	/**
	 * Wraps this requester; its process step calls back into execute.
	 */
	private HttpRequestRunner runner = new HttpRequestRunner(this);

	protected int execute(int i) {
		if (dataHttp != null) {
			HttpUriRequest request = null;
			// method 2 is GET, method 1 is POST
			if (dataHttp.mMethod == DataHttp.HTTP_METHOD_GET) {
				// GET sends the entity as the query string: a uri of /p with an entity of a=1
				// becomes /p?a=1.
				String strGetRequest = dataHttp.getUri() + "?" + dataHttp.getEntity();
				HttpGet getMethod = new HttpGet(strGetRequest);
				request = getMethod;
				getMethod.addHeader("Content-Type", dataHttp.mContentType);
				getMethod.addHeader("Accept-Encoding", dataHttp.mEncodeType);
			} else if (dataHttp.mMethod == DataHttp.HTTP_METHOD_POST) {
				request = buildRequest(dataHttp);
			}
			// A new executer for each call means its error fields describe only this request.
			HttpExecuter httpExecuter = new HttpExecuter();
			Log.d("HttpRequester", "begin execute:"+request+this);
			HttpResponse response = httpExecuter.execute(request);
			Log.d("HttpRequester", "end execute:"+response+this);
			String responseString = null;
			if(response!=null){
				// The HTTP status is stored first; if reading the body fails, readEntity or the
				// catches below overwrite it with an IResult code.
				dataHttp.mStatusCode = response.getStatusLine().getStatusCode();
				dataHttp.mReasonPhrase = response.getStatusLine().getReasonPhrase();
			    try {				
					responseString = readEntity(response.getEntity());
				    Log.d("HttpRequester", "response string:"+responseString);
				} catch (ParseException e) {
					e.printStackTrace();
					dataHttp.mStatusCode = RESULT_EXCEPTION_PARSE;
					dataHttp.mReasonPhrase = e.getMessage();
				    Log.w("HttpRequester", "response exception 1");
				} catch (Exception e) {
					e.printStackTrace();
					dataHttp.mStatusCode = RESULT_EXCEPTION;
					dataHttp.mReasonPhrase = e.getMessage();
				    Log.w("HttpRequester", "response exception 2");
				}
			}else{
				Log.w("HttpRequester", "response null");
				// With no response, the executer's caught-exception code and message take the
				// status's place; for a method that is neither GET nor POST the request is null,
				// so these become 0 and null.
				dataHttp.mStatusCode = httpExecuter.getErrorCode();
				dataHttp.mReasonPhrase = httpExecuter.getReasonPhrase();
			}
			if(responseString != null){
				dataHttp.setResponse(responseString);
			}
			// Logged at level 0 only for status 200, and at level 1 otherwise.
			HelperLog.log("HttpRequester", "execute", (dataHttp.mStatusCode==200?0:1),""+dataHttp);
			if(responser != null){
				responser.onResponse(dataHttp);
			}
			// over is called only after the listener returns, so the runner ends once the result
			// has been delivered.
			runner.over();
		}
		return 9;
	}

	/**
	 * Resends the stored DataHttp; returns 1 if none was ever set, else 0 after starting the
	 * runner.
	 */
	public int request() {
		int result = 1;
		if (dataHttp != null) {
			Log.i("HttpRequester", "request mDataHttp:" + dataHttp);
			runner.start();
			result = 0;
		}
		return result;
	}

	/**
	 * Returns 1 and keeps the previous data for a null argument; otherwise stores it, starts the
	 * runner and returns 0.
	 */
	public int request(DataHttp dataHttp) {
		int result = 1;
		if (dataHttp != null) {
			this.dataHttp = dataHttp;
			Log.i("HttpRequester", "request mDataHttp:" + this.dataHttp);
			runner.start();
			result = 0;
		}
		return result;
	}

	public int setResponser(IResponse responser) {
		this.responser = responser;
		return 0;
	}
	private static HttpUriRequest buildRequest(DataHttp dataHttp){

		HttpUriRequest mHttppost = new HttpPost(dataHttp.getUri());
		mHttppost.addHeader("Content-Type",dataHttp.mContentType);

		mHttppost.addHeader("Accept-Encoding",dataHttp.mEncodeType);


		try {
			String param = dataHttp.getEntity();
			Log.i("HttpRequester","getUri:" + mHttppost.getURI());
			Log.i("HttpRequester","entity:" + param);
			// The body is the entity string encoded as UTF-8; if that encoding fails, the POST is
			// returned with no body.
			StringEntity entity = new StringEntity(param,"UTF-8");
			((HttpPost) mHttppost).setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return mHttppost;
	}

	private String readEntity(HttpEntity entity) {
		String output = null;
		// A reply without a body (e.g. 204) keeps its status and gives no text.
		if (entity == null) {
			return output;
		}
		try {
		    // Without a Content-Encoding header, the body is decoded with the charset the entity
		    // declares.
		    if(entity.getContentEncoding()==null){
			    output = EntityUtils.toString(entity, EntityUtils
						.getContentCharSet(entity));
		    }else{
				// gzip bodies are decompressed by hand; any other encoding is read as plain text.
				if("gzip".equalsIgnoreCase(entity.getContentEncoding().getValue())){
					InputStream is = entity.getContent();
					GZIPInputStream gzin = new GZIPInputStream(is);
					// A reply without a charset is read as UTF-8, the charset of the requests.
					String charset = EntityUtils.getContentCharSet(entity);
					InputStreamReader isr = new InputStreamReader(gzin, charset != null ? charset : "UTF-8");
					BufferedReader br = null;		
					br = new BufferedReader(isr);
					StringBuffer sb = new StringBuffer();
					while (true) {
					    String readed = br.readLine();
					    if (readed == null) {
							break;
					    }else{
					       sb.append(readed);
					    }
					}
					isr.close();
					gzin.close();
					is.close();
					output = sb.toString();
				}else{
					output = EntityUtils.toString(entity, EntityUtils
							.getContentCharSet(entity));
				}
		    }
		} catch (ParseException e) {
			e.printStackTrace();
			dataHttp.mStatusCode = RESULT_EXCEPTION_PARSE;
			dataHttp.mReasonPhrase = e.getMessage();
		    Log.w("HttpRequester", "response exception "+e);
		} catch (IOException e) {
			e.printStackTrace();
			dataHttp.mStatusCode = RESULT_EXCEPTION_IO;
			dataHttp.mReasonPhrase = e.getMessage();
		    Log.w("HttpRequester", "response exception "+e);
		} catch (Exception e) {
			e.printStackTrace();
			dataHttp.mStatusCode = RESULT_EXCEPTION;
			dataHttp.mReasonPhrase = e.getMessage();
		    Log.w("HttpRequester", "response exception "+e);
		}
		return output;
	}

}
