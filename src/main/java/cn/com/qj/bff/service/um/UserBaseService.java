/*
 * Pushes a user bean to um.userBase.sendUserBigData and returns the reply envelope.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.service.BaseService;

import org.springframework.stereotype.Service;

@Service
public class UserBaseService extends BaseService {

    /** 用户同步至大数据 */
    public HtmlJsonReBean sendUserBigData(UmUserDomainBean umUserDomainBean) {
        return sendReBean("um.userBase.sendUserBigData", umUserDomainBean);
    }
}
