/*
 * Sends one prepared HTTP request with a fresh Apache client and reports failure through fields
 * instead of exceptions. When execute returns null, the caller reads getErrorCode and
 * getReasonPhrase, which hold the code and message of the exception caught during that call.
 */
package com.branoro.ai.appliances.remote;

import android.util.Log;

import com.branoro.ai.appliances.common.IResult;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpExecuter implements IResult{	
	/**
	 * Stays 0 until a failed execute sets one of the IResult codes; a null request leaves it
	 * unchanged.
	 */
	private int errorCode;
	private String reasonPhrase;
	
	protected HttpResponse execute(HttpUriRequest request) {
		HttpResponse response = null;
		if(request != null){
			// The connection limit and the limit on waiting for data are each 15000 milliseconds,
			// and the client follows redirects.
			BasicHttpParams httpParams = new BasicHttpParams();  
			HttpConnectionParams.setConnectionTimeout(httpParams, 15000); 
			HttpConnectionParams.setSoTimeout(httpParams, 15000);
			HttpClientParams.setRedirecting(httpParams, true);			
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
			try {
			    Log.d("HttpExecuter", "execute Request :"+request.getURI());
				response = httpClient.execute(request);
			    Log.d("HttpExecuter", "execute Response "+response.getStatusLine());
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				this.errorCode = RESULT_EXCEPTION_TIMEOUT;
				this.reasonPhrase = e.getMessage();
			    Log.w("HttpExecuter", "execute ClientProtocolException "+e);
			} catch (ConnectTimeoutException e) {
			    e.printStackTrace();
			    this.errorCode = RESULT_EXCEPTION_TIMEOUT;
			    this.reasonPhrase = e.getMessage();
			    Log.w("HttpExecuter", "execute ClientProtocolException "+e);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				this.errorCode = RESULT_EXCEPTION_CLIENT_PROTOCOL;
				this.reasonPhrase = e.getMessage();
			    Log.w("HttpExecuter", "execute ClientProtocolException "+e);
			} catch (IOException e) {
				e.printStackTrace();
				this.errorCode = RESULT_EXCEPTION_IO;
				this.reasonPhrase = e.getMessage();
			    Log.w("HttpExecuter", "execute IOException "+e);
			} catch (Exception e) {
				e.printStackTrace();
				this.errorCode = RESULT_EXCEPTION;
				this.reasonPhrase = e.getMessage();
			    Log.w("HttpExecuter", "execute Exception "+e);
			}
		}
		return response;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getReasonPhrase() {
		return reasonPhrase;
	}
}
