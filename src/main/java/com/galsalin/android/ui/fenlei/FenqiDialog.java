/*
 * Installment-selection dialog built from a total and a price. It fills its layout with the full
 * total and a zero service fee and sizes the window to 90% of the screen width. The confirm button
 * goes to PopupItemClickListener and the seek bar to FeeSeekBarListener, and each is given this
 * dialog and the text views it updates. The fields are package-private, and a caller supplies the
 * result callback through setListener.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import net.talranor.android.R;
import net.selrozo.image.ScreenUtils;

public class FenqiDialog extends Dialog {
    double total;
    double price;
    double serviceFee;
    SelectionCallback listener;
    int periods=1;

    private Context context;

    public FenqiDialog(Context context, double total,  double price) {
        super(context);
        // requestWindowFeature must run before setContentView; Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.total=total;
        this.price=price;
        setContentView(R.layout.dialog_choosefenqi);
        setupViews();
    }

    private void setupViews() {

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives 972; the cast truncates any fraction.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final TextView tvTotal = (TextView) findViewById(R.id.tv_Total);
        final TextView tvNum = (TextView) findViewById(R.id.tv_Num);
        final TextView tvfee = (TextView) findViewById(R.id.tv_monthyFee);
        tvfee.setText(String.valueOf(total));
        // The dialog opens on the undivided total; for example, total 1200.0 shows
        // "¥1200.0(含0.00元服务费)".
        tvTotal.setText("¥"+total+"(含0.00元服务费)");
        Button but_sure = (Button) findViewById(R.id.btn_sure);
        SeekBar sb = (SeekBar) findViewById(R.id.seekbarFenqi);
        //设置Listener
        but_sure.setOnClickListener(new PopupItemClickListener(this,tvfee));
        sb.setOnSeekBarChangeListener(new FeeSeekBarListener(this,tvNum,tvfee,tvTotal));
        // lp is a copy of the attributes, so the width and height set above apply only when it is
        // written back here.
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(SelectionCallback callback) {
        this.listener = callback;
    }


}
