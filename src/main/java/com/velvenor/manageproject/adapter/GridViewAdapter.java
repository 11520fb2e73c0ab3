/*
 * Cells are recycled through a ViewHolder kept in the view's tag. Each bind loads the icon through
 * a Volley ImageLoader, sets the title and looks up the menu's function in ConfigUtil to get the
 * hint count.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.FunctionObject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

/**
 * The main menu grid of the project overview: each menu's icon (its defaultUrl on the server),
 * its name and the count waiting in its function, hidden when 0.
 */
public class GridViewAdapter extends BaseAdapter {
    protected final Context context;
    protected final ArrayList<GuideMenu> menus;
    /**
     * Taken from RequestManager once per adapter and used for every cell's icon.
     */
    private final ImageLoader imageLoader = RequestManager.getImageLoader();

    public GridViewAdapter(Context context, ArrayList<GuideMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid; getItem is then not reached, because the grid asks only
        // for positions below the count.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public GuideMenu getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overridable so a subclass can use another cell layout, which must still hold ivIcon, tvTitle
     * and tvHintNumber, because getView looks them up.
     */
    protected int getLayoutId() {
        return R.layout.gridview_guide_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvHintNumber = (TextView) convertView.findViewById(R.id.tvHintNumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuideMenu menu = getItem(position);
        String url = menu.getDefaultUrl();
        if (!TextUtils.isEmpty(url)) {
            // The query part is not part of the icon's address.
            if (url.contains("?")) {
                // For example, icons/menu.png?t=1 becomes icons/menu.png before it is turned into
                // the image address.
                url = url.substring(0, url.indexOf("?"));
            }
            // common_icon shows while the image loads, and it stays if the load fails.
            imageLoader.get(ApiConst.getImageUrl(url),
                    ImageLoader.getImageListener(holder.ivIcon, R.drawable.common_icon, R.drawable.common_icon));
        } else {
            // Set explicitly so that a recycled cell does not keep the previous menu's icon.
            holder.ivIcon.setImageResource(R.drawable.common_icon);
        }
        holder.tvTitle.setText(menu.getResName());
        // The menu's alias, read as an int, picks the ConfigUtil function; when no function is
        // found, the count is 0 and the badge is hidden.
        FunctionObject function = ConfigUtil.getFunction(context, MyStringUtil.toInt(menu.getAlias(), 0));
        int hintNumber = function == null ? 0 : function.getHintNumber();
        holder.tvHintNumber.setVisibility(hintNumber == 0 ? View.GONE : View.VISIBLE);
        // Both visibility and text are rewritten on every bind, so a recycled cell never keeps
        // another menu's count.
        holder.tvHintNumber.setText(String.valueOf(hintNumber));
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvHintNumber;
    }
}
