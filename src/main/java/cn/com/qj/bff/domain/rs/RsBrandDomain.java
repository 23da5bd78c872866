/*
 * Brand bean sent to brand save and update, with id, code and name, owning member, channel, a
 * numeric data state and tenant.
 */
package cn.com.qj.bff.domain.rs;

import lombok.Data;

@Data
public class RsBrandDomain {
    private Integer brandId;
    private String brandCode;
    private String brandName;
    private String memberCode;
    private String memberName;
    private String channelCode;
    private String channelName;
    private Integer dataState;
    private String tenantCode;
}
