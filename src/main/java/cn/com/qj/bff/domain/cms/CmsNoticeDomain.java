/*
 * Notice bean that CmsNoticeService sends to save and update and parses list replies into; it
 * carries id and code, type, title, content, three linked codes, a numeric data state and the
 * tenant.
 */
package cn.com.qj.bff.domain.cms;

import lombok.Data;

@Data
public class CmsNoticeDomain {
    private Integer noticeId;
    private String noticeCode;
    private String noticeType;
    private String noticeTitle;
    private String noticeContent;
    private String tginfoCode;
    private String goodsNo;
    private String classtreeCode;
    private Integer dataState;
    private String tenantCode;
}
