// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.protocol;

import com.alibaba.fastjson.JSONObject;

public class ResponseResult {

    private boolean success;
    private String resultMsg;
    private Object data;
    private Long total;

    public static ResponseResult sucess() {
        return sucess(null);
    }

    public static ResponseResult sucess(Object data) {
        ResponseResult result = new ResponseResult();
        result.success = true;
        result.data = data;
        return result;
    }

    public static ResponseResult sucess(long total, Object data) {
        ResponseResult result = sucess(data);
        result.total = total;
        return result;
    }

    public static ResponseResult error(String message) {
        ResponseResult result = new ResponseResult();
        result.resultMsg = message;
        return result;
    }

    public String toJSONString() {
        return JSONObject.toJSONString(this);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Object getData() {
        return data;
    }

    public Long getTotal() {
        return total;
    }
}
