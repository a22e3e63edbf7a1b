package com.branoro.ai.appliances.data;

import com.branoro.ai.appliances.common.IResult;

/**
 * A simple {@link Data data} that may contain an error code and error message.
 */
public class DataPhrase extends Data implements IResult {
    private static final long serialVersionUID = 7647368753428070501L;
    
    /**
     * Holds -1 until an error code is assigned. toString prints the code and message as they
     * stand.
     */
    public int mErrorCode = -1;
    
    public String mErrorMsg;
    
    @Override
    public String toString() {
        return new StringBuffer()
        .append(DataPhrase.class.getSimpleName())
        .append('<').append("mErrorCode").append(':').append(mErrorCode)
        .append(",").append("mErrorMsg").append(':').append(mErrorMsg)
        .append(super.toString())
        .append('>').toString();
    }
}
