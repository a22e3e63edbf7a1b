/*
 * Writes one-line Android log messages that join an operation name and its details with commas,
 * choosing the log level from a result code or an exception.
 */
package com.branoro.ai.appliances.utility;

import android.util.Log;

import com.branoro.ai.appliances.common.IOutputKey;
import com.branoro.ai.appliances.common.IResult;

public class HelperLog implements IOutputKey, IResult {

    public static final String LOG_COMMA = ",";

    public static final boolean DEBUG_RESPONSE = false;

    /**
     * log返回数据
     * 
     * @param tag
     * @param operation
     * @param ret_val
     */
    public static void log(String tag, String operation, int ret_val,
            String desc) {
        // Zero counts as success and logs at info level, and any other code logs a warning; for
        // example ("T","open",-1,"busy") gives "open,return_result:-1,busy".
        if (ret_val == 0) {
            Log.i(tag, operation + LOG_COMMA + "return_result:" + ret_val
                    + LOG_COMMA + desc);
        } else {
            Log.w(tag, operation + LOG_COMMA + "return_result:" + ret_val
                    + LOG_COMMA + desc);
        }
    }

    /**
     * 
     * @param tag
     * @param pattern
     * @param e
     */
    public static void log(String tag, String pattern, Exception e) {
        try {
            // Rethrowing into the catch logs the exception with its stack trace; if e is null,
            // throw raises a NullPointerException, and that is what gets logged.
            throw (e);
        } catch(Exception e1) {
            e1.printStackTrace();
            Log.w(tag, pattern + "exception :" + e1);
        }
    }

    /**
     * 
     * @param tag
     * @param operation
     * @param description
     */
    public static void log(String tag, String operation, String description) {
        // Logs at debug level, with the operation and description joined by a comma.
        Log.d(tag, operation + LOG_COMMA + description);
    }
}
