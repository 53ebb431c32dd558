/*
 * Inflates the left menu; its sign entry opens SignActivity through the host's startNextActivity,
 * keeping the home screen open beneath it.
 */
package com.vm.vpnss.vpnfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnactivity.HomeActivity;
import com.vm.vpnss.vpnactivity.SignActivity;

/**
 * The left menu of HomeActivity's sliding menu.
 */
public class MenuLeftFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_menu_left, container, false);
        // The host is cast to HomeActivity, so this fragment works only inside it.
        view.findViewById(R.id.menu_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).startNextActivity(null, SignActivity.class, false);
            }
        });
        return view;
    }
}
