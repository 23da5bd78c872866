/*
 * Serves as the reply envelope parsed from remote calls. The no-argument constructor leaves
 * success true, while the two-argument constructor marks failure and sets the error code and
 * message, leaving dataObj null.
 */
package cn.com.qj.bff.core.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/** 接口应答：成功与否、错误码、信息和数据 */
@Data
@NoArgsConstructor
public class HtmlJsonReBean {
    public static final String ERRORCODE = "error";

    private boolean success = true;
    private String errorCode;
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
