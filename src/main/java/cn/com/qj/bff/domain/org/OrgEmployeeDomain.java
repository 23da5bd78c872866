/*
 * Employee bean sent by OrgEmployeeService.saveEmployee. It carries the employee's identity,
 * contact and type, company, linked user and user info codes, a password, teacher fields, position
 * and tenant. Lombok derives the getters that fastjson serialises, so each property name becomes a
 * JSON key in the payload.
 */
package cn.com.qj.bff.domain.org;

import lombok.Data;

@Data
public class OrgEmployeeDomain {
    private Integer employeeId;
    private String employeeCode;
    private String employeeType;
    private String employeeOcode;
    private String employeeTel;
    private String employeePhone;
    private String employeeName;
    private String employeeShortname;
    private String companyCode;
    private String companyShortname;
    private String userCode;
    private String userinfoCode;
    /**
     * The property's spelling sets the JSON key fastjson writes, so renaming it changes what the
     * remote service receives.
     */
    private String userPwsswd;
    private String teacherCode;
    private String teacherName;
    private String teacherPhone;
    private String positionCode;
    private String positionName;
    private String tenantCode;
}
