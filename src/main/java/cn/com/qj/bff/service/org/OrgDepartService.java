/*
 * Acts as the client for department-employee links: save, update and paged query. Saves take the
 * base domain while updates and queries use the Re subtype, and both write calls return the
 * HtmlJsonReBean envelope as parsed from the reply.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrgDepartService extends BaseService {

    /**
     * Sent as the single positional argument to org.depart.saveDepartemp.
     */
    public HtmlJsonReBean saveDepartemp(OrgDepartempDomain orgDepartempDomain) {
        return sendReBean("org.depart.saveDepartemp", orgDepartempDomain);
    }

    /**
     * Takes the Re subtype, which has the same fields as the base domain.
     */
    public HtmlJsonReBean updateDepartemp(OrgDepartempReDomain orgDepartempReDomain) {
        return sendReBean("org.depart.updateDepartemp", orgDepartempReDomain);
    }

    public SupQueryResult<OrgDepartempReDomain> queryDepartempPage(Map<String, Object> map) {
        return getForPage("org.depart.queryDepartempPage", OrgDepartempReDomain.class, map);
    }
}
