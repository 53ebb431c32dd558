/*
 * Supplies the rows of a list of ProxyAddressBean entries, using a view holder so that recycled
 * row views skip repeated lookups. The number of rows comes from the public list that callers
 * fill. Each row's flag image and title, however, are chosen only from its position through a
 * fixed table covering positions 0 to 30, not from the bean's data. The signal icon is drawn at
 * random on every bind, so it can change when rows scroll back into view or the list is refreshed.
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
import com.vm.vpnss.vpnbean.ProxyAddressBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddressSelectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This list is public and mutable, so callers fill or replace it directly and then refresh the
     * adapter. Its size alone sets how many rows are shown.
     */
    public List<ProxyAddressBean> list = new ArrayList<>();

    /**
     * Keeps the context for resource lookups and builds the inflater once, so rows can be inflated
     * without fetching it each time.
     */
    public AddressSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Reads the list directly, so a position outside its range throws IndexOutOfBoundsException.
     */
    public ProxyAddressBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Uses the row position itself as the id, so ids are not stable if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the child views of one row; it is stored as the row view's tag so a recycled view can
     * reuse these lookups.
     */
    protected class Holder {
        TextView item_title;
        ImageView item_pic;
        ImageView item_ping;
        View layout;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Inflates with a null parent, so the root layout parameters from the XML are not
            // applied. AutoUtils.autoSize scales the new row only once, here; recycled rows are
            // already scaled.
            convertView = inflater.inflate(R.layout.activity_address_share, null);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
            holder.item_ping = (ImageView) convertView.findViewById(R.id.item_ping);
            holder.layout=convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            // A recycled view still carries the holder set when it was first inflated, so no
            // findViewById calls are repeated.
            holder = (Holder) convertView.getTag();
        }
        // getRandom(10) returns a value from 0 to 9. Values 0 and 1 pick vpn_xinhao1 (2 chances in
        // 10), 9 picks vpn_xinhao3 (1 in 10), and 2 to 8 pick vpn_xinhao2 (7 in 10).
        int PingNumber=getRandom(10);
        if (PingNumber<2){
            holder.item_ping.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_xinhao1));
        }else if (PingNumber>8){
            holder.item_ping.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_xinhao3));
        }else{
            holder.item_ping.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_xinhao2));
        }
        // Each position from 0 to 30 has its own flag image and string resource. A higher position
        // matches no case, so its row keeps whatever flag and title its recycled view last showed,
        // or the layout's defaults on a newly inflated view.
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
            case 11:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_aishaniya));
                holder.item_title.setText(context.getResources().getString(R.string.aishaniya));
                break;
            case 12:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_aodili));
                holder.item_title.setText(context.getResources().getString(R.string.aodili));
                break;
            case 13:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_bilishi));
                holder.item_title.setText(context.getResources().getString(R.string.bilishi));
                break;
            case 14:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_bingdao));
                holder.item_title.setText(context.getResources().getString(R.string.bingdao));
                break;
            case 15:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_eluosi));
                holder.item_title.setText(context.getResources().getString(R.string.eluosi));
                break;
            case 16:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_feilvbin));
                holder.item_title.setText(context.getResources().getString(R.string.feilvbin));
                break;
            case 17:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_fenlan));
                holder.item_title.setText(context.getResources().getString(R.string.fenlan));
                break;
            case 18:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_luomaniya));
                holder.item_title.setText(context.getResources().getString(R.string.luomaniya));
                break;
            case 19:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_lusenbao));
                holder.item_title.setText(context.getResources().getString(R.string.lusenbao));
                break;
            case 20:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_malaixiya));
                holder.item_title.setText(context.getResources().getString(R.string.malaixiya));
                break;
            case 21:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_nuowei));
                holder.item_title.setText(context.getResources().getString(R.string.nuowei));
                break;
            case 22:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_ruidian));
                holder.item_title.setText(context.getResources().getString(R.string.ruidian));
                break;
            case 23:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_ruishi));
                holder.item_title.setText(context.getResources().getString(R.string.ruishi));
                break;
            case 24:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_taiwan));
                holder.item_title.setText(context.getResources().getString(R.string.taiwan));
                break;
            case 25:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_wukelan));
                holder.item_title.setText(context.getResources().getString(R.string.wukelan));
                break;
            case 26:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_xianggang));
                holder.item_title.setText(context.getResources().getString(R.string.xianggang));
                break;
            case 27:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_xila));
                holder.item_title.setText(context.getResources().getString(R.string.xila));
                break;
            case 28:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_yidali));
                holder.item_title.setText(context.getResources().getString(R.string.yidali));
                break;
            case 29:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_yindu));
                holder.item_title.setText(context.getResources().getString(R.string.yindu));
                break;
            case 30:
                holder.item_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.vpn_yindunixiya));
                holder.item_title.setText(context.getResources().getString(R.string.yindunixiya));
                break;
        }
        return convertView;
    }
    /**
     * Creates a new Random on each call and returns a value from 0 up to but not including i. i
     * must be positive, or nextInt throws IllegalArgumentException.
     */
    private int getRandom(int i){
        Random rand = new Random();
        return rand.nextInt(i);
    }
}
