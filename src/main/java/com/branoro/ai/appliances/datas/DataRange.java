/*
 * Holds a pair of int bounds, mStart and mEnd, which both default to 0. Nothing checks their
 * order, so a range may have mStart above mEnd. toString shows both ahead of the parent's text.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataRange extends Data {
    private static final long serialVersionUID = 4562987219938968950L;
    public int mStart;
    public int mEnd;

    public DataRange() {
        super();
    }

    public DataRange(int start, int end) {
        super();
        mStart = start;
        mEnd = end;
    }

    @Override
    public final String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("DataRange");
        sb.append("<");
        sb.append("mStart:").append(mStart);
        sb.append(",mEnd:").append(mEnd);
        sb.append(super.toString());
        sb.append(">");
        return sb.toString();
    }
}
