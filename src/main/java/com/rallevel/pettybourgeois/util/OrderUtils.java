/*
 * Maps numeric order type codes to an icon resource and a display title for order lists. Both
 * methods are stateless lookups. The icon helper returns -1 as a "no icon" marker, and the title
 * helper falls back to a fixed unknown label.
 */
package com.rallevel.pettybourgeois.util;

import android.text.TextUtils;

import com.rallevel.pettybourgeois.R;

/**
 * 订单的工具类
 */

public class OrderUtils {

    /**
     * OrderAdapter中OrderFall 条件下的icon
     */
    public static int orderAdapterFullNameIcon(int orderType, String orderFall) {

        // -1 is returned whenever no icon applies, so callers must test for it before using the
        // value as a resource. Example: (1, "1") gives the report icon, while (1, null) and (2,
        // "1") give -1, since TextUtils.equals treats null as unequal to "1".
        int imgRes = -1;

        if (orderType != 1) {
            // 仅仅是询价单这一种类型需要用到
            return imgRes;
        }

        if (!TextUtils.equals(orderFall, "1")) {
            return imgRes;
        }

        imgRes = R.mipmap.icon_quiry_report;

        return imgRes;

    }

    /**
     * 根据ordertype来获取中文标题
     */
    public static String getOrderNameByOrderType(int orderType) {

        String orderTypeName = null;

        // Codes 15 to 17 and any other unlisted value fall to the default, so the result is never
        // null. Codes 1 to 14, 18 and 19 each have their own title.
        switch (orderType) {
            case 1:
                orderTypeName = "询价单";
                break;
            case 2:
                orderTypeName = "充值";
                break;
            case 3:
                orderTypeName = "提现";
                break;
            case 4:
                orderTypeName = "非住宅-评估报告";
                break;
            case 5:
                orderTypeName = "住宅-评估报告";
                break;
            case 6:
                orderTypeName = "好估电子报告";
                break;
            case 7:
                orderTypeName = "自动估价";
                break;
            case 8:
                orderTypeName = "人工议价";
                break;
            case 9:
                orderTypeName = "人工估价";
                break;
            case 10:
                orderTypeName = "预估单";
                break;
            case 11:
                orderTypeName = "初评报告";
                break;
            case 12:
                orderTypeName = "快递费用";
                break;
            case 13:
                orderTypeName = "购买子账号";
                break;
            case 14:
                orderTypeName = "兑换次数";
                break;
            case 18:
                orderTypeName = "购买套餐";
                break;
            case 19:
                orderTypeName = "评估报告";
                break;
            default:
                orderTypeName = "未知";
                break;
        }

        return orderTypeName;

    }


}
