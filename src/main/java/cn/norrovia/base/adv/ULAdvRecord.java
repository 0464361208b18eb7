/*
 * Lazy singleton that joins record fields with "|" and writes the line to the info log. Example:
 * getRecordFormat("a", "b", "c") gives "a|b|c", and no parts give an empty string.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

/**
 * The ad log: one line per step of an ad object.
 */
public class ULAdvRecord {
    private static final String TAG = "ULAdvRecord";
    private static ULAdvRecord instance;

    public static ULAdvRecord getInstance() {
        if (instance == null) {
            instance = new ULAdvRecord();
        }
        return instance;
    }

    public String getRecordFormat(String... parts) {
        return String.join("|", parts);
    }

    public void upDateAdvRecord(String record) {
        ULLog.i(TAG, record);
    }
}
