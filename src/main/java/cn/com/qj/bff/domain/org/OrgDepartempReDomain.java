/*
 * Adds no fields and serves as the type for paged department-employee replies and for updates.
 */
package cn.com.qj.bff.domain.org;

public class OrgDepartempReDomain extends OrgDepartempDomain {
}
