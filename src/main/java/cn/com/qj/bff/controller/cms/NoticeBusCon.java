/*
 * Spring MVC controller exposing JSON endpoints to create, read, update, delete, page and change
 * the state of notice records, each handing off to CmsNoticeService after a null or blank check.
 * Save and update stamp the request's tenant code onto the bound domain first. The client-facing
 * list endpoint builds a filter map from an optional notice type and goods code, then picks a
 * tginfo code. In the wechatmini environment with a session, it comes from the first tginfo record
 * found for the user's company; otherwise it is read from the request. The service then runs the
 * query against that map.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsNoticeDomain;
import cn.com.qj.bff.domain.cms.CmsNoticeReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.cms.CmsNoticeService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/web/cms/noticeBusiness",name="站点内容配置")
public class NoticeBusCon extends SpringmvcController {
    /**
     * Prefix for the keys this controller logs under, e.g. "cms.notice.con.saveNotice".
     */
    private static String CODE = "cms.notice.con";

    @Autowired
    private CmsNoticeService cmsNoticeService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;



    @Override
    protected String getContext() {
        // Context name this controller supplies to its SpringmvcController base.
        return "notice";
    }

    /**
     * 增加站点内容配置
     *
     * @param cmsNoticeDomain
     * @return
     */
    @RequestMapping(value = "saveNotice.json", name = "增加站点内容配置")
    @ResponseBody
    public HtmlJsonReBean saveNotice(HttpServletRequest request, CmsNoticeDomain cmsNoticeDomain) {
        if (null == cmsNoticeDomain) {
            logger.error(CODE + ".saveNotice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code resolved from the request replaces any tenant value bound from request
        // parameters before the save.
        cmsNoticeDomain.setTenantCode(getTenantCode(request));
            return cmsNoticeService.saveNotice(cmsNoticeDomain);
    }

    /**
     * 获取站点内容配置信息
     *
     * @param noticeId
     * @return
     */
    @RequestMapping(value = "getNotice.json", name = "获取站点内容配置信息")
    @ResponseBody
    public CmsNoticeReDomain getNotice(Integer noticeId) {
        // A missing id returns a null body rather than an error bean, unlike deleteNotice.
        if (StringUtils.isBlank(noticeId)) {
            logger.error(CODE + ".getNotice", "param is null");
            return null;
        }
        return cmsNoticeService.getNotice(noticeId);
    }

    /**
     * 更新站点内容配置
     *
     * @param cmsNoticeDomain
     * @return
     */
    @RequestMapping(value = "updateNotice.json", name = "更新站点内容配置")
    @ResponseBody
    public HtmlJsonReBean updateNotice(HttpServletRequest request, CmsNoticeDomain cmsNoticeDomain) {
        if (null == cmsNoticeDomain) {
            logger.error(CODE + ".updateNotice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same tenant stamping as saveNotice, so an update carries the caller's tenant rather than
        // a bound parameter value.
        cmsNoticeDomain.setTenantCode(getTenantCode(request));
            return cmsNoticeService.updateNotice(cmsNoticeDomain);
    }

    /**
     * 删除站点内容配置
     *
     * @param noticeId
     * @return
     */
    @RequestMapping(value = "deleteNotice.json", name = "删除站点内容配置")
    @ResponseBody
    public HtmlJsonReBean deleteNotice(Integer noticeId) {
        // A missing id yields an ERRORCODE bean with message "null" and the service is never
        // called.
        if (StringUtils.isBlank(noticeId)) {
            logger.error(CODE + ".deleteNotice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
            return cmsNoticeService.deleteNotice(noticeId);
    }

    /**
     * 查询站点内容配置分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryNoticePage.json", name = "查询站点内容配置分页列表")
    @ResponseBody
    public SupQueryResult<CmsNoticeReDomain> queryNoticePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // The order and fuzzy flags are added only when assemMapParam produced a map; a null map
        // is passed to the service as is.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsNoticeService.queryNoticePage(param);
    }

    /**
     * 修改站点内容配置状态
     *
     * @param noticeId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateNoticeState.json", name = "更新站点内容配置状态")
    @ResponseBody
    public HtmlJsonReBean updateNoticeState(String noticeId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(noticeId)) {
            logger.error(CODE + ".updateNoticeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // noticeId arrives as a String and is converted here, so a non-numeric value throws
        // NumberFormatException instead of returning an error bean; the fourth service argument is
        // always null.
        return cmsNoticeService.updateNoticeState(Integer.valueOf(noticeId), dataState, oldDataState, null);
    }


    /**
     * C端查询公告
     *
     * @param request
     * @return
     * @throws ApiException
     */
    @RequestMapping(value = "queryNoticePageList.json", name = "C端查询公告")
    @ResponseBody
    public List<CmsNoticeDomain> queryNoticePageList(HttpServletRequest request,String noticeType,String goodsCode) throws Exception {
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        Map<String, Object> map=new HashMap<>();
        if(StringUtils.isNotBlank(noticeType)){
            map.put("noticeType",noticeType);
        }
        // A goods code is resolved, within the tenant, to its goods number and class tree code,
        // which become the actual filters; the code itself is not put in the map.
        if(StringUtils.isNotBlank(goodsCode)){
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("goodsCode",goodsCode);
            paramMap.put("tenantCode",tenantCode);
            RsResourceGoodsReDomain resourceGoodsByCode = rsResourceGoodsService.getResourceGoodsByCode(paramMap);
            if(null == resourceGoodsByCode){
                // An unknown goods code aborts the request with a plain Exception rather than
                // returning an empty list.
                throw new Exception("商品参数异常");
            }
            map.put("goodsNo",resourceGoodsByCode.getGoodsNo());
            map.put("classtreeCode",resourceGoodsByCode.getClasstreeCode());
        }
        String tginfoCode=null;
        String oauthEnvCode = getOauthEnvCode(request);
        // Only the wechatmini environment tries to derive the tginfo code from the session; every
        // other environment goes straight to the fallback below.
        if ("wechatmini".equals(oauthEnvCode)) {
            String companyCode = "";
            if (null != userSession) {
                String userinfoQuality = userSession.getUserinfoQuality();
                // Company code selection: a "buy" user uses the parent code and a "company" user
                // uses the pcode. Any other quality, or a blank result, falls back to the tenant
                // member code. For example, a "buy" user with a blank parent code ends up using
                // getTenantMemberCode.
                if ("buy".equals(userinfoQuality)) {
                    companyCode = userSession.getUserinfoParentCode();
                }
                if ("company".equals(userinfoQuality)) {
                    companyCode = userSession.getUserPcode();
                }
                HashMap<String, Object> param = new HashMap<>();
                if (StringUtils.isBlank(companyCode)) {
                    companyCode = getTenantMemberCode(request);
                }
                param.put("memberCode", companyCode);
                param.put("tenantCode", tenantCode);
                param.put("proappCode", getProappCode(request));
                SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
                // Only the first record of the returned page is used; if the page is empty,
                // tginfoCode stays null and the fallback applies.
                if (ListUtil.isNotEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
                    tginfoCode = cmsTginfoReDomainSupQueryResult.getList().get(0).getTginfoCode();
                    map.put("tginfoCode",tginfoCode);
                }
            }
        }
        // Fallback for non-wechatmini requests, missing sessions and empty tginfo lookups; if the
        // request also carries no tginfo code, an ApiException ends the call.
        if (StringUtils.isBlank(tginfoCode)) {
            tginfoCode = getTginfoCode(request);
            if (StringUtils.isBlank(tginfoCode)) {
                logger.error(CODE + ".queryNoticePageList.tginfoCode is null");
                throw new ApiException("站点参数为空");
            }
            map.put("tginfoCode",tginfoCode);
        }

        logger.error(CODE + "queryNoticePageList map", JSON.toJSONString(map));
        // By here the map always holds tginfoCode, plus noticeType, goodsNo and classtreeCode when
        // supplied; the tenant code is passed as a separate argument.
        return cmsNoticeService.queryNoticePageList(map,tenantCode,"0");
    }






}
