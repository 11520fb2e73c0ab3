/*
 * Fills a grid of guide menu entries. Each GuideMenu becomes a cell with an icon loaded by URL,
 * its title, and an optional badge count. The icon URL is cut at its query string and completed
 * through ApiConst before the Volley ImageLoader fetches it. The badge count comes from the
 * FunctionObject that ConfigUtil returns for the entry's alias.
 */
package com.velvenor.manageproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.FunctionObject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

/**
 * 一个简单的适配器
 */
public class GuideCommonAdapter extends BaseButterKnifeAdapter<GuideMenu> {
    /**
     * The Volley loader is taken from RequestManager once per adapter and used for every cell's
     * icon.
     */
    private ImageLoader imageLoader = RequestManager.getImageLoader();

    public GuideCommonAdapter(BaseVolleyActivity activity, ArrayList<GuideMenu> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.gridview_guide_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(GuideMenu bean, BaseViewHolder holder, int position) {
        bindMenu(bean, holder, position);
    }

    protected void bindMenu(GuideMenu bean, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String url = bean.getDefaultUrl();
        if (!TextUtils.isEmpty(url)) {
            // strip the query part before building the full icon url
            if (MyStringUtil.contains(url, "?")) {
                // Example: 'img/a.png?v=2' becomes 'img/a.png'. A URL with no '?' is kept as it
                // is.
                url = MyStringUtil.substring(url, 0, url.indexOf("?"));
            }
            url = ApiConst.getUrl(url);
            // The listener shows common_icon while the request is pending and again if it fails.
            imageLoader.get(url, ImageLoader
                    .getImageListener(viewHolder.ivIcon, R.drawable.common_icon, R.drawable.common_icon));
        } else {
            // A null or empty URL skips the request and shows the default icon directly.
            viewHolder.ivIcon.setImageResource(R.drawable.common_icon);
        }
        viewHolder.tvTitle.setText(bean.getResName());

        // The alias is parsed with 0 as the fallback value before it is used as the lookup key.
        FunctionObject object = ConfigUtil.getFunction(context, MyStringUtil.toInt(bean.getAlias(), 0));
        // The badge hides when no function matches or its count is 0. Otherwise it shows the
        // count, for example '3' for a count of 3.
        viewHolder.tvHintNumber.setVisibility(object == null || object.getHintNumber() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.tvHintNumber.setText(object == null ? "" : String.valueOf(object.getHintNumber()));
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvHintNumber)
        TextView tvHintNumber;

        ViewHolder(View view) {
            super(view);
        }
    }
}
