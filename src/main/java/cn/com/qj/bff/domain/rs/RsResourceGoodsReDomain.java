/*
 * Goods row holding goods code and number, class tree code and brand code.
 */
package cn.com.qj.bff.domain.rs;

import lombok.Data;

@Data
public class RsResourceGoodsReDomain {
    private String goodsCode;
    private String goodsNo;
    private String classtreeCode;
    private String brandCode;
}
