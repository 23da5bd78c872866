/*
 * Acts as the client for the remote notice API, covering create, fetch by id, update, delete,
 * state change, and query as a page or a plain list. Write calls return HtmlJsonReBean as parsed
 * from the reply, so a failure is seen through success and errorCode on that bean. Reads bind to
 * CmsNoticeReDomain, except the plain list, which binds to the base CmsNoticeDomain.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsNoticeDomain;
import cn.com.qj.bff.domain.cms.CmsNoticeReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CmsNoticeService extends BaseService {

    public HtmlJsonReBean saveNotice(CmsNoticeDomain cmsNoticeDomain) {
        return sendReBean("cms.notice.saveNotice", cmsNoticeDomain);
    }

    public CmsNoticeReDomain getNotice(Integer noticeId) {
        return getForObject("cms.notice.getNotice", CmsNoticeReDomain.class, noticeId);
    }

    public HtmlJsonReBean updateNotice(CmsNoticeDomain cmsNoticeDomain) {
        return sendReBean("cms.notice.updateNotice", cmsNoticeDomain);
    }

    public HtmlJsonReBean deleteNotice(Integer noticeId) {
        return sendReBean("cms.notice.deleteNotice", noticeId);
    }

    /**
     * The map is sent unchanged as the single argument, and the paged rows are bound to
     * CmsNoticeReDomain through getForPage.
     */
    public SupQueryResult<CmsNoticeReDomain> queryNoticePage(Map<String, Object> map) {
        return getForPage("cms.notice.queryNoticePage", CmsNoticeReDomain.class, map);
    }

    /**
     * Arguments go positionally as id, new state, previous state, then the extra map, and
     * reordering them here changes what the remote side reads.
     */
    public HtmlJsonReBean updateNoticeState(Integer noticeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return sendReBean("cms.notice.updateNoticeState", noticeId, dataState, oldDataState, map);
    }

    /**
     * dataState travels as a String here, whereas updateNoticeState takes an Integer, and the
     * reply is parsed as a JSON array rather than a paged result.
     */
    public List<CmsNoticeDomain> queryNoticePageList(Map<String, Object> map, String tenantCode, String dataState) {
        return getForList("cms.notice.queryNoticePageList", CmsNoticeDomain.class, map, tenantCode, dataState);
    }
}
