/*
 * User bean sent to the open-user and big-data sync calls. It carries login name, real name,
 * phone, password, openid, two numeric type fields, quality, company and parent names and codes,
 * role and tenant.
 */
package cn.com.qj.bff.domain.um;

import lombok.Data;

@Data
public class UmUserDomainBean {
    private String userName;
    private String userRelname;
    private String userPhone;
    private String userPwsswd;
    private String userOpenid;
    private Integer userType;
    private Integer userinfoType;
    private String userinfoQuality;
    private String userinfoCompname;
    private String userinfoParentCode;
    private String userinfoParentName;
    private String roleCode;
    private String tenantCode;
}
