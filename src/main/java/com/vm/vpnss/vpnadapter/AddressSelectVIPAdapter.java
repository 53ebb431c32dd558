/*
 * Feeds a list view of VIP address rows. getCount sizes the list from the public list field, while
 * getView fills each row's image and title from its position alone, for positions 0 through 10,
 * and writes a freshly randomized speed label. Rows reuse recycled views through the Holder stored
 * as the view's tag, so a row's image and title change only when its position matches a switch
 * case. Callers fill list and then notify the adapter, and within this class the list's elements
 * are read only by getItem.
 */
package com.vm.vpnss.vpnadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnbean.VIPAddress;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddressSelectVIPAdapter extends BaseAdapter {
    /**
     * Public and mutable so callers can add entries directly. Its size alone decides how many rows
     * exist, so entries past the eleventh produce rows that match no switch case.
     */
    public List<VIPAddress> list = new ArrayList<VIPAddress>();
    private Context context;
    private LayoutInflater inflater;

    public AddressSelectVIPAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VIPAddress getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are found once and cached in a Holder set as the view's tag. Later calls for
        // the same view skip findViewById by reading the tag back.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.activity_address_vip, null);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
            holder.item_ping = (TextView) convertView.findViewById(R.id.item_ping);
            holder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(holder);

            // Scaling runs only on first inflation, because a recycled view comes back already
            // sized.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The row is chosen by position, not by the VIPAddress at that position. For a position
        // above 10 no case runs, so a recycled view keeps the image and title of the row it last
        // showed.
        switch (position) {
            case 0:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_meiguo));
                holder.item_title.setText(context.getResources().getString(R.string.meiguo));
                break;
            case 1:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_xinjiapo));
                holder.item_title.setText(context.getResources().getString(R.string.xinjiapo));
                break;
            case 2:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_riben));
                holder.item_title.setText(context.getResources().getString(R.string.riben));
                break;
            case 3:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_deguo));
                holder.item_title.setText(context.getResources().getString(R.string.deguo));
                break;
            case 4:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_yingguo));
                holder.item_title.setText(context.getResources().getString(R.string.yingguo));
                break;
            case 5:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_helan));
                holder.item_title.setText(context.getResources().getString(R.string.helan));
                break;
            case 6:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_faguo));
                holder.item_title.setText(context.getResources().getString(R.string.faguo));
                break;
            case 7:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_aodaliya));
                holder.item_title.setText(context.getResources().getString(R.string.aodaliya));
                break;
            case 8:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_jianada));
                holder.item_title.setText(context.getResources().getString(R.string.jianada));
                break;
            case 9:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_hanguo));
                holder.item_title.setText(context.getResources().getString(R.string.hanguo));
                break;
            case 10:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_aierlan));
                holder.item_title.setText(context.getResources().getString(R.string.aierlan));
                break;
        }
        // The first digit ranges from 1 to 9 and the second from 0 to 9, giving labels from 1.0M/s
        // to 9.9M/s. For example, draws of 3 and 6 become 3+1 and 6 and show as 4.6M/s. The label
        // is redrawn on every getView call, so scrolling a row back into view can change it.
        int dowloadNumber1 = getRandom(9) + 1;
        int dowloadNumber2 = getRandom(10);
        holder.item_ping.setText(dowloadNumber1 + "." + dowloadNumber2 + "M/s");
        return convertView;
    }

    /**
     * Returns a value from 0 to bound minus 1, using a new Random on each call. bound must be
     * positive, or nextInt throws IllegalArgumentException.
     */
    private int getRandom(int bound) {
        Random rand = new Random();
        return rand.nextInt(bound);
    }

    /**
     * Caches a row's child views so repeated getView calls on a recycled view need no new lookups.
     */
    protected class Holder {
        TextView item_ping;
        TextView item_title;
        ImageView item_pic;
        View layout;
    }
}
