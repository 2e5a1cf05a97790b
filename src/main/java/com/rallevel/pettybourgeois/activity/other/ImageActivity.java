/*
 * Full-screen image viewer: it receives a list of image URLs and a starting index, pages through
 * them in a ViewPager with an "n/total" counter, and closes on an image tap or on back. On
 * Lollipop and later the exit runs as a shared-element transition. If the user paged away from the
 * starting image, the exit callback stores the current image's URL under "inquiry_img_url" through
 * SPUtil and remaps the shared element to that image's view; otherwise it stores an empty string.
 */
package com.rallevel.pettybourgeois.activity.other;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpager.ImagePagerAdapter;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageActivity extends AppCompatActivity {
    public static final String PARAMETER_IMG = "img";
    public static final String PARAMETER_POSITION = "position";
    /**
     * Replaced in getIntentData by the list from the intent; mListSize caches its size for the
     * counter and for the view search on exit.
     */
    private List<String> mList = new ArrayList<>();
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_num_coupon)
    TextView tvNumCoupon;
    private Context mContext;
    /**
     * The index the viewer opened at; it is never updated, so the exit callback can tell whether
     * the user paged away.
     */
    private int choosePosition = 0;
    private int mListSize;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //启用Activity转场动画
        this.getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        //启用内容转场动画
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Window features have to be requested before any content is set, which is why both
        // requests come before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 21) {
            // Postpones the enter transition; by the platform's rules it stays on hold until
            // startPostponedEnterTransition is called for this activity.
            postponeEnterTransition();
        }

        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        initImmersionBar();
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        mContext = this;
        // Intent data is read first because initData builds the adapter from mList and
        // choosePosition.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        mList = getIntent().getStringArrayListExtra(PARAMETER_IMG);
        choosePosition = getIntent().getIntExtra(PARAMETER_POSITION, 0);
        // Callers must pass the image list extra, since getStringArrayListExtra returns null when
        // it is absent.
        mListSize = mList.size();
    }

    private void initData() {
        // Any tap the adapter reports closes the viewer through the same path as the back key.
        ImagePagerAdapter adapter = new ImagePagerAdapter(mContext, mList, choosePosition, new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickList(int position) {
                finishActivitys();
            }
        });
        vp.setAdapter(adapter);
        vp.setCurrentItem(choosePosition);
        // choosePosition + 1 is summed before the string join, so opening index 0 of 5 images
        // shows "1/5".
        tvNumCoupon.setText(choosePosition + 1 + "/" + mListSize);
    }

    private void initView() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter follows each page change, e.g. moving to index 3 of 5 shows "4/5".
                tvNumCoupon.setText(position + 1 + "/" + mListSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 图片预览实现放大缩小需要启动的aciton
     *
     * @param context  上下文
     * @param list     图片数据集合
     * @param position 图片位置
     * @param bundle   需要共享动画参数
     */
    public static void actionActivity(Context context, ArrayList<String> list, int position, Bundle bundle) {
        // The bundle carries the shared-element options for the zoom-style transition; the other
        // overload starts without any options.
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra(PARAMETER_IMG, list);
        intent.putExtra(PARAMETER_POSITION, position);
        context.startActivity(intent, bundle);
    }

    /**
     * 图片预览不需要实现放大缩小需要启动的aciton
     *
     * @param context  上下文
     * @param list     图片数据集合
     * @param position 图片位置
     */
    public static void actionActivity(Context context, ArrayList<String> list, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra(PARAMETER_IMG, list);
        intent.putExtra(PARAMETER_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 设置状态栏背景色为透明
     */
    protected void setWhiteStatusBarDarkFontAndKeyboardTrue() {
        // Works on the bar created in initImmersionBar, so that method has to run first, as
        // onCreate does.
        mImmersionBar
                .transparentBar();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as an image tap, so it also runs the shared-element exit logic.
        finishActivitys();
    }

    /**
     * 结束当前activity 实现共享动画
     */
    private void finishActivitys() {
        // Below Lollipop there is no shared-element return, so the activity simply finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Because this activity is the one being left, its enter callback is the one the
            // platform asks to map elements for the return animation.
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    //获取viewpage当中选中的item
                    int currentItem = vp.getCurrentItem();
                    //判断选中的和原始传入的位置是否一致
                    if (currentItem == choosePosition) {
                        //如果一致 则将原始数据还原到咨询界面，并把原始的图片地址返回
                        SPUtil.setParam(mContext, "inquiry_img_url", "");
                        return;
                    }
                    //获取当前选中图片的地址
                    String url = mList.get(currentItem);
                    //将原始选择的图片还原到咨询界面 并把返回地址以共享动画形式返回
                    SPUtil.setParam(mContext, "inquiry_img_url", url);
                    // For example, opened at index 1 and closed on index 3: url is mList.get(3),
                    // it is saved, and the names list becomes just that url.
                    if (names == null) {
                        return;
                    }
                    //清空原始数据添加返回数据
                    sharedElements.clear();
                    names.clear();
                    names.add(url);
                    //设置原始imageView 与新数据imageView 动画 其实就是动画的回弹  循环遍历viewpage获取子布局（）
                    ImageView imageView = null;
                    // Looks through the pager's child views for one whose transition name equals
                    // the url; if none matches, the mapping is left empty.
                    for (int i = 0; i < mListSize; i++) {
                        ImageView childView = (ImageView) vp.getChildAt(i);
                        //判断子布局的动画传入地址是否和返回地址一致
                        if (TextUtils.equals(childView.getTransitionName(), url)) {
                            imageView = childView;
                            break;
                        }
                    }
                    if (imageView == null) {
                        return;
                    }
                    //设置共享动画参数
                    imageView.setTransitionName(url);
                    // The found view is registered under the url so the return animation starts
                    // from the image now on screen.
                    sharedElements.put(url, imageView);

                }
            });      //将图片推出的动画暂停 进行共享动画数据传递
            // Starts the return transition, during which the callback above runs, and finishes the
            // activity when it ends.
            finishAfterTransition();
        } else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache when the viewer is destroyed.
        Glide.get(this).clearMemory();
    }
}
