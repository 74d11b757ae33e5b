// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.constant;

public class ExceptionMsgConsts {

    public static String paramNotExist(String name) {
        return name + "不存在";
    }

    public static String paramNotNull(String name) {
        return name + "不能为空";
    }

    public static String paramNotPermissions(String name) {
        return "没有" + name + "的操作权限";
    }
}
