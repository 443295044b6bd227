package net.galsalin.android.ui.home;

import android.support.v4.app.Fragment;

/**
 * Description : 首頁Fragment.
 */
public class HomeFragment extends Fragment {
}
