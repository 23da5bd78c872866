/*
 * Web tests for the brand endpoints under /web/rs/brand/: saving under each kind of ticket, get
 * and name check, update, delete guarded by use, state changes, the many list queries and
 * queryBrandName. saveBrand posts through a chosen save handler and then reads the brand back by
 * name with checkBrandName.json, so each test uses its own brand names. names joins the brandName
 * values with commas in answer order, so one string comparison checks both content and order.
 * Every request is sent as tenant T1, and the tickets tk-plat, tk-company and tk-buy stand for the
 * platform, a company and a buyer.
 */
package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.qj.bff.WebTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RsBrandConTest extends WebTest {
    private static final String URL = "/web/rs/brand/";

    /** 保存品牌并按名称查回 */
    private JSONObject saveBrand(String ticket, String handler, String brandName, String... params) throws Exception {
        // Puts brandName in front of the extra pairs before sending them to the handler.
        String[] all = new String[params.length + 2];
        all[0] = "brandName";
        all[1] = brandName;
        System.arraycopy(params, 0, all, 2, params.length);
        assertTrue(object(ticket, URL + handler, all).getBooleanValue("success"));
        // The name check answers the stored brand object, so callers get its id, code, owner and
        // channel.
        return object(null, URL + "checkBrandName.json", "brandName", brandName);
    }

    private String names(JSONArray brands) {
        return brands.stream().map(brand -> ((JSONObject) brand).getString("brandName")).collect(Collectors.joining(","));
    }

    /**
     * Checks who owns a saved brand; the tenant is always T1 because WebTest sends it on every
     * call.
     */
    private void assertMember(JSONObject brand, String memberCode, String memberName, String channelCode) {
        assertEquals(memberCode, brand.getString("memberCode"));
        assertEquals(memberName, brand.getString("memberName"));
        assertEquals(channelCode, brand.getString("channelCode"));
        assertEquals("T1", brand.getString("tenantCode"));
    }

    @Test
    void saveBrandForEachKindOfUser() throws Exception {
        // Ownership follows the ticket: platform gives member PM1 with channel plat, company gives
        // C2 with CH2, buyer gives U1 with no channel; saveBrandForPlat gives the platform owner
        // even to a buyer, and saveBrandForUser keeps the company owner.
        assertMember(saveBrand("tk-plat", "saveBrand.json", "存品牌平台"), "PM1", "平台", "plat");
        assertMember(saveBrand("tk-company", "saveBrand.json", "存品牌供应"), "C2", "供应二", "CH2");
        assertMember(saveBrand("tk-buy", "saveBrand.json", "存品牌采购"), "U1", "张三", null);
        assertMember(saveBrand("tk-buy", "saveBrandForPlat.json", "存品牌给平台"), "PM1", "平台", "plat");
        assertMember(saveBrand("tk-company", "saveBrandForUser.json", "存品牌给用户"), "C2", "供应二", "CH2");
        // Saving a name that already exists is refused with success false and the duplicate
        // message.
        JSONObject again = object("tk-company", URL + "saveBrandForUser.json", "brandName", "存品牌给用户");
        assertFalse(again.getBooleanValue("success"));
        assertEquals("商品品牌重复", again.getString("msg"));
    }

    @Test
    void getAndCheckBrand() throws Exception {
        JSONObject saved = saveBrand("tk-buy", "saveBrand.json", "取品牌");
        assertEquals("取品牌", object(null, URL + "getBrand.json", "brandId", saved.getString("brandId")).getString("brandName"));
        // get and the name check without their key both answer an empty body.
        assertEquals("", call(null, URL + "getBrand.json"));
        assertEquals("", call(null, URL + "checkBrandName.json"));
    }

    @Test
    void updateBrand() throws Exception {
        String brandId = saveBrand("tk-buy", "saveBrand.json", "改品牌前").getString("brandId");
        assertTrue(object(null, URL + "updateBrand.json", "brandId", brandId, "brandName", "改品牌后").getBooleanValue("success"));
        JSONObject brand = object(null, URL + "getBrand.json", "brandId", brandId);
        assertEquals("改品牌后", brand.getString("brandName"));
        // Update replaces the name but keeps the owner U1 set at save time.
        assertEquals("U1", brand.getString("memberCode"));
    }

    @Test
    void deleteBrandOnlyWhenUnused() throws Exception {
        String unused = saveBrand("tk-buy", "saveBrand.json", "删品牌").getString("brandId");
        assertTrue(object(null, URL + "deleteBrand.json", "brandId", unused).getBooleanValue("success"));
        assertEquals("", call(null, URL + "getBrand.json", "brandId", unused));
        // The test expects brand codes BR-USED and BR-REL to count as in use, so deleting them
        // fails with the in-use message while the unused brand above is deleted.
        for (String brandCode : new String[]{"BR-USED", "BR-REL"}) {
            String used = saveBrand("tk-buy", "saveBrand.json", "用中" + brandCode, "brandCode", brandCode).getString("brandId");
            assertEquals("商品品牌使用中", object(null, URL + "deleteBrand.json", "brandId", used).getString("msg"));
        }
        assertFalse(object(null, URL + "deleteBrand.json").getBooleanValue("success"));
    }

    @Test
    void brandStates() throws Exception {
        String brandId = saveBrand("tk-buy", "saveBrand.json", "状态品牌").getString("brandId");
        assertTrue(object(null, URL + "brandStateStop.json", "brandId", brandId).getBooleanValue("success"));
        assertEquals(-1, object(null, URL + "getBrand.json", "brandId", brandId).getIntValue("dataState"));
        // Stop sets dataState -1 and, once stopped, a second stop fails.
        assertFalse(object(null, URL + "brandStateStop.json", "brandId", brandId).getBooleanValue("success"));
        for (String start : new String[]{"brandStateStart.json", "brandStateStartEdit.json"}) {
            // Both start handlers bring a stopped brand back to state 0.
            assertTrue(object(null, URL + start, "brandId", brandId).getBooleanValue("success"));
            assertEquals(0, object(null, URL + "getBrand.json", "brandId", brandId).getIntValue("dataState"));
            // Stops it again so the next start handler also begins from -1.
            call(null, URL + "brandStateStop.json", "brandId", brandId);
        }
        // A general state change moves -1 to 2 because oldDataState matches the stored state.
        assertTrue(object(null, URL + "updateBrandState.json", "brandId", brandId, "dataState", "2", "oldDataState", "-1").getBooleanValue("success"));
        assertEquals(2, object(null, URL + "getBrand.json", "brandId", brandId).getIntValue("dataState"));
    }

    @Test
    void brandListsByTenantChannelAndMember() throws Exception {
        saveBrand("tk-plat", "saveBrand.json", "列表品牌平台");
        saveBrand("tk-company", "saveBrand.json", "列表品牌供应");
        saveBrand("tk-buy", "saveBrand.json", "列表品牌采购");
        // Expected order is the reverse of saving, newest first: buyer, company, platform.
        String all = "列表品牌采购,列表品牌供应,列表品牌平台";
        for (String page : new String[]{"queryBrandPageForCms", "queryBrandPageForSh", "queryBrandFromFdRel", "queryBrandFromXnRel",
                "queryBrandFromFdEdit", "queryBrandFromXnEdit", "queryBrandFromTcEdit", "queryBrandFromGysEdit", "queryBrandPageFromC",
                "queryBrandFromGoodsClass", "queryBrandPageForC"}) {
            // Page endpoints answer an object with a list field; the endpoint name is the
            // assertion message so a failure names it.
            assertEquals(all, names(object(null, URL + page + ".json", "brandName", "列表品牌").getJSONArray("list")), page);
        }
        for (String list : new String[]{"queryBrandFromMsc", "queryBrandFromDisGys", "queryBrandFromDisZx", "queryBrandFromDisSale",
                "queryBrandFromDisStore", "queryBrandFromQy", "queryBrandFromRs", "queryBrandFromQyForPlat", "queryBrandFromTc"}) {
            // These list endpoints answer a bare array with the same three brands in the same
            // order.
            assertEquals(all, names(JSON.parseArray(call(null, URL + list + ".json", "brandName", "列表品牌"))), list);
            // merchantCode C2 narrows the list to the brand owned by member C2.
            assertEquals("列表品牌供应", names(JSON.parseArray(call(null, URL + list + ".json", "brandName", "列表品牌", "merchantCode", "C2"))), list);
            // Goods class GC1 with merchant U1 answers an empty body instead of an array.
            assertEquals("", call(null, URL + list + ".json", "goodsClass", "GC1", "merchantCode", "U1"), list);
        }
        for (String bySer : new String[]{"queryBrandFromDisGysBySer", "queryBraFromDisZxBySer"}) {
            // Called without filters, these lists may hold brands from other tests, so the check
            // only needs the three names to appear together in this order.
            assertTrue(names(JSON.parseArray(call(null, URL + bySer + ".json"))).contains(all), bySer);
        }
        for (String mine : new String[]{"queryBrandPage", "queryBrandPageByMem", "queryBrandPageForRet", "queryBrandPageForDis", "queryBrandPageByUser"}) {
            // Member-scoped pages answer only the brand saved under the buyer's own ticket.
            assertEquals("列表品牌采购", names(object("tk-buy", URL + mine + ".json", "brandName", "列表品牌").getJSONArray("list")), mine);
        }
        // The retail page shows only the platform's brand.
        assertEquals("列表品牌平台", names(object(null, URL + "queryBrandPageByDisRetail.json", "brandName", "列表品牌").getJSONArray("list")));
    }

    @Test
    void queryBrandNameByChannelFallingBackToPlat() throws Exception {
        String company = saveBrand("tk-company", "saveBrand.json", "名称品牌供应").getString("brandCode");
        String plat = saveBrand("tk-plat", "saveBrand.json", "名称品牌平台").getString("brandCode");
        // brandCode takes a comma-separated list; with channel CH2 and both codes, only the brand
        // owned through CH2 comes back.
        String[] params = {"channelCode", "CH2", "brandCode", company + "," + plat};
        assertEquals("名称品牌供应", names(object(null, URL + "queryBrandName.json", params).getJSONArray("list")));
        // When the list holds only the platform brand, that brand is returned instead, the
        // fallback the test name describes.
        assertEquals("名称品牌平台", names(object(null, URL + "queryBrandName.json", "channelCode", "CH2", "brandCode", plat).getJSONArray("list")));
        // A blank brand code gives an answer with no list field at all.
        assertNull(object(null, URL + "queryBrandName.json", "channelCode", "CH2", "brandCode", " ").get("list"));
        // Without channelCode the endpoint answers an empty body.
        assertEquals("", call(null, URL + "queryBrandName.json", "brandCode", company));
    }
}
