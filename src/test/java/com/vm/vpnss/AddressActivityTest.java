/*
 * Runs AddressActivity against seeded records. It checks that both lists fill, that a tap returns
 * the row's name and address and closes the screen, and that a failed query shows the
 * address_error toast.
 */
package com.vm.vpnss;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.vm.vpnss.vpnactivity.AddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressActivityTest extends AppTestBase {

    @Test
    public void aTappedRowIsReturned() throws Exception {
        // Two plain records and one VIP record, keyed by class name, so the plain list should hold
        // 2 rows and the VIP list 1.
        useData("{ProxyAddressBean: [{objectId: 'p1', addressName: 'US', connectAddress: 'http://127.0.0.1:9101'}, "
                + "{objectId: 'p2', addressName: 'SG', connectAddress: 'http://127.0.0.1:9102'}], "
                + "VIPAddress: [{objectId: 'v1', addressName: 'VIP', connectAddress: 'http://127.0.0.1:9201'}]}");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Lets both query callbacks run before the lists are counted.
        idle();
        ListView list = activity.findViewById(R.id.listView);
        ListView vipList = activity.findViewById(R.id.listViewVIP);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, vipList.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.item_title);
        // The second row's title is expected to be the xinjiapo string resource, not the stored
        // name SG.
        assertEquals(activity.getString(R.string.xinjiapo), title.getText().toString());

        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SG", shadowOf(activity).getResultIntent().getStringExtra("addressName"));
        assertEquals("http://127.0.0.1:9102", shadowOf(activity).getResultIntent().getStringExtra("connectAddress"));
        assertTrue(activity.isFinishing());

        // A second activity reads the same seeded data, so VIP row 0 returns the address ending in
        // 9201.
        AddressActivity vip = Robolectric.buildActivity(AddressActivity.class).setup().get();
        idle();
        shadowOf((ListView) vip.findViewById(R.id.listViewVIP)).performItemClick(0);
        assertEquals("http://127.0.0.1:9201", shadowOf(vip).getResultIntent().getStringExtra("connectAddress"));
    }

    @Test
    public void aFailedQueryToasts() {
        // The test relies on this setting to make the queries fail, so each callback gets an
        // exception.
        System.setProperty("bmob.data", "missing.json");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.address_error)));
    }
}
