/*
 * Fetches students for the sync from hl.dataUserInfo.querySynXfStu and parses the JSON array into
 * StudentDataVo rows. StudentCon hands this service to the sync callable.
 */
package cn.com.qj.bff.service.hl;

import cn.com.qj.bff.domain.hl.StudentDataVo;
import cn.com.qj.bff.service.BaseService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DataUserInfoService extends BaseService {

    /** 按家长手机号查询学生 */
    public List<StudentDataVo> querySynXfStu(Map<String, Object> map) {
        return getForList("hl.dataUserInfo.querySynXfStu", StudentDataVo.class, map);
    }
}
