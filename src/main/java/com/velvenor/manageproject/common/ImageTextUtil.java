/*
 * Puts HTML into a TextView, with each image loaded later. Html.fromHtml calls the image getter
 * for every img tag; the getter returns an empty UrlDrawable_Glide at once and starts a Glide
 * load. When the image arrives it is scaled to the view's inner width, put into that drawable, and
 * the text is set again, so the layout makes room for it.
 */
package com.velvenor.manageproject.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图文混排：把 HTML 文字（可带 &lt;img&gt;）放进 TextView，图片用 Glide 异步加载后补上，宽度不超过 TextView。
 * Relative image addresses are resolved on the server (ApiConst.getImageUrl).
 */
public class ImageTextUtil {
    public static void setImageText(final Context context, final TextView textView, String html) {
        // A null view does nothing; null HTML clears the text.
        if (textView == null) {
            return;
        }
        if (html == null) {
            textView.setText("");
            return;
        }
        // The second null is the tag handler, so tags other than img get only the default
        // handling.
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The getter must return at once, so this empty drawable stands in until Glide
                // fills it.
                final UrlDrawable_Glide urlDrawable = new UrlDrawable_Glide();
                Glide.with(context).load(ApiConst.getImageUrl(source)).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Zero or less before the view is laid out; the image then keeps its own
                        // size.
                        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (maxWidth > 0 && width > maxWidth) {
                            // Multiplying first keeps integer precision: an 800 x 600 image in 400
                            // pixels of room gives 600 x 400 / 800 = 300, so it is drawn at 400 x
                            // 300.
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        resource.setBounds(0, 0, width, height);
                        urlDrawable.setBounds(0, 0, width, height);
                        urlDrawable.setDrawable(resource);
                        // Animated images loop forever and have to be started here, or they stay
                        // on their first frame.
                        if (resource.isAnimated()) {
                            resource.setLoopCount(GlideDrawable.LOOP_FOREVER);
                            resource.start();
                        }
                        // Setting the same text again lays it out with the image's size.
                        textView.setText(textView.getText());
                    }
                });
                return urlDrawable;
            }
        }, null));
    }
}
