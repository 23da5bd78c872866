/*
 * Spring service that pages tginfo records: queryTginfoPage hands the caller's map to
 * BaseService.getForPage under the API code cms.tginfo.queryTginfoPage and reads the rows as
 * CmsTginfoReDomain.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CmsTginfoService extends BaseService {

    public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> map) {
        return getForPage("cms.tginfo.queryTginfoPage", CmsTginfoReDomain.class, map);
    }
}
