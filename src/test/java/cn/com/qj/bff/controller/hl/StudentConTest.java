/*
 * Web tests for the student sync endpoint saveSynXfStu.json, which takes a parent telephone and an
 * openid and answers with the userinfo codes it opened. After the call, the test reads back
 * through the autowired org and um services to check each student's employee record, department
 * link, login user and userinfo name. A second identical call must open nothing new and leave the
 * counts unchanged, and the failure test covers a telephone with no school and one with no
 * students.
 */
package cn.com.qj.bff.controller.hl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.com.qj.bff.WebTest;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserService;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class StudentConTest extends WebTest {
    private static final String URL = "/web/hl/student/saveSynXfStu.json";

    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private UserService userService;

    /**
     * Query map for direct service calls, which do not get tenant T1 added the way WebTest
     * requests do.
     */
    private Map<String, Object> param(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        map.put("tenantCode", "T1");
        return map;
    }

    @Test
    void syncOpensUsersOnceThenUpdatesEmployees() throws Exception {
        // In the test data, telephone 13800000001 belongs to two students, so two userinfo codes
        // come back.
        List<String> userinfoCodes = JSON.parseArray(call(null, URL, "parentTelephone", "13800000001", "userOpenid", "OID1"), String.class);
        assertEquals(2, userinfoCodes.size());
        List<OrgEmployeeReDomain> employees = orgEmployeeService.queryEmployeePage(param("employeePhone", "13800000001")).getList();
        assertEquals(2, employees.size());
        for (OrgEmployeeReDomain employee : employees) {
            // employeeTel tells the two students apart: S1 expects the first name and teacher TE1,
            // the other student the second name and teacher TE3.
            String name = "S1".equals(employee.getEmployeeTel()) ? "李小一" : "李小二";
            assertEquals(name, employee.getEmployeeName());
            assertEquals("CO1", employee.getCompanyCode());
            assertEquals("S1".equals(employee.getEmployeeTel()) ? "TE1" : "TE3", employee.getTeacherCode());
            // Each employee is linked to department DP1 through a departemp record found by its
            // userinfo code.
            OrgDepartempReDomain departemp = orgDepartService.queryDepartempPage(param("userinfoCode", employee.getUserinfoCode())).getList().get(0);
            assertEquals(employee.getEmployeeCode(), departemp.getEmployeeCode());
            assertEquals("DP1", departemp.getDepartCode());
            UmUserReDomainBean user = userService.queryUserPage(param("userPcode", employee.getUserinfoCode())).getList().get(0);
            // The login user is named after the employee code and is found through userPcode equal
            // to the userinfo code.
            assertEquals(employee.getEmployeeCode(), user.getUserName());
            assertEquals("OID1", user.getUserOpenid());
            assertEquals(name, userService.getUserinfoByCode(employee.getUserinfoCode(), "T1").getUserinfoCompname());
        }

        // A repeat sync answers an empty array and the employee and user counts stay at 2, so a
        // telephone is opened only once.
        assertEquals("[]", call(null, URL, "parentTelephone", "13800000001", "userOpenid", "OID1"));
        assertEquals(2, orgEmployeeService.queryEmployeePage(param("employeePhone", "13800000001")).getList().size());
        assertEquals(2, userService.queryUserPage(param("userRelname", "13800000001")).getList().size());
    }

    @Test
    void syncFailsForMissingSchoolAndAnswersNothingWithoutStudents() throws Exception {
        // An unknown telephone fails with the school-missing message, while 13800000000, which has
        // no students, gets an empty body rather than an empty array.
        assertEquals("学校不存在", failure(null, URL, "parentTelephone", "13800000009"));
        assertEquals("", call(null, URL, "parentTelephone", "13800000000"));
    }
}
