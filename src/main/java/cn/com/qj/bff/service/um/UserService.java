/*
 * Acts as the client for remote user accounts and their user info records, covering opening, paged
 * query, fetch by code and update of both kinds. Lookups by code take the code and the tenant in
 * that order. Writes return the HtmlJsonReBean envelope, whose dataObj is where a reply value such
 * as a new code would arrive.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class UserService extends BaseService {

    /** 开通用户：新建用户信息与用户，返回用户信息代码 */
    public HtmlJsonReBean sendOpenUserinfo(UmUserDomainBean umUserDomainBean) {
        return sendReBean("um.user.sendOpenUserinfo", umUserDomainBean);
    }

    /**
     * The filter map is sent as-is, and the page rows are bound to UmUserReDomainBean.
     */
    public SupQueryResult<UmUserReDomainBean> queryUserPage(Map<String, Object> map) {
        return getForPage("um.user.queryUserPage", UmUserReDomainBean.class, map);
    }

    /**
     * The user code and tenant are passed positionally, and the result is null if the reply JSON
     * is empty or null.
     */
    public UmUserReDomainBean getUserByCode(String userCode, String tenantCode) {
        return getForObject("um.user.getUserByCode", UmUserReDomainBean.class, userCode, tenantCode);
    }

    public HtmlJsonReBean updateUser(UmUserReDomainBean umUserReDomainBean) {
        return sendReBean("um.user.updateUser", umUserReDomainBean);
    }

    /**
     * Follows the same argument order as getUserByCode but targets the user info record, whose
     * fields are read and edited and then sent back through updateUserinfo.
     */
    public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
        return getForObject("um.user.getUserinfoByCode", UmUserinfoReDomainBean.class, userinfoCode, tenantCode);
    }

    public HtmlJsonReBean updateUserinfo(UmUserinfoReDomainBean umUserinfoReDomainBean) {
        return sendReBean("um.user.updateUserinfo", umUserinfoReDomainBean);
    }
}
