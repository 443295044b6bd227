/*
 * Rewrites a response whose order_group_list is an object keyed by numbers into a JSON string in
 * which that list is an array, carrying code, hasmore and page_total over to the top level.
 */
package net.galsalin.android.mifinance.ui.entity;

import org.json.JSONObject;

public class ParseJsonUtils {
    /**
     * Returns null when datas or order_group_list is missing or not an object, because
     * getJSONObject throws and json is never assigned.
     */
    public static String PasJson(JSONObject jo) {
        String json = null;
        try {
            JSONObject datas = jo.getJSONObject("datas");
            JSONObject ogl = datas.getJSONObject("order_group_list");
            String code = jo.optString("code");
            boolean hasmore = jo.optBoolean("hasmore");
            int page_total = jo.optInt("page_total");
            // turn the keyed object into an array: swap the outer braces and drop the numeric keys
            StringBuffer buffer = new StringBuffer(ogl.toString());
            buffer.replace(buffer.length() - 1, buffer.length(), "]");
            buffer.replace(0, 1, "[");
            // For example, {"0":{"a":1},"1":{"a":2}} becomes ["0":{"a":1},"1":{"a":2}] after the
            // brace swap and [{"a":1},{"a":2}] after this removal.
            String s = buffer.toString().replaceAll("\"[0-9]{1,}\":", "");
            json = "{\"code\":" + code + ",\"hasmore\":" + hasmore + ",\"page_total\":" + page_total + ",\"datas\": {\"order_group_list\":" + s +" }}";
        } catch (Exception e) {
            e.getStackTrace();
        }
        return json;
    }
}
