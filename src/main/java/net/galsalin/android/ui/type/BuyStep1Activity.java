/*
 * Runs checkout step one. onCreate reads the cart ids and flags from the intent, wires every view,
 * registers a receiver for address broadcasts and posts buy_step1, whose callback handles the
 * reply. onBuyStep1Loaded then parses the four coupon lists, refreshes their labels and the total,
 * and for a homecredit buy fetches the goods detail through Volley for instalment terms. Address
 * changes post change_address, invoices and the pay password have their own requests, and
 * submitOrder posts buy_step2 with every choice. The callback and listener classes each receive
 * this activity and can reach its package-private fields.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.BuyStep1;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirm order (checkout step 1): the goods of cart_id ("goods_id|qty,…" from a goods page with
 * cartFlag "goodsDetailsFlag", else cart ids of the cart) per store, the address (picked from
 * BuyAddressListActivity), invoice, coupons, payment type and pay password; submitting makes the
 * orders (buy_step2) and opens the order list.
 */
public class BuyStep1Activity extends Activity {
	/**
	 * The base of every API URL here; each request appends its act and op.
	 */
	static final String URL = "http://www.mall.example/mobile/index.php?act=";

	MyApp app;
	Context context;
	Handler handler;
	Dialog loadingDialog;
	AddressReceiver addressReceiver;
	UMSocialService shareController;
	ShareListener postListener;
	RequestQueue requestQueue;

	String cartId;
	String ifcart;
	String shopId;
	String goodsId;
	String orderId = "";
	/**
	 * Given the cart_id string in onCreate.
	 */
	BuyStep1 orderInfo = new BuyStep1();

	// 地址
	View addressLayout;
	View addAddressLayout;
	View noAddressLayout;
	TextView trueNameText;
	TextView areaInfoText;
	TextView addressInfoText;
	TextView mobPhoneText;
	/**
	 * These three stay null until an address is known. onAddressLoaded checks addressId, and
	 * submitOrder sends null as an empty string.
	 */
	String addressId;
	String cityId;
	String areaId;
	/**
	 * addressParams sends this with each change_address, so it must be set before an address
	 * change.
	 */
	String freightHash;
	String vatHash;
	String offpayHash;
	/**
	 * canOfflinePay needs this together with a known address id.
	 */
	boolean allowOffpay;

	// 商品与运费
	TextView firstOrderTipText;
	StoreCartAdapter storeCartAdapter;
	StoreCartAdapter contentAdapter;
	/**
	 * The only positive parts of the total in calculateTotal: goods plus freight.
	 */
	double goodsTotal;
	double contentTotal;

	// 发票
	TextView invoiceText;
	View invoicePanel;
	CheckBox newInvoiceCheckBox;
	View newInvoiceLayout;
	View companyLayout;
	TextView invoiceTypeText;
	TextView invoiceTitleView;
	EditText invoiceNameText;
	TextView invoiceContentText;
	TextView invoiceContentView;
	InvoiceListAdapter invoiceListAdapter;
	InvoiceContentAdapter invoiceAdapter;
	InvoiceContentAdapter invoiceContentAdapter;
	/**
	 * invId is copied into invoiceId once buy_step1 has loaded, and submitOrder sends invoiceId.
	 */
	String invId = "";
	String invoiceId = "";

	// 余额、优惠
	View predepositLayout;
	TextView predepositText;
	View giftCardLayout;
	View storeVoucherLayout;
	View packetLayout;
	View storeBonusLayout;
	TextView giftCardView;
	TextView voucherView;
	TextView redPacketView;
	TextView riceCouponView;
	/**
	 * Raw JSON text of the four coupon lists; onBuyStep1Loaded turns each one into rows with
	 * parseCoupons.
	 */
	String giftCardList;
	String storeVoucherList;
	String packetList;
	String storeBonusList;
	List<HashMap<String, String>> giftCards = new ArrayList<HashMap<String, String>>();
	List<HashMap<String, String>> vouchers = new ArrayList<HashMap<String, String>>();
	List<HashMap<String, String>> redPackets = new ArrayList<HashMap<String, String>>();
	List<HashMap<String, String>> riceCoupons = new ArrayList<HashMap<String, String>>();
	HashMap<String, Boolean> selectedGiftCards = new HashMap<String, Boolean>();
	HashMap<String, Boolean> selectedRedPackets = new HashMap<String, Boolean>();
	ArrayList<String> giftCardSelections = new ArrayList<String>();
	ArrayList<String> redPacketSelections = new ArrayList<String>();
	ArrayList<String> riceCouponSelections = new ArrayList<String>();
	ArrayList<String> voucherSelections = new ArrayList<String>();
	/**
	 * Chosen coupon ids. An empty string means nothing chosen, and updateCoupons then shows a
	 * count of usable items.
	 */
	String giftCardIds = "";
	String redPacketIds = "";
	String riceCouponId = "";
	String voucherId = "";
	String riceCouponInfo = "";
	String voucherInfo = "";
	/**
	 * calculateTotal parses these prices with Double.parseDouble, so each must be plain numeric
	 * text such as 0.00.
	 */
	String giftCardPrice = "0.00";
	String redPacketPrice = "0.00";
	String riceCouponPrice = "0.00";
	String voucherPrice = "0.00";
	/**
	 * Display copies of the prices, refreshed in updateCoupons.
	 */
	String giftCardAmount = "0.00";
	String redPacketAmount = "0.00";
	String riceCouponAmount = "0.00";
	String voucherAmount = "0.00";
	double voucherDiscount;
	boolean couponChanged;
	/**
	 * Result of calculateTotal: two decimals, never negative.
	 */
	String payAmount = "0.00";

	// 支付方式、分期、支付密码
	String paymentType = "online";
	RadioButton offlinePayRadio;
	View offpayLayout;
	TextView periodsInput;
	View fenqiEmptyView;
	View fenqiSelectedView;
	/**
	 * Taken from the term extra, 0 when absent, and sent as periods.
	 */
	int selectedPeriods;
	int installmentStatus;
	int orderLimitAmount;
	double monthlyFeeRate;
	CheckBox payPasswordCheck;
	TextView payPasswordState;
	TextView passwordStatusText;
	TextView verifyStateText;
	View passwordLayout;
	View verifyView;
	EditText passwordEdit;
	String passwordStatus = "未验证";
	String verifyState = "未验证";
	String invoiceTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_step1);
		app = (MyApp) getApplication();
		context = this;
		handler = new BuyStep1Handler(this);
		cartId = getIntent().getStringExtra("cart_id");
		// ifcart is 0 only when cartFlag is exactly goodsDetailsFlag; a missing or other flag
		// gives 1. Calling equals on the literal keeps a null flag from throwing.
		ifcart = "goodsDetailsFlag".equals(getIntent().getStringExtra("cartFlag")) ? "0" : "1";
		shopId = getIntent().getStringExtra("shopid");
		goodsId = getIntent().getStringExtra("goods_id");
		selectedPeriods = getIntent().getIntExtra("term", 0);
		orderInfo.setCartInfo(cartId);
		shareController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		postListener = new ShareListener(this);
		// Views are wired before the receiver and the request, since a broadcast or reply may
		// write into them.
		initViews();

		addressReceiver = new AddressReceiver(this);
		// One receiver takes both actions. BuyAddressListActivity sends the first one with the
		// picked address.
		IntentFilter filter = new IntentFilter("www.selrozo.net");
		filter.addAction("www.selrozo.net2");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(addressReceiver, filter);

		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "数据正在努力的加载中！~~");
		loadingDialog.show();
		HashMap<String, String> params = keyParams();
		params.put("cart_id", cartId);
		params.put("ifcart", ifcart);
		// The same cart_id and ifcart go again with buy_step2 in submitOrder.
		HttpHelper.post(URL + "member_buy&op=buy_step1", params, new BuyStep1Callback(this));
	}

	private void initViews() {
		findViewById(R.id.buy_back).setOnClickListener(new FinishClickListener(this));
		firstOrderTipText = (TextView) findViewById(R.id.buy_first_tip);
		addressLayout = findViewById(R.id.buy_address_layout);
		addressLayout.setOnClickListener(new AddressListClickListener(this));
		// One view is held under two names, so changing either changes the same layout.
		addAddressLayout = noAddressLayout = findViewById(R.id.buy_add_address_layout);
		addAddressLayout.setOnClickListener(new AddressListOpenListener(this));
		trueNameText = (TextView) findViewById(R.id.buy_true_name);
		// areaInfoText and addressInfoText are the same view.
		areaInfoText = addressInfoText = (TextView) findViewById(R.id.buy_area_info);
		mobPhoneText = (TextView) findViewById(R.id.buy_mob_phone);

		// storeCartAdapter and contentAdapter are one adapter object.
		storeCartAdapter = contentAdapter = new StoreCartAdapter(this);
		((MyListView) findViewById(R.id.buy_store_list)).setAdapter(storeCartAdapter);

		invoiceText = (TextView) findViewById(R.id.buy_invoice_text);
		invoiceText.setOnClickListener(new InvoiceSelectClickListener(this));
		invoicePanel = findViewById(R.id.buy_invoice_panel);
		invoiceListAdapter = new InvoiceListAdapter(this);
		((ListView) findViewById(R.id.buy_invoice_list)).setAdapter(invoiceListAdapter);
		newInvoiceCheckBox = (CheckBox) findViewById(R.id.buy_new_invoice_check);
		newInvoiceCheckBox.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));
		newInvoiceLayout = findViewById(R.id.buy_new_invoice_layout);
		companyLayout = findViewById(R.id.buy_company_layout);
		// invoiceTypeText and invoiceTitleView are the same label.
		invoiceTypeText = invoiceTitleView = (TextView) findViewById(R.id.buy_invoice_type);
		invoiceAdapter = new InvoiceContentAdapter(this);
		invoiceTypeText.setOnClickListener(new InvoiceDialogOpenListener(this));
		invoiceNameText = (EditText) findViewById(R.id.buy_invoice_name);
		// invoiceContentText and invoiceContentView are the same label.
		invoiceContentText = invoiceContentView = (TextView) findViewById(R.id.buy_invoice_content);
		invoiceContentAdapter = new InvoiceContentAdapter(this);
		invoiceContentText.setOnClickListener(new InvoiceTitleClickListener(this));
		findViewById(R.id.buy_invoice_confirm).setOnClickListener(new InvoiceConfirmClickListener(this));
		findViewById(R.id.buy_no_invoice).setOnClickListener(new NoInvoiceClickListener(this));

		predepositLayout = findViewById(R.id.buy_predeposit_layout);
		predepositText = (TextView) findViewById(R.id.buy_predeposit);
		giftCardLayout = findViewById(R.id.buy_giftcard_layout);
		storeVoucherLayout = findViewById(R.id.buy_voucher_layout);
		packetLayout = findViewById(R.id.buy_packet_layout);
		storeBonusLayout = findViewById(R.id.buy_bonus_layout);
		giftCardView = (TextView) findViewById(R.id.buy_giftcard);
		voucherView = (TextView) findViewById(R.id.buy_voucher);
		redPacketView = (TextView) findViewById(R.id.buy_packet);
		riceCouponView = (TextView) findViewById(R.id.buy_bonus);
		giftCardView.setOnClickListener(new GiftCardClickListener(this));
		voucherView.setOnClickListener(new VoucherClickListener(this));
		redPacketView.setOnClickListener(new RedPacketClickListener(this));
		riceCouponView.setOnClickListener(new RiceCouponClickListener(this));

		offpayLayout = findViewById(R.id.buy_offpay_layout);
		offlinePayRadio = (RadioButton) findViewById(R.id.radioButtonISOffPay);
		// One listener instance is shared by all three payment buttons.
		PaymentTypeClickListener payListener = new PaymentTypeClickListener(this);
		findViewById(R.id.radioButtonZaiPay).setOnClickListener(payListener);
		offlinePayRadio.setOnClickListener(payListener);
		findViewById(R.id.radioButtonFenQiPay).setOnClickListener(payListener);
		periodsInput = (TextView) findViewById(R.id.buy_pay_amount);
		fenqiEmptyView = findViewById(R.id.buy_fenqi_empty);
		fenqiSelectedView = findViewById(R.id.buy_fenqi_selected);

		payPasswordCheck = (CheckBox) findViewById(R.id.buy_password_check);
		payPasswordCheck.setOnCheckedChangeListener(new VerifyCheckListener(this));
		// Three names refer to one state label, and on the next line two names refer to one
		// password panel; setting any alias changes that same view.
		payPasswordState = passwordStatusText = verifyStateText = (TextView) findViewById(R.id.buy_password_state);
		passwordLayout = verifyView = findViewById(R.id.buy_password_layout);
		passwordEdit = (EditText) findViewById(R.id.buy_password_edit);
		findViewById(R.id.buy_password_confirm).setOnClickListener(new PasswordConfirmListener(this));
		findViewById(R.id.buy_submit).setOnClickListener(new PayConfirmClickListener(this));
	}

	/**
	 * Every request starts from a fresh map holding the login key, so callers can add entries
	 * without affecting other requests.
	 */
	private HashMap<String, String> keyParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		return params;
	}

	/**
	 * change_address needs the freight hash along with the city and area.
	 */
	private HashMap<String, String> addressParams(String city, String area) {
		HashMap<String, String> params = keyParams();
		params.put("freight_hash", freightHash);
		params.put("city_id", city);
		params.put("area_id", area);
		return params;
	}

	/** Whether the address of the first load may pay on delivery. */
	void updateAddressArea(String city, String area) {
		HttpHelper.post(URL + "member_buy&op=change_address", addressParams(city, area), new OffpayCallback(this));
	}

	/** The freight of each store (and on-delivery pay) for another address. */
	void changeAddress(String city, String area) {
		// The same op as updateAddressArea with the same parameters; only the callback that
		// handles the reply differs.
		HttpHelper.post(URL + "member_buy&op=change_address", addressParams(city, area), new DataLoadCallback(this));
	}

	void onAddressLoaded() {
		// Freight is asked for only once an address id is known; otherwise nothing is sent.
		if (addressId != null) {
			changeAddress(cityId, areaId);
		}
	}

	/** Reads the coupons of the stores and asks the instalment terms for an instalment buy. */
	void onBuyStep1Loaded() {
		// The invoice from buy_step1 becomes the one submitted unless another is chosen later.
		invoiceId = invId;
		giftCards = parseCoupons(giftCardList);
		vouchers = parseCoupons(storeVoucherList);
		redPackets = parseCoupons(packetList);
		riceCoupons = parseCoupons(storeBonusList);
		updateCoupons();
		calculateTotal();
		// The payment_code extra may be null; comparing from the literal avoids a throw.
		if ("homecredit".equals(getIntent().getStringExtra("payment_code"))) {
			// The queue is created on first use only, and onDestroy stops it when it exists.
			if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
			// goodsId is appended unencoded, so a null id puts the text null into the query.
			requestQueue.add(new StringRequest(URL + "goods&op=goods_detail&goods_id=" + goodsId,
					new InstallmentResponseListener(this), new InstallmentErrorListener(this)));
		}
	}

	/** The rows of a coupon list (a JSON array or an object of rows), every field as text. */
	private List<HashMap<String, String>> parseCoupons(String json) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			// Null input gives no rows. Text starting with { is treated as an object whose values
			// become the rows, so {"5":{…},"8":{…}} yields two rows. An empty object has no names,
			// toJSONArray then returns null, and the null check in the loop turns that into no
			// rows.
			JSONArray rows = json == null ? new JSONArray() : json.startsWith("{") ? new JSONObject(json).toJSONArray(new JSONObject(json).names()) : new JSONArray(json);
			for (int i = 0; rows != null && i < rows.length(); i++) {
				// Every element must be an object; any other element throws and ends parsing with
				// the rows read so far.
				JSONObject row = rows.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				for (Iterator<String> keys = row.keys(); keys.hasNext();) {
					String key = keys.next();
					// optString turns numbers and nested values into text and does not throw.
					map.put(key, row.optString(key));
				}
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** Goods plus freight, less every discount chosen; never below 0. */
	void calculateTotal() {
		// Example: goods 100 plus freight 10, minus a discount of 0, voucher 5, gift card 20 and
		// no packet or coupon, gives 85, shown as 85.00. If the discounts sum to 130, the result
		// is −20 and Math.max shows 0.00. A price string that is not a number makes parseDouble
		// throw.
		double total = goodsTotal + contentTotal - voucherDiscount - Double.parseDouble(voucherPrice)
				- Double.parseDouble(giftCardPrice) - Double.parseDouble(redPacketPrice) - Double.parseDouble(riceCouponPrice);
		payAmount = String.format("%.2f", Math.max(total, 0));
		// The amount to pay is also written into the instalment amount field.
		periodsInput.setText(payAmount);
	}

	void updateCoupons() {
		giftCardAmount = giftCardPrice;
		redPacketAmount = redPacketPrice;
		riceCouponAmount = riceCouponPrice;
		voucherAmount = voucherPrice;
		// Each label shows a count while no id is chosen, and the chosen amount otherwise. For
		// example, three gift cards with none chosen show 3张可用, and a chosen one worth 20.00 shows
		// -￥20.00.
		giftCardView.setText(giftCardIds.equals("") ? giftCards.size() + "张可用" : "-￥" + giftCardAmount);
		redPacketView.setText(redPacketIds.equals("") ? redPackets.size() + "个可用" : "-￥" + redPacketAmount);
		riceCouponView.setText(riceCouponId.equals("") ? riceCoupons.size() + "张可用" : "-￥" + riceCouponAmount);
		voucherView.setText(voucherId.equals("") ? vouchers.size() + "张可用" : "-￥" + voucherAmount);
	}

	/**
	 * Marks only the given label as selected among the four; a view outside the set clears all
	 * four.
	 */
	private void mark(View view) {
		for (View v : new View[] { giftCardView, voucherView, redPacketView, riceCouponView }) {
			v.setSelected(v == view);
		}
	}

	void markGiftCard(View view) {
		mark(view);
	}

	void markRedPacket(View view) {
		mark(view);
	}

	void markRiceCoupon(View view) {
		mark(view);
	}

	void markVoucher(View view) {
		mark(view);
	}

	boolean canOfflinePay(String orderId, String addressId) {
		// True only when on-delivery pay is allowed and the given address id is not null.
		return allowOffpay && addressId != null;
	}

	void loadInvoiceList() {
		HttpHelper.post(URL + "member_invoice&op=invoice_list", keyParams(), new InvoiceListCallback(this));
	}

	void loadInvoiceContentList() {
		HttpHelper.post(URL + "member_invoice&op=invoice_content_list", keyParams(), new InvoiceContentCallback(this));
	}

	void addInvoice(String type, String title, String content) {
		HashMap<String, String> params = keyParams();
		params.put("inv_title_select", type);
		params.put("inv_title", title);
		params.put("inv_content", content);
		HttpHelper.post(URL + "member_invoice&op=invoice_add", params, new InvoiceIdCallback(this));
	}

	void checkPassword(String password) {
		HashMap<String, String> params = keyParams();
		params.put("password", password);
		// The entered password is passed to the callback, so it is still at hand when the check
		// returns.
		HttpHelper.post(URL + "member_buy&op=check_password", params, new InvoiceVerifyCallback(this, password));
	}

	void submitOrder() {
		HashMap<String, String> params = keyParams();
		params.put("cart_id", cartId);
		params.put("ifcart", ifcart);
		params.put("address_id", addressId);
		params.put("vat_hash", vatHash);
		params.put("offpay_hash", offpayHash);
		params.put("pay_name", paymentType);
		params.put("invoice_id", invoiceId);
		params.put("voucher", voucherId);
		params.put("gift_card", giftCardIds);
		params.put("packet", redPacketIds);
		params.put("bonus", riceCouponId);
		// Sent only while the pay-password box is checked, and empty otherwise.
		params.put("password", payPasswordCheck.isChecked() ? invoiceTitle : "");
		params.put("periods", String.valueOf(selectedPeriods));
		// Any null value, such as an address id never set, is replaced in place through setValue
		// with an empty string before posting.
		for (Map.Entry<String, String> param : params.entrySet()) {
			param.setValue(param.getValue() == null ? "" : param.getValue());
		}
		HttpHelper.post(URL + "member_buy&op=buy_step2", params, new OrderSubmitCallback(this));
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered and the queue, if it was created, is stopped before the
		// superclass call.
		unregisterReceiver(addressReceiver);
		if (requestQueue != null) requestQueue.stop();
		super.onDestroy();
	}
}
