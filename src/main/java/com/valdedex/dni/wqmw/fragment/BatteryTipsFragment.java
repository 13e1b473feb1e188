/*
 * Shows one battery tip page: onCreate reads the page index from the "pagePosition" argument, and
 * onCreateView inflates the layout, binds views and string arrays, then fills the icon, title and
 * text from the entries at that index.
 */
package com.valdedex.dni.wqmw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdedex.dni.wqmw.R;

public class BatteryTipsFragment extends Fragment {

    @BindView(R.id.ivTipIcon)
    ImageView ivTipIcon;
    @BindView(R.id.tvTipTitle)
    TextView tvTipTitle;
    @BindView(R.id.tvTipContent)
    TextView tvTipContent;

    private int pagePosition;
    /**
     * Indexed by pagePosition, so its order must match the title and notice string arrays; ten
     * entries, one per BatteryTipAdapter page.
     */
    private int[] imgRes = {R.mipmap.ic_location_service, R.mipmap.ic_temperature_tip, R.mipmap.ic_batttery_half,
            R.mipmap.ic_charging_tip,R.mipmap.ic_software_update,R.mipmap.ic_low_volume,R.mipmap.ic_back_app_refresh,
            R.mipmap.ic_mail_app,R.mipmap.ic_adjust_screen,R.mipmap.ic_airplane_mode};

    @BindArray(R.array.battery_tip_title)
    String[] tipTitle;
    @BindArray(R.array.battery_tip_notice)
    String[] tipNotice;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the key is missing; with no arguments at all the field stays 0,
            // so page 0 is shown.
            pagePosition = getArguments().getInt("pagePosition", 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The inflated view is kept and reused if onCreateView runs again for the same
            // instance.
            rootView = inflater.inflate(R.layout.fragment_battery_tip, container, false);
        }
        // Binding runs on every call so the views and both string arrays are set before use,
        // including when rootView was reused.
        ButterKnife.bind(this, rootView);
        // Index 3, for example, selects the charging icon plus the fourth title and notice; an
        // index beyond any array's length throws.
        ivTipIcon.setImageResource(imgRes[pagePosition]);
        tvTipTitle.setText(tipTitle[pagePosition]);
        tvTipContent.setText(tipNotice[pagePosition]);
        return rootView;
    }

}
