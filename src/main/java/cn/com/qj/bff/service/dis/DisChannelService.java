package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.service.BaseService;

import org.springframework.stereotype.Service;

/** 渠道服务：控制器仅注入，渠道经缓存读取 */
@Service
public class DisChannelService extends BaseService {
}
