/*
 * Each helper sends an API code and positional arguments through ApiRouter.invoke and parses the
 * returned JSON string with fastjson into one of four shapes: a reply envelope, a single object, a
 * paged result or a list. Subclasses are thin wrappers that only choose the API code, the argument
 * order and the target type, so the order of args must match what the remote API expects.
 */
package cn.com.qj.bff.service;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yqbsoft.laser.service.esb.core.ApiRouter;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;

/**
 * 服务基类：经 ApiRouter 调用远程服务，以 fastjson 读取应答
 */
public abstract class BaseService {

    protected HtmlJsonReBean sendReBean(String apiCode, Object... args) {
        return getForObject(apiCode, HtmlJsonReBean.class, args);
    }

    protected <T> T getForObject(String apiCode, Class<T> type, Object... args) {
        return JSON.parseObject(ApiRouter.invoke(apiCode, args), type);
    }

    protected <T> SupQueryResult<T> getForPage(String apiCode, Class<T> type, Object... args) {
        // The anonymous TypeReference built with the runtime class lets fastjson bind T inside
        // SupQueryResult; without it the page rows would stay generic JSON objects instead of
        // instances of type.
        return JSON.parseObject(ApiRouter.invoke(apiCode, args), new TypeReference<SupQueryResult<T>>(type) {
        });
    }

    protected <T> List<T> getForList(String apiCode, Class<T> type, Object... args) {
        return JSON.parseArray(ApiRouter.invoke(apiCode, args), type);
    }
}
