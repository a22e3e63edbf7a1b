package com.branoro.ai.appliances.data;

import com.branoro.ai.appliances.common.IResult;

/**
 * Define extended members and methods of an http request and its response.
 * <p>
 * Extend DataHttp by overriding the getUri, getEntity and setResponse methods.
 */
public abstract class DataHttp extends Data implements IResult{
    
    private static final long serialVersionUID = -8004225900835152654L;
    
    /**
     * Values for mMethod. An instance built from a null source keeps 0, which is neither of them.
     */
    public static final int HTTP_METHOD_POST = 0x01;
    
    public static final int HTTP_METHOD_GET = 0x02;
    
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
    
    /**
     * The same form-encoded type, with ";json" appended as an extra parameter.
     */
    public static final String CONTENT_TYPE_JSON = "application/x-www-form-urlencoded; charset=utf-8;json";
    
    public String mContentType = CONTENT_TYPE;
    
    private static final String ENCODE_GZIP = "gzip";
    
    public String mEncodeType = ENCODE_GZIP;
    
    /**
     * Member method field for http be used
     */
    public int mMethod;
    
    /**
     * Member field to fill the status code of a httpresponse
     */
    public int mStatusCode = -1;
    
    public String mReasonPhrase;
    
    public DataHttp(int method) {
        mMethod = method;
    }
    
    /**
     * Copy the request method of {@code source}, if any.
     * @param source
     */
    public DataHttp(DataHttp source) {
        // Only the method is copied. Content type, encoding and status code keep their defaults.
        if(source != null) {
            mMethod = source.mMethod;
        }
    }
    
    /**
     * Set the request method
     * @param method <br>{@code HTTP_METHOD_POST}<br>{@code HTTP_METHOD_GET}
     */
    public DataHttp setMethod(int method) {
        // Returns this so calls can be chained.
        mMethod = method;
        return this;
    }
    
    /**
     * the destination request address
     * @return a uri
     */
    public abstract String getUri();
    
    /**
     * data in the request entity
     * @return entity text
     */
    public abstract String getEntity();
    
    /**
     * Interpret the response text of the http request.
     * @param response
     */
    public abstract int setResponse(String response);
    
    @Override
    public String toString() {
        return new StringBuffer()
        .append(DataHttp.class.getSimpleName())
        .append('<').append("mMethod").append(':').append(mMethod)
        .append(",").append("mStatusCode").append(':').append(mStatusCode)
        .append(",").append("mReasonPhrase").append(':').append(mReasonPhrase)
        .append(super.toString())
        .append('>').toString();
    }
}
