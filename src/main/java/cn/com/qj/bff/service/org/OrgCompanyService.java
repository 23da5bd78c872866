/*
 * Runs paged company queries by passing the filter map as the only argument, with rows bound to
 * OrgCompanyReDomain.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrgCompanyService extends BaseService {

    public SupQueryResult<OrgCompanyReDomain> queryCompanyPage(Map<String, Object> map) {
        return getForPage("org.company.queryCompanyPage", OrgCompanyReDomain.class, map);
    }
}
