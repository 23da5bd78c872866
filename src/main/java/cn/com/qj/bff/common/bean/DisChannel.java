/*
 * Lombok data bean pairing a channel's code and name, parsed from cached JSON.
 */
package cn.com.qj.bff.common.bean;

import lombok.Data;

@Data
public class DisChannel {
    private String channelCode;
    private String channelName;
}
