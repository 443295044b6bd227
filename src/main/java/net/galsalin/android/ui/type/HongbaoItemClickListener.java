/*
 * Handles a tap on one packet row. It flips the row's checked state, keeps selectedIds in step,
 * rebuilds totalAmount from all selected prices and compares the result with maxAmount. The first
 * click that reaches the ceiling is kept, with a warning, and clears warnEnabled. A later click
 * while the total is still at or over the ceiling is undone, and dropping back below it resets the
 * flag. notifyDataSetChanged then redraws the icons.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

class HongbaoItemClickListener implements View.OnClickListener {

    final HongbaoAdapter adapter;
    final String packetId;

    HongbaoItemClickListener(HongbaoAdapter adapter, String packetId) {
        this.adapter = adapter;
        this.packetId = packetId;
    }

    @Override
    public void onClick(View view) {
        // Reset so that the loops below rebuild the sum from scratch.
        adapter.dialog.totalAmount = 0D;
        //状态数组取反
        adapter.dialog.checkedStates.put(packetId, !adapter.dialog.checkedStates.get(packetId));
        //获取当前红包ID的选择状态 为false 则从选择集合中移除
        if (!adapter.dialog.checkedStates.get(packetId)) {
            adapter.dialog.selectedIds.remove(packetId);
        } else {
            //为true时  就将当前的红包ID存入 选择集合
            adapter.dialog.selectedIds.add(packetId);
        }
        //遍历选择的ID 和所有红包 如果选择的ID 与红包的ID一致 则累加该红包的面额
        //首先遍历选择的红包数组 集合
        for (int i = 0; i < adapter.dialog.selectedIds.size(); i++) {
            //遍历所有红包数组
            for (int j = 0; j < adapter.dialog.packets.size(); j++) {
                //如果选择数组和红包ID 一致 则加入到总面额
            	
                if (adapter.dialog.selectedIds.get(i).equals(adapter.dialog.packets.get(j).get("packet_id"))) {
                    // Recounting every selected price keeps the sum correct after any toggle. The
                    // result is compared with maxAmount using >=, so reaching it exactly counts as
                    // over.
                    adapter.dialog.totalAmount = adapter.dialog.totalAmount + Double.valueOf(adapter.dialog.packets.get(j).get("packet_price"));
                }
            }
        }
        //当计算出的面额超出了最大值
        if (adapter.dialog.totalAmount >= Double.valueOf(adapter.dialog.maxAmount)) {
        	 //首次超出时只提示
            if (adapter.dialog.warnEnabled) {
                // Example: with maxAmount 20 and 10 already picked, tapping a 15 gives 25, which
                // is warned about and kept. Tapping a 5 next gives 30 with the flag now off, so
                // that pick is reverted and the total goes back to 25.
                Toast.makeText(adapter.dialog.context, "您当前选择的抵用券总额已经超过订单价格了哦！", Toast.LENGTH_LONG).show();
                adapter.dialog.warnEnabled = false;
            }//  warnEnabled：为false 表示超出提示已经弹出
            else {
            	//已经超出过的情况 就撤回当前红包的选择
                Toast.makeText(adapter.dialog.context, "您当前选择的抵用券已经够使用，无需多用其他~", Toast.LENGTH_LONG).show();
                //将当前红包的选择状态取反
                adapter.dialog.checkedStates.put(packetId, !((Boolean)adapter.dialog.checkedStates.get(packetId)).booleanValue() );
                //按撤回后的状态 同步选择集合
                boolean restored = adapter.dialog.checkedStates.get(packetId);
                // The undo applies whichever way the tap went, so a deselect made while still over
                // the ceiling is put back.
                if (restored) {
                    adapter.dialog.selectedIds.add(packetId);
                } else {
                    adapter.dialog.selectedIds.remove(packetId);
                }
                //按撤回后的状态 修正总面额
                for (int j = 0; j < adapter.dialog.packets.size(); j++) {
                    if (packetId.equals(adapter.dialog.packets.get(j).get("packet_id"))) {
                        double price = Double.valueOf(adapter.dialog.packets.get(j).get("packet_price"));
                        // Only the tapped packet's price is added back or taken off, not a full
                        // recount.
                        adapter.dialog.totalAmount = adapter.dialog.totalAmount + (restored ? price : -price);
                    }
                }
            }
        } else {
            //未超出则重置提示标志
            adapter.dialog.warnEnabled = true;
        }
        adapter.notifyDataSetChanged();
    }
}
