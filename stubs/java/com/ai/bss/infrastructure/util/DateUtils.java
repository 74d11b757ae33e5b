// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getCurFullDateString() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
