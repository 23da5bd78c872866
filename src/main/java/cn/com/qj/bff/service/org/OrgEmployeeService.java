/*
 * Acts as the client for remote employee records: save, update and paged query, each a single call
 * through BaseService. Saving takes OrgEmployeeDomain, updating and query rows use
 * OrgEmployeeReDomain, and write results come back as the HtmlJsonReBean envelope.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrgEmployeeService extends BaseService {

    public HtmlJsonReBean saveEmployee(OrgEmployeeDomain orgEmployeeDomain) {
        return sendReBean("org.employee.saveEmployee", orgEmployeeDomain);
    }

    public HtmlJsonReBean updateEmployee(OrgEmployeeReDomain orgEmployeeReDomain) {
        return sendReBean("org.employee.updateEmployee", orgEmployeeReDomain);
    }

    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> map) {
        // The filter map is sent unchanged, and each page row is bound to OrgEmployeeReDomain.
        return getForPage("org.employee.queryEmployeePage", OrgEmployeeReDomain.class, map);
    }
}
