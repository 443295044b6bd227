package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.ui.custom.MyListView;

/**
 * Shows a dialog that lists bonusList, tracks the chosen bonus id in selectedBonuses and reports
 * the choice through OnBonusSelectListener. BonusListAdapter, BonusItemClickListener and the two
 * button listeners all read and write this dialog's package fields directly.
 */
public class BonusDialog extends Dialog {
	
    List<HashMap<String, String>> bonusList;
    Context context;
    OnBonusSelectListener listener;
    /**
     * Maps bonus_id to "true" or "false". The shown click code clears the map before each put, so
     * it keeps at most one selected id.
     */
    HashMap<String, String> selectedBonuses;
    private String stuts;
    boolean hasUsableBonus;
    
    
    /**
     * A non-positive price turns off bonus picking, so a row tap only shows a toast. price must be
     * non-null because it is unboxed in the comparison.
     */
    protected BonusDialog(Context context, List<HashMap<String, String>> bonusList, String stuts, Double price) {
        super(context, R.style.MyDialog);
        selectedBonuses = new HashMap<String, String>();
        hasUsableBonus = true;
        this.context = context;
        this.bonusList = bonusList;
        this.stuts = stuts;
        if(price <= 0)
            hasUsableBonus = false;
        else
            hasUsableBonus = true;
    }

    /**
     * Must be called before either button is clicked, since both button listeners call
     * listener.onClick.
     */
    public void setBonusSelectListener(OnBonusSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miquan);
        setCanceledOnTouchOutside(false);
        ((MyListView) findViewById(R.id.miquan_listview)).setAdapter(new BonusListAdapter(this, context, stuts));
        TextView buyBtn = (TextView) findViewById(R.id.bonus_queren);
        ((TextView) findViewById(R.id.bonus_bushiyong)).setOnClickListener(new NoBonusClickListener(this));
        buyBtn.setOnClickListener(new ConfirmBonusClickListener(this));
    }
}
