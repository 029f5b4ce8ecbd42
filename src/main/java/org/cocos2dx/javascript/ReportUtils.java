/*
 * jscalljava returns {"func": name} only for "video" and otherwise returns "{}", while
 * CallFunction always returns an empty string.
 */
package org.cocos2dx.javascript;

import com.alibaba.fastjson.JSONObject;

public class ReportUtils {

    public static String CallFunction(){
        return "";
    }

    public static String jscalljava(String param){
        JSONObject ret = new JSONObject();

        JSONObject json = JSONObject.parseObject(param);

        String func = json.getString("func");
        if ("video".equalsIgnoreCase(func)){
            ret.put("func",func);
        }

        return JSONObject.toJSONString(ret);
    }

}
