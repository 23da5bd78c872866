/* Stand-in for the platform's distributed cache: its maps are the "cache" part of stub-seed.json. */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.ApiRouter;

public class SupDisUtil {
    private static final JSONObject CACHE = ApiRouter.SEED.getJSONObject("cache");

    /** The value under key in the named map, an object as its JSON text; null when there is none. */
    public static String getMap(String map, String key) {
        JSONObject values = CACHE.getJSONObject(map);
        Object value = null == values ? null : values.get(key);
        return null == value || value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
