/*
 * Dialog that lets the user pick packets up to a ceiling, keeping the selection in fields shared
 * with HongbaoAdapter and the click listeners. The constructor seeds checkedStates, selectedIds
 * and maxAmount, either fresh or from an earlier selection. Row clicks then toggle entries and
 * recompute totalAmount. The buttons either report the selection through confirm or reset it.
 * setSelectListener must be called before either button is pressed, since both paths call
 * selectListener.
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
 * 选择红包类
 *
 */
public class HongbaoDialog extends Dialog {
    //定义状态数组 用于监听 红包是否被选中（记录是否选中）
    HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();
    //用于判定 当前选择的红包的总面额是否超出订单总额
    boolean warnEnabled = true;
    //用于存放选择的红包ID
    List<String> selectedIds = new ArrayList<String>();
    //选择的红包的总面额
    Double selectedTotal = 0D;
    //选择的红包ID和面额拼接成的字符串
    private String selectedIdsText = "";
    //选择红包后得到的价格
    double totalAmount = 0D;
    //红包集合 List的泛型是一个map 实际上是多个map键值对的存储（String，String）
    List<HashMap<String, String>> packets;
    //数据加载对话框
    Dialog loadingDialog;
    //上下文
    Context context;
    //用户选择红包的设置的最大额度
    Double maxAmount;
    /**
     * 构造函数设置基本属性
     * @param context 上下文
     * @param packets 红包集合
     * @param states 红包的选择状态
     * @param amount 未使用
     * @param total 可抵用的最大额度
     */
    public HongbaoDialog(Context context, List<HashMap<String, String>> packets, HashMap<String, Boolean> states, String amount,  Double total) {
        super(context, R.style.MyDialog);
        this.packets = packets;
        loadingDialog = LoadingDialogActivity.createLoadingDialog(context, "数据正在努力的加载中！~~");
        // Created and dismissed at once, so the loading dialog exists without being shown.
        loadingDialog.dismiss();
        this.context = context;
        //判定给定的最大额度是否为0
        if (total <= 0) {
            // A ceiling of zero or less clears the warning flag, so an over-limit click is undone
            // straight away instead of first only being warned about.
            warnEnabled = false;
        } else {
            warnEnabled = true;
        }
        try {
            //判定是不是初次创建 如果是就将所有的状态设置为false，并将给定的最大额度给全局变量
            if (states.size() == 0 && states.isEmpty() && states != null) {
                // An empty states map means a first opening: every packet starts unchecked and the
                // ceiling is total as given.
                for (int i = 0; i < packets.size(); i++) {
                    checkedStates.put(packets.get(i).get("packet_id"), false);
                }
                maxAmount = total;
            } else {
                //不是刚刚创建 就将 选择的状态集合 存储到全局HashMap  遍历红包的选择状态值 查询出所有被选中的红包面额
                checkedStates = states;
                // Checked ids and their prices are collected so the ceiling can include them. For
                // example, total 30 with earlier picks priced 10 and 5 gives maxAmount 45.
                for (Map.Entry<String, Boolean> entry : checkedStates.entrySet()) {
                    //entry.getKey()代表的就是红包id
                    String id = entry.getKey();
                    //如果红包有被选中 找到红包ID等于该id的红包
                    if (entry.getValue()) {
                        for (int i = 0; i < packets.size(); i++) {
                            // A packet matches when its packet_id equals the key.
                            if (packets.get(i).get("packet_id").equals(id)) {
                                //获取红包ID 和面额
                                selectedIds.add(packets.get(i).get("packet_id"));
                                selectedTotal = selectedTotal + Double.valueOf(packets.get(i).get("packet_price"));
                            }
                        }
                    }
                }
                //算出最大给定价格
                maxAmount = total + selectedTotal;
                Double fee = total;
                //累加所有已选红包的面额
                for (int j = 0; j < selectedIds.size(); j++) {
                    for (int i = 0; i < packets.size(); i++) {
                        if (selectedIds.get(j).equals(packets.get(i).get("packet_id"))) {
                            fee = fee + Double.valueOf(packets.get(i).get("packet_price"));
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // Reached when states is null or a packet lacks packet_id; fields keep whatever was
            // set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * 确定按钮的处理
     */
    public void confirm() {
        //累加所选红包的面额 并通过接口返回选择状态、红包ID与面额字符串和总面额
        totalAmount = 0;
        // Both results are rebuilt from selectedIds on each press. For picks A priced 10 and B
        // priced 5, the text is "A|10,B|5," and the total string is "15.0".
        selectedIdsText = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            for (int j = 0; j < packets.size(); j++) {
                if (packets.get(j).get("packet_id").equals(selectedIds.get(i))) {
                    totalAmount = totalAmount + Double.valueOf(packets.get(j).get("packet_price"));
                    //定义一个字符串来存储所有的 id 和价格
                    selectedIdsText = selectedIdsText + packets.get(j).get("packet_id") + "|" + packets.get(j).get("packet_price") + ",";
                }
            }
        }
        // The listener is told true even when nothing is picked, in which case it gets an empty
        // string and "0.0". Only after that does the size check choose between closing the dialog
        // and showing the toast.
        selectListener.onClick(true, checkedStates, selectedIdsText, totalAmount + "");
        //选择了红包则关闭 否则提示
        if (selectedIds.size() > 0) {
            dismiss();
        } else {
            Toast.makeText(context, "您还没有选择任何红包哦~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives both confirm and cancel results, and stays null until setSelectListener is called.
     */
    HongbaoSelectListener selectListener;

    public void setSelectListener(HongbaoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hongbao);
        // Touching outside the dialog does not close it, leaving the two buttons to end it.
        setCanceledOnTouchOutside(false);
        //加载自定义view 的list_hb_listview
        MyListView listView = (MyListView) findViewById(R.id.list_hb_listview);
        // The adapter reads packets and checkedStates directly from this dialog.
        HongbaoAdapter adapter = new HongbaoAdapter(this, context);
        listView.setAdapter(adapter);
        TextView confirm = (TextView) findViewById(R.id.hb_querenshiyong);
        TextView cancel = (TextView) findViewById(R.id.hb_bushiyong);
        cancel.setOnClickListener(new HongbaoCancelListener(this));
        confirm.setOnClickListener(new HongbaoConfirmListener(this));
    }

}
