// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.util;

import com.ai.abc.exception.BaseException;

import java.util.regex.Pattern;

public class CheckSqlInjection {

    private static final Pattern INJECTION = Pattern.compile(
            "'|\"|;|--|/\\*|\\b(select|insert|update|delete|drop|union|exec|or|and)\\b", Pattern.CASE_INSENSITIVE);

    public static void checkObject(Object value) {
        if (value != null && INJECTION.matcher(value.toString()).find()) {
            throw new BaseException("参数含有非法字符：" + value);
        }
    }
}
