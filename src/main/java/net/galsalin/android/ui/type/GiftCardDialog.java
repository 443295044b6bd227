/*
 * Shows a selectable list of gift cards and tracks which are chosen. GiftCardAdapter,
 * GiftCardItemClickListener and the two button listeners read and write its package-private fields
 * directly. The constructor restores any earlier selection and derives orderPrice and
 * warnOverLimit. Item clicks then update checkedMap, selectedIds and totalValue, and the confirm
 * or don't-use button passes the result to the callback. setCallback must be called before either
 * button is pressed, because both buttons invoke the callback directly.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.custom.MyListView;

/**
 * 抵用券列表选择
 */
public class GiftCardDialog extends Dialog {
    GiftCardCallback callback;
    /**
     * Keyed by card g_id; true means the card is selected.
     */
    HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
    /**
     * When true, the next item click that brings the total up to orderPrice only shows a warning
     * and keeps the selection. When false, such a click is undone instead.
     */
    boolean warnOverLimit = true;
    /**
     * Holds the selected g_ids in click order; totals are recomputed by looking each one up in
     * cardList.
     */
    List<String> selectedIds = new ArrayList<String>();
    Double totalPrice = 0.00;
    private String selectedInfo = "";
    double totalValue = 0.00;
    Dialog loadingDialog;
    /**
     * Each card map is read for g_id, card_name, card_price (parsed with Double.valueOf) and data.
     */
    List<HashMap<String, String>> cardList;
    Context context;
    /**
     * This is the threshold the item listener compares totals against: trueOrderPrice plus the
     * price of the cards already selected.
     */
    Double orderPrice;

    public GiftCardDialog(Context context, List<HashMap<String, String>> cardList, HashMap<String, Boolean> checked, String selectedInfo, Double trueOrderPrice) {
        super(context, R.style.MyDialog);
        loadingDialog = LoadingDialogActivity.createLoadingDialog(context, "数据正在努力的加载中！~~");
        loadingDialog.dismiss();
        this.cardList = cardList;
        this.context = context;
        // A zero or negative order price starts with the over-limit warning turned off.
        if(trueOrderPrice<=0){
        	warnOverLimit = false;
        }else{
        	warnOverLimit = true;
        }
        try {
            // An empty map means a first open: every card is set unselected and orderPrice is just
            // trueOrderPrice.
            if (checked.size() == 0 && checked.isEmpty() && checked != null) {    //如果第一次进来没有被选,设置选中状态的默认值为false
                for (int i = 0; i < cardList.size(); i++) {
                    this.checkedMap.put(cardList.get(i).get("g_id"), false);
                }
                this.orderPrice = trueOrderPrice;      //..总金额先给基准，之后动态选之后再相加，这样好处理其他情况
            }else{    //选中重新进来的话，使用以前的选中数据依赖
                this.checkedMap = checked;
                // Example: trueOrderPrice 80 and one restored card priced 20 give totalPrice 20
                // and orderPrice 100. xss is 80 + 20 = 100, which is at least 100, so
                // warnOverLimit becomes false.
                for (Map.Entry<String, Boolean> entry : this.checkedMap.entrySet()) {//初始化一次先将checkedMap选中的得到的全部价格算总和
                    String key = entry.getKey();
                    boolean val = entry.getValue();
                    if (val) {
                        for (int j = 0; j < cardList.size(); j++) {
                            if (cardList.get(j).get("g_id").equals(key)) {
                                this.selectedIds.add(cardList.get(j).get("g_id"));
                                totalPrice += Double.valueOf(cardList.get(j).get("card_price"));

                            }
                        }
                    }
                }

                this.orderPrice = trueOrderPrice + totalPrice;          //..总金额先给基准，之后动态选之后再相加，这样好处理其他情况
                double xss = trueOrderPrice;
                for (int i = 0; i < selectedIds.size(); i++) {
                    for (int j = 0; j < cardList.size(); j++) {
                        if (selectedIds.get(i).equals(cardList.get(j).get("g_id"))) {
                            xss = xss + Double.valueOf(cardList.get(j).get("card_price"));
                        }
                    }
                }

                if (xss >= this.orderPrice) {
                    warnOverLimit = false;//第一次进入的时候对比得到过去是不是已经等于大于orderPrice
                } else {
                    warnOverLimit = true;
                }
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 确认选择按钮
     */
    public void confirmSelection() {
        // The total is reset, then rebuilt from selectedIds, so clicks made earlier in the dialog
        // cannot skew it.
        totalValue = 0.00;
        boolean selected = false;
        for (int k = 0; k < selectedIds.size(); k++) {
            for (int i = 0; i < cardList.size(); i++) {
                if (cardList.get(i).get("g_id").equals(selectedIds.get(k))) {
                    totalValue += Double.valueOf(cardList.get(i).get("card_price"));
                    // Each selected card appends g_id|card_name|card_price followed by a comma.
                    // For example, card 7 named A at price 10 adds "7|A|10,".
                    selectedInfo += cardList.get(i).get("g_id") + "|" + cardList.get(i).get("card_name") + "|" +
                            cardList.get(i).get("card_price") + ",";//g_id + 抵用卷名字 + 价格，
                    selected = true;
                }

            }
        }

        // The callback runs before the selection check, so it fires even when nothing is chosen.
        // In that case the dialog stays open and shows a toast.
        callback.onClick(true, checkedMap, selectedInfo, totalValue + "");
        if (selected) {
            this.dismiss();
        } else {
            Toast.makeText(this.context, "您还没有选择任何礼品卡哦~", Toast.LENGTH_SHORT).show();
        }
    }

    public void setCallback(GiftCardCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.giftcard_dialog);
        // Touching outside does not close the dialog, which leaves the two buttons as the way out.
        setCanceledOnTouchOutside(false);
        MyListView listView = (MyListView) findViewById(R.id.list_gf_listview);
        listView.setAdapter(new GiftCardAdapter(this, this.context));

        //确定使用
        TextView confirm = (TextView) findViewById(R.id.gf_querenshiyong);
        //不使用
        TextView unuse = (TextView) findViewById(R.id.gf_bushiyong);

        unuse.setOnClickListener(new GiftCardUnuseListener(this));

        confirm.setOnClickListener(new GiftCardConfirmListener(this));

    }


}
