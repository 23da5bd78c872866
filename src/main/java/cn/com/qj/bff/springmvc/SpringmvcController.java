/*
 * Abstract base for Spring MVC controllers that gathers the context of each request. Tenant,
 * tginfo, app, environment and merchant codes come straight from request parameters, while the
 * logged-in user, the tenant's platform member and a member's channel are looked up in the
 * SupDisUtil cache and parsed from JSON with fastjson. The map helpers build on one another:
 * assemMapMemberParam starts from assemMapParam and then adds the user's member code, and
 * makeDefPage fills paging defaults into any such map. Apart from the logger, nothing is kept
 * between calls.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.util.HtmlUtil;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 控制器基类：登录用户、租户、站点与渠道等请求上下文
 */
public abstract class SpringmvcController {
    protected SupperLogUtil logger = new SupperLogUtil(getClass());

    /**
     * Subclasses supply their context string; no method in this class reads it.
     */
    protected abstract String getContext();

    /** 请求头 ticketTokenid 对应的登录用户，未登录为null */
    protected UserSession getUserSession(HttpServletRequest request) {
        // The cache key is the ticketTokenid header; when the cache holds nothing for it, the null
        // check returns null instead of parsing.
        String userSession = SupDisUtil.getMap("UserSession", request.getHeader("ticketTokenid"));
        return null == userSession ? null : JSON.parseObject(userSession, UserSession.class);
    }

    protected String getTenantCode(HttpServletRequest request) {
        return request.getParameter("tenantCode");
    }

    protected String getTginfoCode(HttpServletRequest request) {
        return request.getParameter("tginfoCode");
    }

    protected String getProappCode(HttpServletRequest request) {
        return request.getParameter("proappCode");
    }

    protected String getOauthEnvCode(HttpServletRequest request) {
        return request.getParameter("oauthEnvCode");
    }

    protected String getMerchantCode(HttpServletRequest request) {
        return request.getParameter("merchantCode");
    }

    /** 租户的平台会员 */
    protected String getTenantMemberCode(HttpServletRequest request) {
        return SupDisUtil.getMap("TenantMember", getTenantCode(request));
    }

    /** 登录用户是否平台 */
    protected boolean checkMemquaPlat(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // No session gives false; only the exact, case-sensitive quality string plat counts as the
        // platform.
        return null != userSession && "plat".equals(userSession.getUserinfoQuality());
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        // Copies the request parameters through HtmlUtil.tranMap, then sets tenantCode from
        // getTenantCode, so the key is present but null when the request sent none.
        Map<String, Object> map = HtmlUtil.tranMap(request.getParameterMap());
        map.put("tenantCode", getTenantCode(request));
        return map;
    }

    /** 请求参数加登录用户的会员 */
    protected Map<String, Object> assemMapMemberParam(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Without a session the map stays exactly as assemMapParam built it; with one, memberCode
        // is set to the user's userPcode.
        if (null != userSession) {
            map.put("memberCode", userSession.getUserPcode());
        }
        return map;
    }

    protected void makeDefPage(Map<String, Object> map) {
        // putIfAbsent keeps values the caller sent and also fills keys mapped to null; for
        // example, a map with only page 3 ends with page 3 and rows 10.
        map.putIfAbsent("page", 1);
        map.putIfAbsent("rows", 10);
    }

    /** 会员在租户下的渠道 */
    protected DisChannel getChannelByMemRe(String memberCode, HttpServletRequest request) {
        // The key joins tenant and member with a hyphen, so tenant T1 and member C2 give T1-C2; a
        // missing tenant parameter makes the key begin with null-.
        String disChannel = SupDisUtil.getMap("DisChannel", getTenantCode(request) + "-" + memberCode);
        return null == disChannel ? null : JSON.parseObject(disChannel, DisChannel.class);
    }

    protected String getChannelByMem(String memberCode, HttpServletRequest request) {
        DisChannel disChannel = getChannelByMemRe(memberCode, request);
        // Returns null both when no channel is cached for the member and when the cached channel
        // has no code.
        return null == disChannel ? null : disChannel.getChannelCode();
    }
}
