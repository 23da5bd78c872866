/*
 * Extends UmUserDomainBean with user id, code and userPcode; Lombok's generated equals and
 * hashCode also compare the superclass fields.
 */
package cn.com.qj.bff.domain.um;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UmUserReDomainBean extends UmUserDomainBean {
    private Integer userId;
    private String userCode;
    private String userPcode;
}
