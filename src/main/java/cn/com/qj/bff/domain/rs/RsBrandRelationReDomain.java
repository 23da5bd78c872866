/*
 * Carries only the brand code for each row of a paged brand-relation query.
 */
package cn.com.qj.bff.domain.rs;

import lombok.Data;

@Data
public class RsBrandRelationReDomain {
    private String brandCode;
}
