/*
 * Shows a layout whose ll_cre view opens PreminingActivity for a logged-in user and LoginActivity
 * otherwise. onCreateView inflates the layout, keeps the application object, then binds the click
 * through ButterKnife. onClick reads the login key from that application object on each tap, so
 * the choice follows the current login state.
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

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.activity.PreminingActivity;
import net.galsalin.android.ui.mystore.LoginActivity;

public class PrepurchaseFragment extends Fragment {

    private MyApp myApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_prepurchase, container, false);
        // Read on every click, so it is set before binding makes the view respond.
        myApp = (MyApp) getActivity().getApplication();
        // Needs the inflated view, because the binding looks up ll_cre inside it.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.ll_cre)
    public void onClick() {
        if (TextUtils.isEmpty(myApp.getLoginKey())) {
            // With an empty login key, a prompt is shown and the login screen opened instead.
            ToastUtils.showToast(getActivity(), "请登陆");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), PreminingActivity.class));
        }

    }
}
