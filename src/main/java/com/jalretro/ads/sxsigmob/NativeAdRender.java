package com.jalretro.ads.sxsigmob;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a self-rendered native ad into native_ad_item_normal: title, description and
 * call-to-action, with the button and the ad's body taking clicks and iv_dislike as the dislike
 * control.
 */
public class NativeAdRender implements WMNativeAdRender {

    @Override
    public View createView(Context context, int adPatternType) {
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped;
        // whoever adds the view gives it its layout params.
        return LayoutInflater.from(context).inflate(R.layout.native_ad_item_normal, null);
    }

    @Override
    public void renderAdView(View view, WMNativeAdData adData) {
        TextView title = view.findViewById(R.id.text_title);
        TextView desc = view.findViewById(R.id.text_desc);
        TextView cta = view.findViewById(R.id.btn_cta);
        title.setText(adData.getTitle());
        desc.setText(adData.getDesc());
        // The layout's own word stays on the button when the ad gives none.
        if (!TextUtils.isEmpty(adData.getCTAText())) {
            cta.setText(adData.getCTAText());
        }

        // The button and the whole ad view both take clicks; iv_dislike goes in as the dislike
        // view, not as a click view.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(cta);
        clickViews.add(view);
        adData.bindViewForInteraction(view, clickViews, view.findViewById(R.id.iv_dislike));
    }
}
