/*
 * Acts as the client for remote brand records, covering save, fetch by id or by name, update,
 * delete, state change and paged query. Writes return the HtmlJsonReBean envelope, while reads are
 * parsed into RsBrandReDomain. Every method is one ApiRouter call whose positional arguments must
 * match the remote API.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsBrandService extends BaseService {

    public HtmlJsonReBean saveBrand(RsBrandDomain rsBrandDomain) {
        return sendReBean("rs.brand.saveBrand", rsBrandDomain);
    }

    public RsBrandReDomain getBrand(Integer brandId) {
        return getForObject("rs.brand.getBrand", RsBrandReDomain.class, brandId);
    }

    /**
     * Name and tenant are sent in that order, so the same name can resolve to different brands in
     * different tenants.
     */
    public RsBrandReDomain getBrandByName(String brandName, String tenantCode) {
        return getForObject("rs.brand.getBrandByName", RsBrandReDomain.class, brandName, tenantCode);
    }

    public HtmlJsonReBean updateBrand(RsBrandDomain rsBrandDomain) {
        return sendReBean("rs.brand.updateBrand", rsBrandDomain);
    }

    public HtmlJsonReBean deleteBrand(Integer brandId) {
        return sendReBean("rs.brand.deleteBrand", brandId);
    }

    /**
     * Sends the id, the new state and the expected previous state as three positional arguments.
     */
    public HtmlJsonReBean updateBrandState(Integer brandId, Integer dataState, Integer oldDataState) {
        return sendReBean("rs.brand.updateBrandState", brandId, dataState, oldDataState);
    }

    public SupQueryResult<RsBrandReDomain> queryBrandPage(Map<String, Object> map) {
        return getForPage("rs.brand.queryBrandPage", RsBrandReDomain.class, map);
    }
}
