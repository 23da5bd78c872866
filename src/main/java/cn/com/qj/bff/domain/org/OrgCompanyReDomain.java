/*
 * Company row parsed from paged company queries, holding code, name, short name and tenant.
 */
package cn.com.qj.bff.domain.org;

import lombok.Data;

@Data
public class OrgCompanyReDomain {
    private String companyCode;
    private String companyName;
    private String companyShortname;
    private String tenantCode;
}
