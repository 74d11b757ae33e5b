// Stand-in for the maker's library com.ai.abc: a small working replacement, not the original.
package com.ai.abc.util.datatype;

import java.sql.Timestamp;

public class TimestampUtils {

    /** "yyyy-MM-dd HH:mm:ss", optionally with a fraction of a second */
    public static Timestamp dateTimeStringToTimestamp(String dateTime) {
        return Timestamp.valueOf(dateTime.trim());
    }
}
