/*
 * Shows a credit-purchase entry view and routes its tap by login state. The fragment inflates its
 * layout, keeps the application object and binds the tap handler through ButterKnife. An empty
 * login key sends the user to LoginActivity, and a present key opens CreditBillActivity.
 */
package net.galsalin.android.mifinance.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.talranor.android.R;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.activity.CreditBillActivity;
import net.galsalin.android.ui.mystore.LoginActivity;

public class CreditpurchaseFragment extends Fragment {
    private MyApp myApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View View=inflater.inflate(R.layout.fragment_creditpurchase,container,false);
         // The application object must be stored before ButterKnife binds the handler, because
         // onClick reads the login key from it.
         myApp=(MyApp)getActivity().getApplication();
        ButterKnife.bind(this,View);
     return View;
    }
    @OnClick({ R.id.ll_credit})
    public void onClick() {
        // An empty or null key counts as logged out: a toast asks the user to log in and the login
        // screen opens.
        if (TextUtils.isEmpty(myApp.getLoginKey())){
            ToastUtils.showToast(getActivity(),"请登陆");
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else {
            startActivity(new Intent(getActivity(),CreditBillActivity.class));
        }


    }

}
