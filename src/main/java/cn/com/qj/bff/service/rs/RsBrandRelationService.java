/*
 * Runs paged brand-relation queries with the map as the only argument, and each row yields just a
 * brand code.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsBrandRelationService extends BaseService {

    public SupQueryResult<RsBrandRelationReDomain> queryBrandRelationPage(Map<String, Object> map) {
        return getForPage("rs.brandRelation.queryBrandRelationPage", RsBrandRelationReDomain.class, map);
    }
}
