/*
 * Syncs the students linked to one parent's phone number into the organisation and user modules.
 * call() fetches the first page of student records for the parent and tenant, then looks up
 * existing employee records whose employeeTel holds those student numbers. Each matched active
 * employee is updated through updateOrgEmp, together with its department membership and,
 * asynchronously, its user data. Each unmatched student is registered through saveCheckUser, which
 * chains user registration, user lookup, userinfo update and saveOrgEmp. The instance fields carry
 * the request's phone, openid and tenant plus the service handles every step uses, and call()
 * returns the userinfo codes of the students it created.
 */
package cn.com.qj.bff.thread;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.hl.StudentDataVo;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.hl.DataUserInfoService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the raw Callable type, and call() narrows its return type to a set of userinfo codes.
 */
public class SaveSynXfStuCallableImpl implements Callable {

    /**
     * Prefix for every log key written by this class, so entries can be traced to the method that
     * wrote them.
     */
    private final static String CODE = "SaveSynXfStuCallableImpl";

    /**
     * Used both to filter the student query and as the phone stored on each registered user and
     * each employee record.
     */
    private String parentTelephone;//家长手机号

    /**
     * Applied only to users created in saveCheckUser, and only when it is non-blank; the update
     * path never touches the openid.
     */
    private String userOpenid;

    private String tenantCode;

    private SupperLogUtil logger;
    private UserService userService;
    private UserBaseService userBaseService;
    private OrgEmployeeService orgEmployeeService;
    private OrgCompanyService orgCompanyService;
    private OrgDepartService orgDepartService;
    private DataUserInfoService dataUserInfoService;

    /**
     * Only page 1 with 20 rows is requested, so one call syncs at most 20 students for a parent.
     */
    private static final Integer PAGE_NUM = 1;
    private static final Integer PAGE_SIZE = 20;

    /**
     * Stores the arguments without checks; call() and the helpers dereference every service, so
     * each must be non-null.
     */
    public SaveSynXfStuCallableImpl(String parentTelephone, String userOpenid, String tenantCode, SupperLogUtil logger, UserService userService, UserBaseService userBaseService, OrgEmployeeService orgEmployeeService, OrgCompanyService orgCompanyService, OrgDepartService orgDepartService, DataUserInfoService dataUserInfoService) {
        this.parentTelephone = parentTelephone;
        this.userOpenid = userOpenid;
        this.tenantCode = tenantCode;
        this.logger = logger;
        this.userService = userService;
        this.userBaseService = userBaseService;
        this.orgEmployeeService = orgEmployeeService;
        this.orgCompanyService = orgCompanyService;
        this.orgDepartService = orgDepartService;
        this.dataUserInfoService = dataUserInfoService;
    }

    /**
     * Shared by all instances; it runs the synUpdateUserinfo tasks, which can still be running
     * after call() has returned.
     */
    private final static ExecutorService executorService = Executors.newFixedThreadPool(100);

    @Override
    public Set<String> call() throws Exception {
        long startTime = System.currentTimeMillis();
        Set<String> resultSet = new HashSet<>();
        Map<String, Object> stuParam = new HashMap<>();
        // Keyed by student number; matched entries are removed, so whatever is left is the set of
        // students still needing creation. A duplicate student number keeps only the last record.
        Map<String, StudentDataVo> stuExistParam = new HashMap<>();
        Map<String, Object> orgParam = new HashMap<>();

        //查询学生列表
        stuParam.put("pageNum", PAGE_NUM);
        stuParam.put("pageSize", PAGE_SIZE);
        stuParam.put("tenantCode", tenantCode);
        stuParam.put("parentTelephone", parentTelephone);
        List<StudentDataVo> studentDataVos = dataUserInfoService.querySynXfStu(stuParam);

        long endTime = System.currentTimeMillis();
        logger.error("查询时间时间: " + (endTime - startTime) + " 毫秒");
        logger.error(CODE + ".call.studentDataVos", JSON.toJSONString(studentDataVos));
        if (ListUtil.isEmpty(studentDataVos)) return null;

        // Builds a comma-separated list of student numbers; the blank check keeps a leading comma
        // out, e.g. A1 then B2 gives "A1,B2".
        StringBuffer stuNo = new StringBuffer();
        //查询学生员工表 是否存在
        for (StudentDataVo studentDataVo : studentDataVos) {
            stuExistParam.put(studentDataVo.getSno(), studentDataVo);

            if (StringUtils.isNotBlank(stuNo.toString())) {
                stuNo.append(",");
            }
            stuNo.append(studentDataVo.getSno());
        }
        orgParam.put("tenantCode", tenantCode);
        // Matches on employeeTel because saveOrgEmp stores the student number in that field, not a
        // phone number.
        orgParam.put("employeeTel", stuNo.toString());
        orgParam.put("employeePhone", parentTelephone);//孩子都挂在一个家长用户下
        // Restricts the query to employees with status "1", the status saveOrgEmp and updateOrgEmp
        // write.
        orgParam.put("employeeOcode", "1");//状态
        //查询是否存在 孩子员工信息
        SupQueryResult<OrgEmployeeReDomain> queryEmployeePage = orgEmployeeService.queryEmployeePage(orgParam);
        if (queryEmployeePage != null && ListUtil.isNotEmpty(queryEmployeePage.getList())) { //存在的情况下，直接修改数据
            // 在员工里的则直接才更新信息
            for (OrgEmployeeReDomain orgEmployeeReDomain : queryEmployeePage.getList()) {

                // Only employees whose employeeTel is one of this page's student numbers are
                // handled; others returned by the query are ignored.
                if (stuExistParam.containsKey(orgEmployeeReDomain.getEmployeeTel())) {//如果分页查询 是之前存在的则修改
                    // Repeats the status filter per record, so only active employees are updated.
                    if ("1".equals(orgEmployeeReDomain.getEmployeeOcode())) {
                        // The result is not checked, so a failed update leaves the record
                        // unchanged and produces no entry in the result set.
                        updateOrgEmp(orgEmployeeReDomain, stuExistParam.get(orgEmployeeReDomain.getEmployeeTel()), tenantCode);
                    }
                    // Removed whether or not the update ran or succeeded, so a student with an
                    // existing employee record is never created a second time.
                    stuExistParam.remove(orgEmployeeReDomain.getEmployeeTel());
                }
            }

            // 在员工不存在 的 分页，新保存员工新增部门
            if (stuExistParam.keySet().size() != 0) {
                for (StudentDataVo value : stuExistParam.values()) {
                    // A null from saveCheckUser still goes into the HashSet; several failures
                    // collapse into one null entry.
                    resultSet.add(saveCheckUser(value, tenantCode, userOpenid, parentTelephone));
                }
            }
        } else {//不存在孩子员工信息 ，直接保存
            // With no existing employees every fetched student is created, including any duplicate
            // student numbers in the list.
            for (StudentDataVo studentDataVo : studentDataVos) {
                resultSet.add(saveCheckUser(studentDataVo, tenantCode, userOpenid, parentTelephone));
            }
        }
        endTime = System.currentTimeMillis();
        logger.error("执行时间: " + (endTime - startTime) + " 毫秒");
        return resultSet;
    }

    /**
     * Resolves the school by matching the student's campus code against companyShortname and takes
     * the first match. It then registers a user, binds the student's name to the userinfo and
     * creates the employee and department membership. Returns the new userinfo code, null on a
     * soft failure, or throws ApiException when the school or the user record is missing.
     */
    private String saveCheckUser(StudentDataVo studentDataVo, String tenantCode, String openid, String parentTelephone) {
        Map<String, Object> orgParm = new HashMap<>();
        orgParm.put("companyShortname", studentDataVo.getCampusCode());
        orgParm.put("tenantCode", tenantCode);
        SupQueryResult<OrgCompanyReDomain> queryCompanyPage = orgCompanyService.queryCompanyPage(orgParm);
        if (queryCompanyPage != null && !ListUtil.isEmpty(queryCompanyPage.getList())) {
            String userinfoCode = null;
            // The same password value is passed to user registration and stored on the employee
            // record.
            String passWd = "CHANGE_ME";
            OrgCompanyReDomain orgCompanyReDomain = queryCompanyPage.getList().get(0);
            //保存用户信息
            HtmlJsonReBean htmlJsonReBean = saveUserCodeUmuser(getLockUUID(), parentTelephone, passWd, 1, tenantCode, null, null, orgCompanyReDomain.getCompanyCode(), orgCompanyReDomain.getCompanyName(), studentDataVo);
            if (!htmlJsonReBean.isSuccess()) {
                logger.error(CODE + ".saveCheckUser.保存用户失败");
                return null;
            }
            logger.error(CODE + ".saveCheckUser.htmlJsonReBean", JSON.toJSONString(htmlJsonReBean));
            // The registration result's data object is taken as the new userinfo code.
            userinfoCode = htmlJsonReBean.getDataObj().toString();
            if (StringUtils.isBlank(userinfoCode)) {
                logger.error(CODE + ".saveCheckUser.userinfoCode.is null.保存用户失败");
                return null;
            }
            // 查询用户
            Map<String, Object> umParam = new HashMap<>();
            // The user row is found by its parent-userinfo code; if none exists the whole call
            // aborts with ApiException instead of returning null.
            umParam.put("userPcode", userinfoCode);
            umParam.put("tenantCode", tenantCode);
            logger.error(CODE + ".saveCheckUser.queryUserPage", JSON.toJSONString(umParam));
            SupQueryResult<UmUserReDomainBean> queryResult = userService.queryUserPage(umParam);
            UmUserReDomainBean userByCode = null;
            if (queryResult == null || ListUtil.isEmpty(queryResult.getList())) {
                logger.error(CODE + ".saveCheckUser.用户信息异常");
                throw new ApiException("用户信息异常");
            }
            userByCode = queryResult.getList().get(0);

            //根据userInfoCode 获取用户
            UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userinfoCode, tenantCode);
            // Marks the userinfo and sets its company-name field to the student's full name, the
            // same value written at registration.
            userinfo.setUserinfoCert1No("0");
            userinfo.setUserinfoCompname(studentDataVo.getFullName());
            userService.updateUserinfo(userinfo);

            // saveOrgEmp throws on either save failure, so a non-null result here is normally
            // successful.
            HtmlJsonReBean saveOrgEmp = saveOrgEmp(orgCompanyReDomain, tenantCode, userByCode.getUserCode(), userinfo.getUserinfoCode(), passWd, studentDataVo, parentTelephone);

            logger.error(CODE + ".saveCheckUser.saveOrgEmp", JSON.toJSONString(saveOrgEmp));

            if (userByCode == null || saveOrgEmp == null || !saveOrgEmp.isSuccess()) {
                logger.error(CODE + ".saveCheckUser.保存员工失败");
                return null;
            }
            // Only when an openid was supplied is the user renamed to the employee code returned
            // by saveOrgEmp and bound to that openid.
            if (StringUtils.isNotBlank(openid)) {
                userByCode.setUserName(saveOrgEmp.getDataObj().toString());
                userByCode.setUserOpenid(openid);
                userService.updateUser(userByCode);
            }

            return userinfoCode;
        } else {
            logger.error(CODE + ".saveCheckUser.orgParm", JSON.toJSONString(orgParm));
            throw new ApiException("学校不存在");
        }
    }

    /**
     * Strips the hyphens from a random UUID and keeps the first 10 hex characters, e.g.
     * 123e4567-e89b-... gives 123e4567e8; the lock is this instance.
     */
    private synchronized String getLockUUID() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /**
     * Creates an employee record for the student, then a department membership pointing at it. The
     * class goes into the employee position fields and the grade into the membership position
     * fields. Throws ApiException if either save fails; on success returns the employee save
     * result, whose data object is the new employee code.
     */
    private HtmlJsonReBean saveOrgEmp(OrgCompanyReDomain orgCompanyReDomain, String tenantCode, String userCode, String userinfoCode, String passWd, StudentDataVo studentDataVo, String parentTelephone) {
        OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
        orgEmployeeDomain.setEmployeeType("0");
        orgEmployeeDomain.setEmployeeOcode("1");
        // Storing the student number as employeeTel is what lets call() find this record on later
        // runs.
        orgEmployeeDomain.setEmployeeTel(studentDataVo.getSno());
        orgEmployeeDomain.setEmployeeShortname(studentDataVo.getCampusCode());//员工简称
        orgEmployeeDomain.setCompanyCode(orgCompanyReDomain.getCompanyCode());//公司编号
        orgEmployeeDomain.setCompanyShortname(orgCompanyReDomain.getCompanyName());//公司简称
        orgEmployeeDomain.setTenantCode(tenantCode);

        // Every child of one parent shares this phone, which call() uses to scope its lookup.
        orgEmployeeDomain.setEmployeePhone(parentTelephone);//员工手机号（父母）
        orgEmployeeDomain.setUserPwsswd(passWd);
        orgEmployeeDomain.setUserCode(userCode);
        orgEmployeeDomain.setUserinfoCode(userinfoCode);
        orgEmployeeDomain.setEmployeeName(studentDataVo.getFullName());

        //班主任信息
        orgEmployeeDomain.setTeacherCode(studentDataVo.getStaffCode());
        orgEmployeeDomain.setTeacherName(studentDataVo.getStaffName());
        orgEmployeeDomain.setTeacherPhone(studentDataVo.getStaffTelephone());

        //职务信息
        orgEmployeeDomain.setPositionName(studentDataVo.getClassName());
        orgEmployeeDomain.setPositionCode(studentDataVo.getClassCode());

        HtmlJsonReBean htmlJsonReBean = orgEmployeeService.saveEmployee(orgEmployeeDomain);

        if (!htmlJsonReBean.isSuccess()) {
            logger.error(CODE + ".saveOrgEmp.htmlJsonReBean", JSON.toJSONString(orgEmployeeDomain));
            throw new ApiException("员工创建失败！");
        } else {
            OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
            //部门信息
            orgDepartempDomain.setDepartName(studentDataVo.getDepartName());
            orgDepartempDomain.setDepartCode(studentDataVo.getDepartCode());

            //职位信息
            orgDepartempDomain.setPositionName(studentDataVo.getGradeName());
            orgDepartempDomain.setPositionCode(studentDataVo.getGradeCode());

            orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());//公司编号
            orgDepartempDomain.setUserinfoCode(userinfoCode);
            orgDepartempDomain.setEmployeeName(studentDataVo.getFullName());
            // Links the membership to the employee just created, using the code returned by the
            // save.
            orgDepartempDomain.setEmployeeCode(htmlJsonReBean.getDataObj().toString());
            orgDepartempDomain.setTenantCode(tenantCode);
            HtmlJsonReBean htmlJsonReBean1 = orgDepartService.saveDepartemp(orgDepartempDomain);
            if (null == htmlJsonReBean1 || !htmlJsonReBean1.isSuccess()) {
                logger.error(CODE + ".saveOrgEmp.orgDepartService", JSON.toJSONString(orgDepartempDomain));
                throw new ApiException("部门成员新增失败");
            }
            // The success path also logs through the error method, like every other diagnostic
            // here.
            logger.error(CODE + ".saveOrgEmp.orgEmployeeDomain", JSON.toJSONString(orgEmployeeDomain));

        }

        return htmlJsonReBean;
    }

    /**
     * Re-resolves the school from the campus code and overwrites the existing employee with the
     * current student data. It then updates the first department membership for the employee's
     * userinfo code, or creates one if none exists. Returns null when the school is missing or any
     * save fails, otherwise the employee update result; call() discards the value.
     */
    private HtmlJsonReBean updateOrgEmp(OrgEmployeeReDomain orgEmployeeReDomain, StudentDataVo studentDataVo, String tenantCode) {
        HtmlJsonReBean htmlJsonReBean;
        Map<String, Object> orgParm = new HashMap<>();
        orgParm.put("companyShortname", studentDataVo.getCampusCode());
        orgParm.put("tenantCode", tenantCode);
        SupQueryResult<OrgCompanyReDomain> queryCompanyPage = orgCompanyService.queryCompanyPage(orgParm);
        if (queryCompanyPage == null || ListUtil.isEmpty(queryCompanyPage.getList())) {
            logger.error(CODE + ".updateOrgEmp.orgParm", JSON.toJSONString(orgParm));
            return null;
        }
        OrgCompanyReDomain orgCompanyReDomain = queryCompanyPage.getList().get(0);
        // The name is set before the async task is queued because that task copies getEmployeeName
        // into the userinfo.
        orgEmployeeReDomain.setEmployeeName(studentDataVo.getFullName());
        // Runs on the shared pool, so the user updates are not ordered against the employee save
        // below and their failures never reach this method.
        synUpdateUserinfo(orgEmployeeReDomain, orgCompanyReDomain);

        orgEmployeeReDomain.setEmployeeType("0");
        orgEmployeeReDomain.setEmployeeOcode("1");
        orgEmployeeReDomain.setEmployeeTel(studentDataVo.getSno());
        orgEmployeeReDomain.setEmployeeShortname(studentDataVo.getCampusCode());//员工简称
        orgEmployeeReDomain.setCompanyCode(orgCompanyReDomain.getCompanyCode());//公司编号
        orgEmployeeReDomain.setCompanyShortname(orgCompanyReDomain.getCompanyName());//公司简称
        orgEmployeeReDomain.setTenantCode(tenantCode);

        // Uses the instance's parentTelephone field rather than a parameter, unlike tenantCode.
        orgEmployeeReDomain.setEmployeePhone(parentTelephone);//员工手机号（父母）

        //班主任信息
        orgEmployeeReDomain.setTeacherCode(studentDataVo.getStaffCode());
        orgEmployeeReDomain.setTeacherName(studentDataVo.getStaffName());
        orgEmployeeReDomain.setTeacherPhone(studentDataVo.getStaffTelephone());

        //职务信息
        orgEmployeeReDomain.setPositionName(studentDataVo.getClassName());
        orgEmployeeReDomain.setPositionCode(studentDataVo.getClassCode());

        htmlJsonReBean = orgEmployeeService.updateEmployee(orgEmployeeReDomain);

        if (!htmlJsonReBean.isSuccess()) {
            logger.error(CODE + ".updateOrgEmp.htmlJsonReBean", JSON.toJSONString(orgEmployeeReDomain));
            return null;
        } else {

            logger.error(CODE + ".updateOrgEmp.orgEmployeeReDomain", JSON.toJSONString(orgEmployeeReDomain));

            Map<String, Object> orgDept = new HashMap<>();
            // Membership is located by userinfo code, so only the first returned row is kept in
            // sync if there are several.
            orgDept.put("userinfoCode", orgEmployeeReDomain.getUserinfoCode());
            orgDept.put("tenantCode", tenantCode);
            SupQueryResult<OrgDepartempReDomain> departPage = orgDepartService.queryDepartempPage(orgDept);
            //部门成员存在，直接修改
            if (departPage != null && ListUtil.isNotEmpty(departPage.getList())) {
                OrgDepartempReDomain orgDepartempDomain = departPage.getList().get(0);

                //部门信息
                orgDepartempDomain.setDepartName(studentDataVo.getDepartName());
                orgDepartempDomain.setDepartCode(studentDataVo.getDepartCode());

                //职位信息
                orgDepartempDomain.setPositionName(studentDataVo.getGradeName());
                orgDepartempDomain.setPositionCode(studentDataVo.getGradeCode());

                // Copies the company code just written onto the employee, keeping membership and
                // employee on the same school.
                orgDepartempDomain.setCompanyCode(orgEmployeeReDomain.getCompanyCode());//公司编号
                orgDepartempDomain.setEmployeeName(studentDataVo.getFullName());
                HtmlJsonReBean htmlJsonReBean1 = orgDepartService.updateDepartemp(orgDepartempDomain);
                if (null == htmlJsonReBean1 || !htmlJsonReBean1.isSuccess()) {
                    logger.error(CODE + ".updateOrgEmp.orgDepartService", JSON.toJSONString(orgDepartempDomain));
                    return null;
                }
            } else {
                //不存在则新增
                OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
                //部门信息
                orgDepartempDomain.setDepartName(studentDataVo.getDepartName());
                orgDepartempDomain.setDepartCode(studentDataVo.getDepartCode());

                //职位信息
                orgDepartempDomain.setPositionName(studentDataVo.getGradeName());
                orgDepartempDomain.setPositionCode(studentDataVo.getGradeCode());

                orgDepartempDomain.setCompanyCode(orgEmployeeReDomain.getCompanyCode());//公司编号
                orgDepartempDomain.setUserinfoCode(orgEmployeeReDomain.getUserinfoCode());
                orgDepartempDomain.setEmployeeName(studentDataVo.getFullName());
                // Reuses the existing employee's code, since no new employee was created on this
                // path.
                orgDepartempDomain.setEmployeeCode(orgEmployeeReDomain.getEmployeeCode());
                orgDepartempDomain.setTenantCode(tenantCode);
                HtmlJsonReBean htmlJsonReBean1 = orgDepartService.saveDepartemp(orgDepartempDomain);
                if (null == htmlJsonReBean1 || !htmlJsonReBean1.isSuccess()) {
                    logger.error(CODE + ".updateOrgEmp.orgDepartService", JSON.toJSONString(orgDepartempDomain));
                    return null;
                }
            }

            logger.error(CODE + ".updateOrgEmp.orgEmployeeDomain", JSON.toJSONString(orgEmployeeReDomain));
        }
        return htmlJsonReBean;
    }

    /**
     * 异步修改 用户信息
     *
     * @param orgEmployeeReDomain
     * @param orgCompanyReDomain  对应修改的公司
     */
    private void synUpdateUserinfo(OrgEmployeeReDomain orgEmployeeReDomain, OrgCompanyReDomain orgCompanyReDomain) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The user is looked up with the employee's own tenant, while the userinfo lookup
                // below uses the company's tenant.
                UmUserReDomainBean userByCode = userService.getUserByCode(orgEmployeeReDomain.getUserCode(), orgEmployeeReDomain.getTenantCode());
                if (userByCode != null) {
                    userByCode.setUserinfoParentCode(orgCompanyReDomain.getCompanyCode());
                    userByCode.setUserinfoParentName(orgCompanyReDomain.getCompanyName());
                    HtmlJsonReBean jsonReBean = userService.updateUser(userByCode);
                    if (jsonReBean.isSuccess()) {
                        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(orgEmployeeReDomain.getUserinfoCode(), orgCompanyReDomain.getTenantCode());
                        if (userinfoByCode != null) {
                            userinfoByCode.setUserinfoParentCode(orgCompanyReDomain.getCompanyCode());
                            userinfoByCode.setUserinfoParentName(orgCompanyReDomain.getCompanyName());
                            userinfoByCode.setUserinfoCompname(orgEmployeeReDomain.getEmployeeName());
                            userService.updateUserinfo(userinfoByCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * <p>
     * Description: 用户一键注册
     * </p>
     *
     * @param userName          账号
     * @param userPhone         手机号
     * @param userPwsswd        密码
     * @param userinfoType      用户类型
     * @param tenantCode        租户
     * @param userOpenid        微信唯一标识
     * @param roleCode          角色代码
     * @param userinfoParentCode 公司代码
     * @param userinfoParentName 公司名称
     * @param studentDataVo     学生信息
     */
    public HtmlJsonReBean saveUserCodeUmuser(String userName, String userPhone, String userPwsswd, Integer userinfoType, String tenantCode, String userOpenid, String roleCode, String userinfoParentCode, String userinfoParentName, StudentDataVo studentDataVo) {
        UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userName);
        umUserDomainBean.setUserRelname(userPhone);
        umUserDomainBean.setUserinfoType(userinfoType);
        // Guards the null case: a null userinfoType falls back to 1.
        if (null == umUserDomainBean.getUserinfoType()) {
            umUserDomainBean.setUserinfoType(1);
        }
        umUserDomainBean.setUserType(1);
        umUserDomainBean.setUserPhone(userPhone);
        umUserDomainBean.setUserPwsswd(userPwsswd);
        umUserDomainBean.setUserinfoCompname(studentDataVo.getFullName());
        umUserDomainBean.setUserinfoQuality("buy");
        umUserDomainBean.setUserOpenid(userOpenid);
        umUserDomainBean.setRoleCode(roleCode);
        umUserDomainBean.setUserinfoParentCode(userinfoParentCode);
        umUserDomainBean.setUserinfoParentName(userinfoParentName);
        HtmlJsonReBean htmlJsonReBean = userService.sendOpenUserinfo(umUserDomainBean);
        // The return value of this call is not checked and does not affect the result.
        userBaseService.sendUserBigData(umUserDomainBean);

        return htmlJsonReBean;
    }

    /**
     * Builds the cache key tenant-type-code and reads it from the distributed cache map named
     * DdFalgSetting-key, returning null if any of the three parts is blank. tenantCode must be
     * non-null because lastIndexOf is called on it first.
     */
    protected static String getDdFlag(String tenantCode, String flagSettingType, String flagSettingCode) {
        String path = null;
        // Strips surrounding double quotes from a JSON-style value: "\"T1\"" has its first quote
        // at 0 and its last at 3, so substring(1, 3) gives T1. A value with no quote, or only one
        // quote at index 0, is left as it is.
        if (tenantCode.lastIndexOf("\"") > 0) {
            tenantCode = tenantCode.substring(tenantCode.indexOf("\"") + 1, tenantCode.lastIndexOf("\""));
        }

        if (!org.apache.commons.lang.StringUtils.isBlank(tenantCode) && !org.apache.commons.lang.StringUtils.isBlank(flagSettingType) && !org.apache.commons.lang.StringUtils.isBlank(flagSettingCode)) {
            String key = tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
            path = SupDisUtil.getMap("DdFalgSetting-key", key);
        }

        return path;
    }
}
