/*
 * Guide screen shown once before the main screen, on the first run (the splash's TargetClassTask
 * names it when the notice panel was shown): four pages, a next button that pages through them and
 * then opens the main screen (ClickHandler's guide-pager kind), and a native ad below.
 */
package com.fenvaro.ellatia.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdsLocator;
import app.consent.PromotionAdsManager;
import app.onboarding.GuideBinding;
import app.player.ui.ClickHandler;

import com.fenvaro.ellatia.R;

import nativelisteners.NativeLoadListener;

public class GuideActivity extends AppCompatActivity {
    /** The guide's views; the pager click (app.player.ui.ClickHandler) pages through them. */
    public GuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_guide, null, false);
        binding = new GuideBinding(root, (ViewPager2) root.findViewById(R.id.guidePager));
        setContentView(root);
        binding.viewPager.setAdapter(new PageAdapter(getResources().getStringArray(R.array.guide_pages)));
        // Any kind above 13 is ClickHandler's guide pager; 14 is the first of them.
        root.findViewById(R.id.guideNext).setOnClickListener(new ClickHandler(14, this));
        // The native ad starts at the first platform, as the main screen's banner does; layoutType 0
        // shows no close image on it. When every platform fails, the ad area goes.
        FrameLayout adContainer = root.findViewById(R.id.guideAd);
        PromotionAdsManager manager = AdsLocator.get(getApplication());
        manager.loadNativeAd(this, manager.adConfigs.listIterator(), adContainer, "", 0, new NativeLoadListener() {
            @Override
            public void onFailed(String message) {
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    /** The guide's pages: one title each. */
    static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] titles;

        PageAdapter(String[] titles) {
            this.titles = titles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView page = new TextView(parent.getContext(), null, 0, R.style.GuidePage);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles[position]);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }
}
