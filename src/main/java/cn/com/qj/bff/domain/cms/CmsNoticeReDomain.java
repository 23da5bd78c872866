/*
 * Adds no fields and serves as the type single-notice and paged replies are parsed into.
 */
package cn.com.qj.bff.domain.cms;

public class CmsNoticeReDomain extends CmsNoticeDomain {
}
