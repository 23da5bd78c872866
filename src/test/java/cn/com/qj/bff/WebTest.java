/*
 * Base for web tests that boots the full Spring context and drives controllers through MockMvc
 * with GET requests, always sending tenantCode T1. call returns the raw response body, object
 * parses that body as a JSON object, and failure expects the request to throw and returns the
 * message of the exception's cause. Subclasses pass a ticket to act as a logged-in user, or null
 * to act anonymously.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** 以租户 T1 调用启动后的应用；ticket 为登录票据（可空），params 为参数名值对 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class WebTest {
    @Autowired
    private MockMvc mvc;

    protected String call(String ticket, String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = get(url).param("tenantCode", "T1");
        if (null != ticket) {
            request.header("ticketTokenid", ticket);
        }
        // params are read as name and value pairs, two at a time; an odd count makes the last name
        // read past the array and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // Decoding the body as UTF-8 keeps the Chinese titles and messages intact for the
        // assertions.
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject object(String ticket, String url, String... params) throws Exception {
        return JSON.parseObject(call(ticket, url, params));
    }

    /** 接口抛出的异常信息 */
    protected String failure(String ticket, String url, String... params) {
        // MockMvc wraps an exception thrown by a handler, so the controller's own message sits on
        // the cause.
        return assertThrows(Exception.class, () -> call(ticket, url, params)).getCause().getMessage();
    }
}
