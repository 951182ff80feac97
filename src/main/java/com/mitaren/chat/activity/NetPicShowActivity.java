/*
 * Shows a list of image URLs full screen in a ViewPager, starting at the page index passed in the
 * extras, with an "n/total" counter that follows every page change. Each page is a plain ImageView
 * filled by Glide, and tapping it closes the screen.
 */
package com.mitaren.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mitaren.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络图片查看：extras 里 listPath 为图片地址，item 为起始下标；左右滑动翻页，点击图片关闭
 */
public class NetPicShowActivity extends AppCompatActivity {

    private List<String> mList;
    private TextView tvIndex;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_pic_show);
        Bundle extras = getIntent().getExtras();
        mList = (List<String>) extras.getSerializable("listPath");
        // A missing list becomes an empty one so the adapter and counter still work; with the
        // default item 0, the counter then reads "1/0".
        if (mList == null) {
            mList = new ArrayList<>();
        }
        int item = extras.getInt("item");
        tvIndex = findViewById(R.id.tv_pic_index);
        ViewPager vp = findViewById(R.id.vp_pic);
        vp.setAdapter(new PicAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vp.setCurrentItem(item);
        // When item is 0 the pager is already on that page and no selection event fires, so the
        // counter is set directly.
        showIndex(item);
    }

    private void showIndex(int position) {
        // Positions count from 0, so the second of five images is position 1 and shows "2/5".
        tvIndex.setText((position + 1) + "/" + mList.size());
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // matches each page to its view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(NetPicShowActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            Glide.with(NetPicShowActivity.this).load(mList.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
