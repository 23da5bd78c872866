/*
 * Exposes one JSON endpoint under /web/hl/student that syncs the students listed under a parent's
 * phone number into users and employees. The controller does no work itself and only holds six
 * injected remote-service clients. Each request builds a new SaveSynXfStuCallableImpl from the two
 * request parameters, the tenant code taken from the request, the inherited logger and all six
 * services. It then returns whatever string set that object's call() yields.
 */
package cn.com.qj.bff.controller.hl;

import cn.com.qj.bff.service.hl.DataUserInfoService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.thread.SaveSynXfStuCallableImpl;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/hl/student", name = "学生")
public class StudentCon extends SpringmvcController {
    @Autowired
    private UserService userService;
    @Autowired
    private UserBaseService userBaseService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgCompanyService orgCompanyService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private DataUserInfoService dataUserInfoService;

    /**
     * Supplies the base controller with this controller's context name.
     */
    @Override
    protected String getContext() {
        return "student";
    }

    /**
     * 同步家长名下学生为用户与员工
     *
     * @param parentTelephone 家长手机号
     * @param userOpenid
     * @return 新开用户的用户信息代码
     */
    @RequestMapping(value = "saveSynXfStu.json", name = "同步学生")
    @ResponseBody
    public Set<String> saveSynXfStu(HttpServletRequest request, String parentTelephone, String userOpenid) throws Exception {
        // call() runs directly on the request thread and is not submitted to an executor, so the
        // request waits for the whole sync and any exception thrown inside propagates out of this
        // handler. A fresh callable per request means no sync state is shared between requests.
        return new SaveSynXfStuCallableImpl(parentTelephone, userOpenid, getTenantCode(request), logger, userService,
                userBaseService, orgEmployeeService, orgCompanyService, orgDepartService, dataUserInfoService).call();
    }
}
