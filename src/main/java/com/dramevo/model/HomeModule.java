/*
 * Turns home-page and goods-list JSON arrays into HomeModule wrappers, grouped in a HashMap under
 * fixed string keys: "mom_list", "mom_one", "mom_two" and "mom_more". Each wrapper built by the
 * parsers carries exactly one payload. That payload is either a GoodsCard or one of three advert
 * holders (AdvBanner, AdvSlot, AdvItem), chosen by the element's content, position and size. The
 * "mom_one", "mom_two" and "mom_list" keys are absent when no element produced them. The title,
 * subtitle, icon and label fields are set by neither parser and are reachable only through their
 * setters.
 */
package com.dramevo.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeModule {
    private String title;
    private String subtitle;
    private String icon;
    private String label;
    /**
     * On a wrapper built by the parsers, at most one of these four is set; the others stay null.
     */
    private AdvBanner momOneAdv;
    private AdvSlot momTwoAdv;
    private AdvItem momItemAdv;
    private GoodsCard goodsCard;

    public HomeModule() {

    }

    /**
     * Walks the home-page array once and classifies each element. An element whose text contains
     * goods_info or goods_arr becomes the goods list. Otherwise its code_info array becomes a
     * one-banner list if it is element 0 with exactly one entry, or a two-slot list if it is
     * element 1 with exactly two entries; in any other case its entries are appended as AdvItem
     * wrappers. Example: [{code_info:[x]}, {code_info:[y,z]}, {code_info:[p,q,r]},
     * {goods_info:[g]}] yields mom_one=[x], mom_two=[y,z], mom_more=[p,q,r], mom_list=[g].
     */
    public static HashMap<String, ArrayList<HomeModule>> parseHomeModules(JSONArray jsonArray) {
        HashMap<String, ArrayList<HomeModule>> map = new HashMap<>();
        // list2 lives across the whole loop, so AdvItem wrappers from every element that reaches
        // the last branch accumulate in it in array order.
        ArrayList<HomeModule> list2 = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The test searches the element's whole serialized text, so the substring anywhere
                // in it, even inside a value, routes the element here. Goods are always read from
                // the goods_info key, so an element with goods_arr but no goods_info throws on the
                // next line and is skipped.
                if (jsonObject.toString().contains("goods_info") || jsonObject.toString().contains("goods_arr")) {
                    JSONArray goodsArray = jsonObject.getJSONArray("goods_info");
                    ArrayList<HomeModule> list = new ArrayList<>();
                    for (int j = 0; j < goodsArray.length(); j++) {
                        HomeModule impression = new HomeModule();
                        GoodsCard goodsCard = new GoodsCard();
                        JSONObject cardObject = goodsArray.getJSONObject(j);
                        goodsCard.goodsImg = cardObject.optString("goods_img");
                        goodsCard.goodsId = cardObject.optString("goods_id");
                        goodsCard.goodsCollect = cardObject.optString("goods_collect");
                        goodsCard.goodsName = cardObject.optString("goods_name");
                        goodsCard.goodsPrice = cardObject.optString("goods_price");
                        goodsCard.goodsMarketPrice = cardObject.optString("goods_marketprice");
                        goodsCard.checked = false;
                        impression.goodsCard = goodsCard;
                        list.add(impression);
                    }
                    // Each goods element replaces the mom_list entry, so only the last such
                    // element's goods remain.
                    map.put("mom_list", list);
                } else {
                    JSONArray jsonArray1 = jsonObject.getJSONArray("code_info");
                    // Position matters: the same one-entry code_info at index 2 falls through to
                    // the AdvItem branch instead.
                    if (i == 0 && jsonArray1.length() == 1) {
                        ArrayList<HomeModule> listOne = new ArrayList<>();
                        for (int ii = 0; ii < jsonArray1.length(); ii++) {
                            HomeModule homeModule = new HomeModule();
                            AdvBanner advBanner = new AdvBanner();
                            JSONObject advObject = jsonArray1.getJSONObject(ii);
                            advBanner.advImg = advObject.optString("adv_img");
                            advBanner.advLink = advObject.optString("adv_link");
                            advBanner.linkType = advObject.optString("link_type");
                            advBanner.picName = advObject.optString("pic_name");
                            advBanner.hasLogin = advObject.optString("has_login");
                            homeModule.momOneAdv = advBanner;
                            listOne.add(homeModule);
                        }
                        map.put("mom_one", listOne);
                    } else if (i == 1 && jsonArray1.length() == 2) {
                        ArrayList<HomeModule> listTwo = new ArrayList<>();
                        for (int ii = 0; ii < jsonArray1.length(); ii++) {
                            HomeModule homeModule = new HomeModule();
                            AdvSlot slot = new AdvSlot();
                            JSONObject slotObject = jsonArray1.getJSONObject(ii);
                            slot.advImg = slotObject.optString("adv_img");
                            slot.advLink = slotObject.optString("adv_link");
                            slot.linkType = slotObject.optString("link_type");
                            slot.picName = slotObject.optString("pic_name");
                            slot.hasLogin = slotObject.optString("has_login");
                            homeModule.momTwoAdv = slot;
                            listTwo.add(homeModule);
                        }
                        map.put("mom_two", listTwo);
                    } else {
                        for (int ii = 0; ii < jsonArray1.length(); ii++) {
                            HomeModule homeModule = new HomeModule();
                            AdvItem advItem = new AdvItem();
                            JSONObject itemObject = jsonArray1.getJSONObject(ii);
                            advItem.advImg = itemObject.optString("adv_img");
                            advItem.advLink = itemObject.optString("adv_link");
                            advItem.linkType = itemObject.optString("link_type");
                            advItem.picName = itemObject.optString("pic_name");
                            advItem.hasLogin = itemObject.optString("has_login");
                            homeModule.momItemAdv = advItem;
                            list2.add(homeModule);
                        }
                    }
                }
                // Runs after every element that parses without an exception, so mom_more is
                // present (possibly empty) once any element succeeds. It always maps to the same
                // list2 object.
                map.put("mom_more", list2);
            } catch (Exception e) {
                // A failing element is skipped and the loop moves to the next index. Lists already
                // put in the map stay, and AdvItem wrappers already appended to list2 remain
                // there.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Reads a flat goods array into GoodsCard wrappers under the single key mom_list, which is
     * present even for an empty input array. This source uses goods_image rather than goods_img
     * and has no collect or market-price values. Those two are therefore set to empty strings, the
     * same value optString returns for a missing key.
     */
    public static HashMap<String, ArrayList<HomeModule>> parseGoodsList(JSONArray jsonArray) {
        HashMap<String, ArrayList<HomeModule>> map = new HashMap<>();
        ArrayList<HomeModule> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HomeModule homeModule = new HomeModule();
                GoodsCard goodsCard = new GoodsCard();
                goodsCard.goodsImg = jsonObject.optString("goods_image");
                goodsCard.goodsId = jsonObject.optString("goods_id");
                goodsCard.goodsCollect = "";
                goodsCard.goodsName = jsonObject.optString("goods_name");
                goodsCard.goodsPrice = jsonObject.optString("goods_price");
                goodsCard.goodsMarketPrice = "";
                goodsCard.checked = false;
                homeModule.goodsCard = goodsCard;
                list.add(homeModule);
            } catch (Exception e) {
                // A non-object element makes getJSONObject throw and is skipped; the remaining
                // cards keep their array order.
                e.printStackTrace();
            }
        }
        map.put("mom_list", list);
        return map;
    }

    public AdvItem getMomItemAdv() {
        return momItemAdv;
    }

    public AdvBanner getMomOneAdv() {
        return momOneAdv;
    }

    public AdvSlot getMomTwoAdv() {
        return momTwoAdv;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public GoodsCard getGoodsCard() {
        return goodsCard;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
