/*
 * Adds nothing to OrgEmployeeDomain; it is the row type of employee page queries.
 */
package cn.com.qj.bff.domain.org;

public class OrgEmployeeReDomain extends OrgEmployeeDomain {
}
