/*
 * Stand-in for the platform's ESB router, which sends an API call to the remote domain services (rs, cms, org,
 * um, dis, hl). Here those services are tables in memory, the read-only ones loaded from stub-seed.json, and each
 * call is answered with JSON text, as it would come over the wire. An API code reads module.service.method; the
 * table is the module and the entity that the method's name gives, less its verb and its By..., State or Page ending.
 */
package com.yqbsoft.laser.service.esb.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiRouter {
    public static final JSONObject SEED = load("/stub-seed.json");
    private static final Pattern METHOD = Pattern.compile("(save|get|update|delete|query)(\\w+?)(By(\\w+)|State|Page)?");
    private static final Map<String, List<JSONObject>> TABLES = new HashMap<>();
    private static int sequence;

    static {
        SEED.getJSONObject("tables").forEach((name, rows) -> TABLES.put(name, ((JSONArray) rows).toJavaList(JSONObject.class)));
    }

    private ApiRouter() {
    }

    public static synchronized String invoke(String apiCode, Object... args) {
        String[] part = apiCode.split("\\.");
        switch (apiCode) {
            case "um.user.sendOpenUserinfo":
                String userinfoCode = save("um", "userinfo", args[0]);
                JSONObject user = copy(args[0]);
                user.put("userPcode", userinfoCode);
                save("um", "user", user);
                return answer(userinfoCode);
            case "um.userBase.sendUserBigData":
                table("um.userBigData").add(copy(args[0]));
                return answer(null);
            case "cms.notice.queryNoticePageList":
                JSONObject param = copy(args[0]);
                param.put("tenantCode", args[1]);
                param.put("dataState", args[2]);
                return JSON.toJSONString(query(table("cms.notice"), param));
            case "hl.dataUserInfo.querySynXfStu":
                Map<?, ?> map = (Map<?, ?>) args[0];
                List<JSONObject> students = new ArrayList<>();
                for (JSONObject student : table("hl.student")) {
                    for (String field : new String[]{"jhrTelephone", "fatherTelephone", "motherTelephone", "contactTelephone"}) {
                        if (same(student.get(field), map.get("parentTelephone"))) {
                            students.add(student);
                            break;
                        }
                    }
                }
                return JSON.toJSONString(page(students, map.get("pageNum"), map.get("pageSize")));
            default:
        }
        Matcher method = METHOD.matcher(part[2]);
        if (!method.matches()) {
            throw new ApiException("no such api: " + apiCode);
        }
        String entity = Character.toLowerCase(method.group(2).charAt(0)) + method.group(2).substring(1);
        List<JSONObject> rows = table(part[0] + "." + entity);
        String idField = entity + "Id";
        switch (method.group(1)) {
            case "save":
                return answer(save(part[0], entity, args[0]));
            case "get":
                if (args[0] instanceof Map) {
                    List<JSONObject> found = query(rows, (Map<?, ?>) args[0]);
                    return JSON.toJSONString(found.isEmpty() ? null : found.get(0));
                }
                String field = null == method.group(4) ? idField : entity + method.group(4);
                for (JSONObject row : rows) {
                    if (same(row.get(field), args[0]) && (args.length < 2 || same(row.get("tenantCode"), args[1]))) {
                        return JSON.toJSONString(row);
                    }
                }
                return "null";
            case "query":
                return JSON.toJSONString(Collections.singletonMap("list", query(rows, (Map<?, ?>) args[0])));
            default:
        }
        JSONObject domain = "update".equals(method.group(1)) && null == method.group(3) ? copy(args[0]) : null;
        Object id = null == domain ? args[0] : domain.get(idField);
        for (JSONObject row : rows) {
            if (!same(row.get(idField), id)) {
                continue;
            }
            if ("delete".equals(method.group(1))) {
                rows.remove(row);
            } else if (null != domain) {
                row.putAll(domain);
            } else if (null == args[2] || same(row.get("dataState"), args[2])) {
                row.put("dataState", args[1]);
            } else {
                break;
            }
            return answer(null);
        }
        return "{\"success\":false,\"msg\":\"" + apiCode + ": no record matched\"}";
    }

    /** Stores a copy of the domain with the next id, a new code when it has none and state 0 when absent; gives its code. */
    private static String save(String module, String entity, Object domain) {
        JSONObject row = copy(domain);
        row.put(entity + "Id", ++sequence);
        if (null == row.get(entity + "Code") || row.getString(entity + "Code").trim().isEmpty()) {
            row.put(entity + "Code", entity.toUpperCase() + sequence);
        }
        row.putIfAbsent("dataState", 0);
        table(module + "." + entity).add(row);
        return row.getString(entity + "Code");
    }

    /** The rows matching every non-null entry of param whose key is a column; fuzzy, order and page/rows as the platform does. */
    private static List<JSONObject> query(List<JSONObject> rows, Map<?, ?> param) {
        boolean fuzzy = "true".equals(String.valueOf(param.get("fuzzy")));
        Map<Object, Object> filter = new HashMap<>();
        param.forEach((key, value) -> {
            if (null != value && rows.stream().anyMatch(row -> row.containsKey(key))) {
                filter.put(key, value);
            }
        });
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (filter.entrySet().stream().allMatch(entry -> matches(row.get(entry.getKey()), entry.getValue(), fuzzy))) {
                found.add(row);
            }
        }
        if ("true".equals(String.valueOf(param.get("order")))) {
            Collections.reverse(found);
        }
        return page(found, param.get("page"), param.get("rows"));
    }

    private static boolean matches(Object value, Object wanted, boolean fuzzy) {
        for (String part : String.valueOf(wanted).split(",")) {
            if (null != value && (fuzzy && wanted instanceof String ? value.toString().contains(part) : same(value, part))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> page(List<JSONObject> rows, Object page, Object size) {
        if (null == page || null == size) {
            return rows;
        }
        int count = Integer.parseInt(size.toString());
        int from = Math.min(rows.size(), (Integer.parseInt(page.toString()) - 1) * count);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + count)));
    }

    private static boolean same(Object value, Object wanted) {
        return null != value && null != wanted && Objects.equals(value.toString(), wanted.toString());
    }

    private static JSONObject copy(Object domain) {
        return JSON.parseObject(JSON.toJSONString(domain));
    }

    private static List<JSONObject> table(String name) {
        return TABLES.computeIfAbsent(name, n -> new ArrayList<>());
    }

    private static String answer(Object dataObj) {
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("dataObj", dataObj);
        return answer.toJSONString();
    }

    private static JSONObject load(String resource) {
        try (InputStream in = ApiRouter.class.getResourceAsStream(resource)) {
            return JSON.parseObject(in, JSONObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
