/*
 * Reads goods records either singly through a filter map or as a page, with both binding rows to
 * RsResourceGoodsReDomain.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsResourceGoodsService extends BaseService {

    /**
     * The lookup keys travel inside the map rather than as separate arguments, so the caller must
     * fill whatever keys the remote API reads.
     */
    public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
        return getForObject("rs.resourceGoods.getResourceGoodsByCode", RsResourceGoodsReDomain.class, map);
    }

    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(Map<String, Object> map) {
        return getForPage("rs.resourceGoods.queryResourceGoodsPage", RsResourceGoodsReDomain.class, map);
    }
}
