/*
 * Confirms the bonus choice. It finds the first id in selectedBonuses marked "true", looks that
 * bonus up in bonusList, passes its details to the dialog's listener and dismisses the dialog.
 * With nothing selected, it shows a toast and leaves the dialog open.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ConfirmBonusClickListener implements View.OnClickListener {
    final BonusDialog dialog;

    ConfirmBonusClickListener(BonusDialog bonusDialog) {
        this.dialog = bonusDialog;
    }

    public void onClick(View view) {
        boolean selectedAny = false;
        Iterator<Map.Entry<String, String>> it = dialog.selectedBonuses.entrySet().iterator();
        
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String k = entry.getKey();
            String v = entry.getValue();
            String tag = "";
            String bags_id = "";
            String bags_price = "0.00";
            
            // Entries marked with anything other than "true" are skipped.
            if (!"true".equals(v))
                continue;
            
            // The whole list is scanned with no early exit, so if two entries share a bonus_id the
            // last one wins. If none matches, tag stays "" and the price stays "0.00".
            for (int i = 0; i < dialog.bonusList.size(); i++) {
                if (dialog.bonusList.get(i).get("bonus_id").equals(k)) {
                    // tag is built as "bonus_id|store_id|bonus_price", for example "7|3|5.00".
                    tag = dialog.bonusList.get(i).get("bonus_id") + "|" + dialog.bonusList.get(i).get("store_id") + "|" + dialog.bonusList.get(i).get("bonus_price");
                    bags_id = dialog.bonusList.get(i).get("bonus_id");
                    bags_price = dialog.bonusList.get(i).get("bonus_price");
                    
                }
            }
            dialog.listener.onClick(true, tag, bags_id, bags_price);
            selectedAny = true;
            // Only the first selected entry is reported.
            break;
        }
        
        if (selectedAny)
            dialog.dismiss();
        else
            Toast.makeText(dialog.context, "\u60A8\u8FD8\u6CA1\u6709\u9009\u62E9\u4EFB\u4F55\u7C73\u5238\u54E6~", Toast.LENGTH_SHORT).show();
    }
}
