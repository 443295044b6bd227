/*
 * Lets a signed-in user choose a quantity and a date for a partial pickup of one order, shows the
 * amount the server works out for that choice, and then submits the pickup. onCreate binds the
 * views and seeds mEntry through Inirt, creates the shared static dialog, wires the listeners, and
 * finally calls loadLadingInfo to fill mDeliveryEntry. The minus and plus buttons, the date
 * picker, the checkbox and the re_delivery_goods row each update mEntry and then call
 * CalculationAmount, which writes the server's amount into tv_last_time_s. The btn_tihuo button
 * calls getUser_Save when the order flag is "1". On success that opens PartialdeliveryNextActivity
 * for a result, and a returned code of 100 closes this screen too.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dramevo.http.HttpManager;
import com.dramevo.model.AddressForm;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 分批提货
 */
public class PartialdeliveryActivity extends Activity implements View.OnClickListener {
    /**
     * Assigned in Inirt and read by every request for the login key; an empty key shows a toast
     * and sends nothing.
     */
    private MyApp myapp;

    TextView tv_last_time;
    private TextView tv_last_timess;
    private TimePickerView optionsPickerView;

    private CheckBox myCheckBox;
    private boolean isCheckBox = false;

    ScrollView scoview;
    RelativeLayout re_root_id;
    TextView goodsdefrag_geshu;
    TextView tv_last_time_s;
    TextView goos_number;
    /**
     * Static, so it is held by the class rather than by one screen instance; showLoadingDialog
     * replaces it and onDestroy dismisses it and sets it to null, which is why each callback
     * null-checks it.
     */
    static LoadingDialog dialog;
    /**
     * Read from the "order_id" intent extra in onCreate and sent with all three requests.
     */
    private String order_id;//订单ID
    /**
     * Null until loadLadingInfo gets a response, which is why the click handlers check for null.
     * AddressForm fields are reused: name holds flag, phone holds order_id, province holds
     * goods_num (the quantity available), city holds goods_price, district holds time, detail
     * holds lilv and tag holds caihuo.
     */
    AddressForm mDeliveryEntry;
    /**
     * Holds the goods_num, laging_time and use_jinrongbi strings that CalculationAmount and
     * getUser_Save send.
     */
    Entry mEntry ;
    private Date mDate;
    private TextView goodsdefrag_jianshao;
    private TextView goodsdefrag_zengjia;
    TextView goodsdefrag_xuangeshu;
    /**
     * The chosen quantity; the minus and plus handlers keep it between 1 and the province count.
     */
    int mNumber = 1;
    private EditText edi_remark;
    /**
     * Synchronized on the activity; it posts the key, order_id and the three mEntry values, then
     * shows the result in tv_last_time_s. For example, tihuo_money "120" with lixi "5" gives
     * "¥120(含利息¥5)", and an empty lixi gives just "¥120".
     */
    final synchronized void CalculationAmount(){
        String key = myapp.getLoginKey();
        if(TextUtils.isEmpty(key)){
            ToastUtils.showLongToast(this,"请登录");
        }else{
            // Relies on showLoadingDialog having created the dialog before this is first called.
            dialog.show();
            HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
            builder.url("https://www.shop.example/mobile/index.php?act=member_yucai&op=jisuan_account");
            builder.addParams("key",key);
            builder.addParams("order_id",order_id);
            builder.addParams("goods_num",mEntry.getGoods_num());
            builder.addParams("laging_time",mEntry.getLaging_time());
            builder.addParams("use_jinrongbi",mEntry.getUse_jinrongbi());
            builder.build().execute(new JsonCallback() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Call call, Exception e) {
                    // Only closes the dialog, so tv_last_time_s keeps whatever amount it showed
                    // before.
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
                @Override
                public void onResponse(String response) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    if(!TextUtils.isEmpty(response)){
                        try{
                            JSONObject resultObject = new JSONObject(response);
                            JSONObject datasObject = resultObject.optJSONObject("datas");
                            // Any occurrence of the text "error" in the serialized datas object,
                            // as a key or inside a value, takes the error branch.
                            if(datasObject.toString().contains("error")){
                                ToastUtils.showLongToast(PartialdeliveryActivity.this,datasObject.optString("error"));
                            }else{
                                final  String   tihuoMoney = datasObject.optString("tihuo_money");
                                final  String   lixi = datasObject.optString("lixi");
                                // Posts the TextView update to the main thread whatever thread the
                                // callback runs on.
                                PartialdeliveryActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!TextUtils.isEmpty(lixi)) {
                                            tv_last_time_s.setText("\u00a5"+tihuoMoney+"(含利息\u00a5"+lixi+")");
                                        }else{
                                            tv_last_time_s.setText("\u00a5"+tihuoMoney);
                                        }
                                    }
                                });
                            }
                        }catch(Exception e){
                            e.getStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Seeds mEntry with quantity "1", the current time and use_jinrongbi "0", and shows the
     * current time formatted by getTime in tv_last_timess.
     */
    private void Inirt(){
      mEntry = new Entry();
      mEntry.setGoods_num("1");
      // laging_time is epoch milliseconds written as a decimal string; the date picker stores the
      // same form.
      mEntry.setLaging_time(System.currentTimeMillis()+"");
        //获取时间
        String time = getTime(new Date());
        tv_last_timess.setText(time);
        goos_number.setText(mNumber+"");
        mEntry.setUse_jinrongbi("0");
        myapp = (MyApp) getApplication();
    }

    /**
     * Must match the case value in onActivityResult; changing one without the other stops the
     * result from being handled.
     */
    private int RequestCode = 100;
    final  void  JumpActivity( String delivery_Order_Id){
        Intent intent = new Intent(this, PartialdeliveryNextActivity.class);
        intent.putExtra("Delivery_Order_Id",delivery_Order_Id);
        startActivityForResult(intent,RequestCode);
    }

    /**
     * Formats to the minute in the default time zone, so seconds are dropped.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    /**
     * 显示loaddialog
     */
    private void showLoadingDialog(){
        // Dismisses a dialog that is still showing before the field is replaced, so it is not left
        // on screen with no reference to it.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new LoadingDialog(this,R.layout.view_tips_loading,"数据加载中...");
        // Back can cancel the dialog, but touching outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }


   /**
    * Fetches the order's pickup info into mDeliveryEntry. If goodsdefrag_geshu already has text,
    * it resets laging_time to the current time, which replaces any date picked earlier, and then
    * recalculates the amount.
    */
   public void loadLadingInfo(){
        String key = myapp.getLoginKey();
        if(TextUtils.isEmpty(key)){
            ToastUtils.showLongToast(this,"请登录");
        }else{
            dialog.show();
            HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
            builder.url("https://www.shop.example/mobile/index.php?act=lading&op=index");
            builder.addParams("key",key);
            builder.addParams("order_id",order_id);
            builder.build().execute(new JsonCallback() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Call call, Exception e) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
                @Override
                public void onResponse(String response) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    if(!TextUtils.isEmpty(response)){
                        try{
                            JSONObject resultObject = new JSONObject(response);
                            // Created before the error check, so once any response parses,
                            // mDeliveryEntry is non-null even on the error branch.
                            mDeliveryEntry = new AddressForm();
                            JSONObject datasObject = resultObject.optJSONObject("datas");
                            if(datasObject.toString().contains("error")){
                                ToastUtils.showToast(PartialdeliveryActivity.this,"数据异常");
                            }else{
                               //获取列表
                                mDeliveryEntry.setName(datasObject.optString("flag"));//判断是否提货
                                JSONObject  yucai_order_info= datasObject.optJSONObject("yucai_order_info");
                                mDeliveryEntry.setPhone(yucai_order_info.optString("order_id"));//订单
                                // The available quantity; it is the upper bound for the plus
                                // button and the value that re_delivery_goods copies into the
                                // selection.
                                mDeliveryEntry.setProvince(yucai_order_info.optString("goods_num"));//数量
                                mDeliveryEntry.setCity(yucai_order_info.optString("goods_price"));//单价
                                mDeliveryEntry.setDistrict(yucai_order_info.optString("time"));//时间
                                mDeliveryEntry.setDetail(yucai_order_info.optString("lilv"));//利率
                                mDeliveryEntry.setZip(yucai_order_info.optString("jinrongbi"));//余额
                                mDeliveryEntry.setZip(yucai_order_info.optString("dingjin"));//预计
                                mDeliveryEntry.setTag(yucai_order_info.optString("caihuo"));//提货
                                if(!TextUtils.isEmpty(goodsdefrag_geshu.getText().toString().trim())){
                                    // Non-numeric text makes parseInt throw, which the enclosing
                                    // catch absorbs, so no recalculation happens.
                                    int i = Integer.parseInt(goodsdefrag_geshu.getText().toString().trim());//提货个数
                                    long time = System.currentTimeMillis();
                                   mEntry.setLaging_time(time+"");
                                    mEntry.setGoods_num(i+"");
                                    CalculationAmount();
                                }
                            }
                        }catch(Exception e){
                            e.getStackTrace();
                        }
                    }
                }
            });
        }
    }
    /**
     * Submits the pickup with the current mEntry values. pay_message is added only when the
     * trimmed remark is non-blank.
     */
    public  void  getUser_Save(){
        String key = myapp.getLoginKey();
        if(TextUtils.isEmpty(key)){
            ToastUtils.showLongToast(this,"请登录");
        }else{
            dialog.show();
            HttpRequestBuilder builder = HttpManager.createHttpRequestBuilder();
            builder.url("https://www.shop.example/mobile/index.php?act=lading&op=save");
            builder.addParams("key",key);
            builder.addParams("order_id",order_id);
            builder.addParams("goods_num",mEntry.getGoods_num());//数量
            builder.addParams("laging_time",mEntry.getLaging_time());//时间
            builder.addParams("use_jinrongbi",mEntry.getUse_jinrongbi());//是否使用金融币
            if(!TextUtils.isEmpty(edi_remark.getText().toString().trim())){
                builder.addParams("pay_message",edi_remark.getText().toString().trim());//备注
            }
            builder.build().execute(new JsonCallback() {
                @SuppressLint("LongLogTag")
                @Override
                public void onError(Call call, Exception e) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
                @Override
                public void onResponse(String response) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    if(!TextUtils.isEmpty(response)){
                        try{
                            JSONObject resultObject = new JSONObject(response);
                            JSONObject datasObject = resultObject.optJSONObject("datas");
                            if(datasObject.toString().contains("error")){
                                ToastUtils.showToast(PartialdeliveryActivity.this,datasObject.optString("error"));
                            }else{
                                // The pickup order id from the server; an empty value means the
                                // next screen is not opened.
                                String  delivery_Order_Id =  datasObject.optString("order_id");
                                if(!TextUtils.isEmpty(delivery_Order_Id)){
                                    JumpActivity(delivery_Order_Id);
                                }
                            }
                        }catch(Exception e){
                            e.getStackTrace();
                            // Unlike the other two requests, a parse failure here tells the user
                            // with a toast.
                            ToastUtils.showToast(PartialdeliveryActivity.this,"数据异常");
                        }
                    }
                }
            });
        }
    }

    /**
     * Clearing the static dialog here stops it outliving this window; callbacks that arrive later
     * skip the dismiss because they check for null.
     */
    @Override
    protected void onDestroy() {
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 is handled. A result with extra "code" 100 closes this screen as well,
        // while any other code, or missing data (which yields the default -1), keeps it open.
        switch (requestCode){
            case 100:
                if(data != null ){
                    int code = data.getIntExtra("code",-1);
                    if(code == 100){
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()){
            case R.id.ll_Back:
                finish();
                break;
            case  R.id.re_time_pick:
                // Opens the date picker set up in onCreate; its listener recalculates the amount.
                optionsPickerView.show();
                  break;
            case R.id.btn_tihuo:
                //点击提货
                    if(mDeliveryEntry != null && "1".equals(mDeliveryEntry.getName())){
                        getUser_Save();
                    }else if(mDeliveryEntry != null && "0".equals(mDeliveryEntry.getName())){
                        ToastUtils.showLongToast(this,"当前商品不可提货");
                    }

                break;
            case R.id.re_delivery_goods :
                //将数据填充到页面
                if(mDeliveryEntry == null || TextUtils.isEmpty(mDeliveryEntry.getProvince())){
                    break;
                }
                goodsdefrag_xuangeshu.setText(mDeliveryEntry.getProvince());
                goodsdefrag_geshu.setText(mDeliveryEntry.getProvince());
                mEntry.setGoods_num(mDeliveryEntry.getProvince());//默认为个数
                // Selects the full available quantity; for example, a province of "8" sets both
                // labels and goos_number to 8 and then recalculates.
                mNumber = Integer.parseInt( mDeliveryEntry.getProvince());
                goos_number.setText(mNumber+"");
                CalculationAmount();
                break;
        }
    }
    /**
     * Plain string holder for the calculation and save parameters; it is not shared outside this
     * activity.
     */
    static class Entry {
        private  String goods_num;
        private  String laging_time;
        private String use_jinrongbi;


        public String getGoods_num() {
            return goods_num;
        }

        public String getLaging_time() {
            return laging_time;
        }

        public String getUse_jinrongbi() {
            return use_jinrongbi;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setLaging_time(String laging_time) {
            this.laging_time = laging_time;
        }

        public void setUse_jinrongbi(String use_jinrongbi) {
            this.use_jinrongbi = use_jinrongbi;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partialdelivery);
        findViewById(R.id.ll_Back).setOnClickListener(this);
        findViewById(R.id.re_time_pick).setOnClickListener(this);
        findViewById(R.id.btn_tihuo).setOnClickListener(this);
        findViewById(R.id.re_delivery_goods).setOnClickListener(this);
        order_id = getIntent().getStringExtra("order_id");//获取到订单ID
        scoview = (ScrollView)findViewById(R.id.scrollView_id);
        re_root_id = (RelativeLayout)findViewById(R.id.re_root_id);
        goodsdefrag_geshu =(TextView)findViewById(R.id.goodsdefrag_geshu);
        tv_last_time_s =(TextView)findViewById(R.id.tv_last_time_s);
        goos_number = (TextView)findViewById(R.id.goos_number);
        tv_last_timess =(TextView)findViewById(R.id.tv_last_timess);
        goodsdefrag_jianshao = (TextView)findViewById(R.id.goodsdefrag_jianshao);
        goodsdefrag_zengjia = (TextView)findViewById(R.id.goodsdefrag_zengjia);
        goodsdefrag_xuangeshu = (TextView) findViewById(R.id.goodsdefrag_xuangeshu);
        myCheckBox = (CheckBox) findViewById(R.id.myCheckBox);
        edi_remark = (EditText)findViewById(R.id.edi_remark);
        // The post runs scrollViewRunable on a later turn of the main loop, after onCreate
        // returns.
        new Handler().post(scrollViewRunable);
        // Inirt must run after the findViewById calls, because it writes to tv_last_timess and
        // goos_number. It must also run before loadLadingInfo, because it sets myapp and mEntry, which
        // the requests read.
        Inirt();
        // Creates the dialog before loadLadingInfo calls dialog.show(). This dialog is never shown
        // here.
        showLoadingDialog();
        //时间选择
        tv_last_time=(TextView) findViewById(R.id.tv_last_time);
        // Date-only picker that starts at the current date and does not wrap around.
        optionsPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        optionsPickerView.setTime(new Date());
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
        optionsPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_last_time.setText(getTime(date));
                if(!TextUtils.isEmpty(goodsdefrag_geshu.getText().toString().trim())){
                    int i = Integer.parseInt(goodsdefrag_geshu.getText().toString().trim());//提货个数
                    long time = date.getTime();
                    mEntry.setLaging_time(time+"");
                    mEntry.setGoods_num(i+"");
                    CalculationAmount();
                }
            }
        });
        //myCheckBox按钮绑定事件
        myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The server receives "1" or "0" for use_jinrongbi; each toggle triggers a new
                // calculation.
                if(isChecked){
                    mEntry.setUse_jinrongbi("1");
                }else{
                    mEntry.setUse_jinrongbi("0");
                }

                //请求后台数据
                CalculationAmount();
            }
        });
        //商品减数量
        goodsdefrag_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {     //分批数量减
               // The floor is 1: from 3 it becomes 2, and from 1 the next value would be 0, so it
               // stays 1. A request is sent even when the value does not change.
               int number =  mNumber-1;
                if((number)<=0){
                    mNumber =1;
                }else{
                    mNumber = mNumber-1;
                }
                goodsdefrag_xuangeshu.setText(mNumber+"");
                goodsdefrag_geshu.setText(mNumber+"");
                mEntry.setGoods_num(mNumber+"");//默认为个数
                goos_number.setText(mNumber+"");
                CalculationAmount();

            }
        });
        //添加数量
        goodsdefrag_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) { //分批数量加
                // The plus button needs the available total, so it is ignored until loadLadingInfo
                // has filled province.
                if(mDeliveryEntry == null || TextUtils.isEmpty(mDeliveryEntry.getProvince())){
                    return;
                }
                int i = Integer.parseInt( mDeliveryEntry.getProvince());//可提货总数
                // With a total of 5, a value of 4 becomes 5 and a value of 5 stays 5; a value
                // above the total is clamped down to it.
                if(mNumber < i ){
                    mNumber= mNumber+1;
                }else if(mNumber >= i){
                    mNumber= i;
                }
                goodsdefrag_xuangeshu.setText(mNumber+"");
                goodsdefrag_geshu.setText(mNumber+"");
                mEntry.setGoods_num(mNumber+"");
                goos_number.setText(mNumber+"");
                CalculationAmount();

            }
        });


        // Runs last, after Inirt, showLoadingDialog and every listener are in place, since its
        // response reads mEntry and the views.
        loadLadingInfo();

    }
    /**
     * Scrolls to the top and then makes re_root_id visible.
     */
    Runnable scrollViewRunable = new Runnable() {
        @Override
        public void run() {
            scoview.smoothScrollTo(0,0);
            re_root_id.setVisibility(View.VISIBLE);
        }

    };
}
