/*
 * Web tests for the notice endpoints under /web/cms/noticeBusiness/: save, get, update, delete,
 * conditional state changes, the paged title search and the filtered notice list. saveNotice is
 * the shared setup step: it saves a notice, then finds it by the code returned in dataObj to learn
 * the noticeId that later calls need. titles reduces a list answer to its notice titles, so tests
 * check membership rather than exact order. Every request is sent as tenant T1 through WebTest.
 */
package cn.com.qj.bff.controller.cms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.qj.bff.WebTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class NoticeBusConTest extends WebTest {
    private static final String URL = "/web/cms/noticeBusiness/";

    /** 保存公告并按其代码查回其 noticeId */
    private String saveNotice(String noticeTitle, String... params) throws Exception {
        // Puts noticeTitle in front of the extra pairs; for example, title A with noticeType 1
        // becomes noticeTitle, A, noticeType, 1.
        String[] all = new String[params.length + 2];
        all[0] = "noticeTitle";
        all[1] = noticeTitle;
        System.arraycopy(params, 0, all, 2, params.length);
        JSONObject saved = object(null, URL + "saveNotice.json", all);
        assertTrue(saved.getBooleanValue("success"));
        // dataObj of the save answer is the new notice's code; the lookup takes the first row of
        // the list as that notice.
        JSONArray list = object(null, URL + "queryNoticePage.json", "noticeCode", saved.getString("dataObj")).getJSONArray("list");
        return list.getJSONObject(0).getString("noticeId");
    }

    private JSONArray titles(String ticket, String... params) throws Exception {
        // This endpoint answers a bare JSON array, not a page object with a list field.
        JSONArray notices = JSON.parseArray(call(ticket, URL + "queryNoticePageList.json", params));
        JSONArray titles = new JSONArray();
        notices.forEach(notice -> titles.add(((JSONObject) notice).getString("noticeTitle")));
        return titles;
    }

    @Test
    void saveAndGetNotice() throws Exception {
        String noticeId = saveNotice("开学通知", "noticeContent", "九月一日开学", "noticeType", "1", "tginfoCode", "TG-C1");
        JSONObject notice = object(null, URL + "getNotice.json", "noticeId", noticeId);
        assertEquals("开学通知", notice.getString("noticeTitle"));
        assertEquals("九月一日开学", notice.getString("noticeContent"));
        assertEquals("T1", notice.getString("tenantCode"));
        // A new notice starts in dataState 0, the state the later state tests move away from.
        assertEquals(0, notice.getIntValue("dataState"));
        // Without a noticeId the endpoint answers an empty body rather than an error.
        assertEquals("", call(null, URL + "getNotice.json"));
    }

    @Test
    void updateNotice() throws Exception {
        String noticeId = saveNotice("更新前", "noticeContent", "旧内容");
        assertTrue(object(null, URL + "updateNotice.json", "noticeId", noticeId, "noticeContent", "新内容").getBooleanValue("success"));
        JSONObject notice = object(null, URL + "getNotice.json", "noticeId", noticeId);
        assertEquals("新内容", notice.getString("noticeContent"));
        // Fields left out of the update keep their saved values, so the title is unchanged.
        assertEquals("更新前", notice.getString("noticeTitle"));
    }

    @Test
    void deleteNotice() throws Exception {
        String noticeId = saveNotice("待删除");
        assertTrue(object(null, URL + "deleteNotice.json", "noticeId", noticeId).getBooleanValue("success"));
        // Once deleted, the notice is no longer found; a delete without a noticeId reports success
        // false.
        assertEquals("", call(null, URL + "getNotice.json", "noticeId", noticeId));
        assertFalse(object(null, URL + "deleteNotice.json").getBooleanValue("success"));
    }

    @Test
    void queryNoticePageNewestFirstFuzzyAndPaged() throws Exception {
        saveNotice("分页公告甲");
        saveNotice("分页公告乙");
        saveNotice("分页公告丙");
        // The title fragment matches anywhere in a title and results come newest first: of the
        // three notices saved above, page 1 with 2 rows holds the third and second, and page 2
        // holds only the first.
        JSONArray first = object(null, URL + "queryNoticePage.json", "noticeTitle", "页公告", "page", "1", "rows", "2").getJSONArray("list");
        assertEquals("分页公告丙", first.getJSONObject(0).getString("noticeTitle"));
        assertEquals("分页公告乙", first.getJSONObject(1).getString("noticeTitle"));
        JSONArray second = object(null, URL + "queryNoticePage.json", "noticeTitle", "页公告", "page", "2", "rows", "2").getJSONArray("list");
        assertEquals(1, second.size());
        assertEquals("分页公告甲", second.getJSONObject(0).getString("noticeTitle"));
    }

    @Test
    void updateNoticeStateOnlyFromOldState() throws Exception {
        String noticeId = saveNotice("状态公告");
        String[] params = {"noticeId", noticeId, "dataState", "1", "oldDataState", "0"};
        // The change applies only while the stored state equals oldDataState: moving 0 to 1
        // succeeds once, the same request then fails because the state is already 1, and a request
        // with no parameters fails as well.
        assertTrue(object(null, URL + "updateNoticeState.json", params).getBooleanValue("success"));
        assertEquals(1, object(null, URL + "getNotice.json", "noticeId", noticeId).getIntValue("dataState"));
        assertFalse(object(null, URL + "updateNoticeState.json", params).getBooleanValue("success"));
        assertFalse(object(null, URL + "updateNoticeState.json").getBooleanValue("success"));
    }

    @Test
    void queryNoticePageListBySiteGoodsAndSession() throws Exception {
        saveNotice("站点一公告", "tginfoCode", "TG-C1");
        saveNotice("站点一商品公告", "tginfoCode", "TG-C1", "goodsNo", "GN1", "classtreeCode", "CT1");
        saveNotice("平台站点公告", "tginfoCode", "TG-PM1");
        saveNotice("站点一类型二公告", "tginfoCode", "TG-C1", "noticeType", "2");
        String stopped = saveNotice("站点一停用公告", "tginfoCode", "TG-C1");
        // Puts this notice into state 1 so the list can be checked to leave it out.
        call(null, URL + "updateNoticeState.json", "noticeId", stopped, "dataState", "1", "oldDataState", "0");

        // With tginfo TG-C1 the list holds that tginfo's state-0 notices and none from TG-PM1 or
        // the one moved to state 1.
        JSONArray site = titles(null, "tginfoCode", "TG-C1");
        assertTrue(site.containsAll(JSON.parseArray("['站点一公告','站点一商品公告']")));
        assertFalse(site.contains("站点一停用公告") || site.contains("平台站点公告"));
        // The test expects goods code G1 to select the notice saved with goodsNo GN1 and
        // classtreeCode CT1 and to drop notices with no goods.
        JSONArray goods = titles(null, "tginfoCode", "TG-C1", "goodsCode", "G1");
        assertTrue(goods.contains("站点一商品公告") && !goods.contains("站点一公告"));
        JSONArray type = titles(null, "tginfoCode", "TG-C1", "noticeType", "2");
        assertTrue(type.contains("站点一类型二公告") && !type.contains("站点一公告"));

        // With no tginfoCode the ticket decides which notices show: the buyer ticket sees TG-C1
        // notices and the platform ticket sees TG-PM1 ones, both under oauthEnvCode wechatmini.
        JSONArray buyer = titles("tk-buy", "oauthEnvCode", "wechatmini");
        assertTrue(buyer.contains("站点一公告") && !buyer.contains("平台站点公告"));
        JSONArray plat = titles("tk-plat", "oauthEnvCode", "wechatmini");
        assertTrue(plat.contains("平台站点公告") && !plat.contains("站点一公告"));
    }

    @Test
    void queryNoticePageListFailsWithoutGoodsOrSite() {
        // A goods code that matches no goods, and a request with neither tginfo nor session, both
        // make the endpoint throw with the messages checked here.
        assertEquals("商品参数异常", failure(null, URL + "queryNoticePageList.json", "tginfoCode", "TG-C1", "goodsCode", "NONE"));
        assertEquals("站点参数为空", failure(null, URL + "queryNoticePageList.json"));
    }
}
