/*
 * Flattens a servlet-style parameter map into a new String-to-Object map, so a key sent with
 * values a and b ends up as "a,b".
 */
package cn.com.qj.bff.core.util;

import java.util.HashMap;
import java.util.Map;

public class HtmlUtil {

    /** 请求参数转为新的Map，多个值以逗号连接 */
    public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
        Map<String, Object> map = new HashMap<>();
        // String.join throws NullPointerException if a key's value array is null, and a
        // single-value array maps to that value unchanged.
        parameterMap.forEach((key, values) -> map.put(key, String.join(",", values)));
        return map;
    }
}
