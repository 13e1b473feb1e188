// Stand-in for the ms banner library: a plain pager of the given pages (no auto-play, no indicator).
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private PagerAdapter adapter;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        adapter = new PagesAdapter<>(pages, holder);
        return this;
    }

    /**
     * Indicator styles are not drawn: the style is ignored.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public void start() {
        viewPager.setAdapter(adapter);
    }

    private static class PagesAdapter<T> extends PagerAdapter {
        private final List<T> pages;
        private final BannerViewHolder<T> holder;

        PagesAdapter(List<T> pages, BannerViewHolder<T> holder) {
            this.pages = pages;
            this.holder = holder;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = holder.createView(container.getContext(), position, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
