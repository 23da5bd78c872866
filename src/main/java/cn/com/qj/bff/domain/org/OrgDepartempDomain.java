/*
 * Department-employee link bean sent by OrgDepartService.saveDepartemp. It ties a department and a
 * position to a company, a user info and an employee by their codes and names within one tenant.
 */
package cn.com.qj.bff.domain.org;

import lombok.Data;

@Data
public class OrgDepartempDomain {
    private Integer departempId;
    private String departempCode;
    private String departCode;
    private String departName;
    private String positionCode;
    private String positionName;
    private String companyCode;
    private String userinfoCode;
    private String employeeCode;
    private String employeeName;
    private String tenantCode;
}
