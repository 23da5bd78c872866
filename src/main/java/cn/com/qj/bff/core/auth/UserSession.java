/*
 * Holds five string properties describing a user's codes, parent and company name, with
 * Lombok-generated accessors and no logic.
 */
package cn.com.qj.bff.core.auth;

import lombok.Data;

@Data
public class UserSession {
    private String userPcode;
    private String userinfoQuality;
    private String userinfoParentCode;
    private String userinfoParentName;
    private String merberCompname;
}
