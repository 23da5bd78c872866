/*
 * Lombok data bean holding one tginfoCode, the row type of tginfo page queries.
 */
package cn.com.qj.bff.domain.cms;

import lombok.Data;

@Data
public class CmsTginfoReDomain {
    private String tginfoCode;
}
