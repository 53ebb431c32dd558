/*
 * Shows two server lists, plain and VIP, each filled by its own Bmob query once the screen is
 * built. Both lists start empty and fill independently when their query answers. A failed query
 * leaves its list as it was and shows a toast. A tap on either list goes through selectAddress,
 * which packs the row's name and connect address into the result and closes the screen, so the
 * caller reads the choice in its activity-result callback.
 */
package com.vm.vpnss.vpnactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnadapter.AddressSelectAdapter;
import com.vm.vpnss.vpnadapter.AddressSelectVIPAdapter;
import com.vm.vpnss.vpnbean.ProxyAddressBean;
import com.vm.vpnss.vpnbean.VIPAddress;
import com.vm.vpnss.vpnutils.ToastUtils;

import java.util.List;

/**
 * The server list, started for a result by HomeActivity.showAddress: a tap on a row returns its
 * "addressName" and "connectAddress".
 */
public class AddressActivity extends BaseActivity {
    /**
     * Backs the plain list; its list field is replaced whole when the ProxyAddressBean query
     * answers.
     */
    private AddressSelectAdapter adapter;
    /**
     * Backs the VIP list, filled the same way from the VIPAddress query.
     */
    private AddressSelectVIPAdapter vipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        adapter = new AddressSelectAdapter(this);
        vipAdapter = new AddressSelectVIPAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter at the tapped position rather than kept in
                // the view.
                ProxyAddressBean bean = adapter.getItem(position);
                selectAddress(bean.getAddressName(), bean.getConnectAddress());
            }
        });
        ListView vipListView = (ListView) findViewById(R.id.listViewVIP);
        vipListView.setAdapter(vipAdapter);
        vipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VIPAddress bean = vipAdapter.getItem(position);
                selectAddress(bean.getAddressName(), bean.getConnectAddress());
            }
        });
        // Called last, so both adapters are attached before any answer can arrive and
        // notifyDataSetChanged reaches a list that is on screen.
        queryAddress();
    }

    private void queryAddress() {
        // No conditions are set on either query.
        new BmobQuery<ProxyAddressBean>().findObjects(new FindListener<ProxyAddressBean>() {
            @Override
            public void done(List<ProxyAddressBean> list, BmobException e) {
                if (e == null) {
                    // The list is replaced, not merged, and the change is announced so the
                    // ListView redraws.
                    adapter.list = list;
                    adapter.notifyDataSetChanged();
                } else {
                    // The message is the address_error text followed by the exception's own
                    // message; the list keeps what it had, which is empty on a first load.
                    ToastUtils.toastText(AddressActivity.this, getResources().getString(R.string.address_error) + e.getMessage());
                }
            }
        });
        new BmobQuery<VIPAddress>().findObjects(new FindListener<VIPAddress>() {
            @Override
            public void done(List<VIPAddress> list, BmobException e) {
                if (e == null) {
                    vipAdapter.list = list;
                    vipAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toastText(AddressActivity.this, getResources().getString(R.string.address_error) + e.getMessage());
                }
            }
        });
    }

    private void selectAddress(String addressName, String connectAddress) {
        Intent data = new Intent();
        data.putExtra("addressName", addressName);
        data.putExtra("connectAddress", connectAddress);
        // RESULT_OK and both extras are set before finish so the caller sees them; leaving by the
        // back key returns no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
