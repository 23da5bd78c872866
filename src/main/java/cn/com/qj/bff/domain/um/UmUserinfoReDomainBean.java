/*
 * User info row returned by getUserinfoByCode and sent back to updateUserinfo, holding id, code,
 * company, certificate number, parent code and name, and tenant.
 */
package cn.com.qj.bff.domain.um;

import lombok.Data;

@Data
public class UmUserinfoReDomainBean {
    private Integer userinfoId;
    private String userinfoCode;
    private String userinfoCompname;
    private String userinfoCert1No;
    private String userinfoParentCode;
    private String userinfoParentName;
    private String tenantCode;
}
