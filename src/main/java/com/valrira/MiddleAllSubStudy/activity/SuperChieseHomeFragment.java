/*
 * Builds and runs the home screen. It shows a looping ad banner, two horizontal course strips, a
 * vertical list of popular courses, a row of subject shortcuts and a floating purchase button, all
 * filled from one home-page response. initViews creates the shared lists and hands each one to its
 * adapter or to the banner, so every later load clears and refills those same lists before calling
 * updateData. onRefresh, onLoadMore and onAutoRefresh(true) all reach loadHomeData with a null
 * json, which selects the full-page request. setupListeners wires clicks to other activities that
 * read the same lists by position, while app bar scrolling tints the top bar and slide callbacks
 * move the floating button by translationX.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.bg;
import com.bigkoo.convenientbanner.bh;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.WebViewCjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.HomeExcellentCourseAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RecycleFreeCourseAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RecycleSaleCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CourseBean;
import com.valrira.MiddleAllSubStudy.bean.MobileHomeBean;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.fragment.HomeExcellentCourseFragment;
import com.valrira.MiddleAllSubStudy.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.AppInstallUtils;
import com.valrira.MiddleAllSubStudy.utils.DensityUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtils;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.SpaceItemDecoration;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarColor;
import com.valrira.MiddleAllSubStudy.view.ColorGradient;
import com.valrira.MiddleAllSubStudy.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import contract.LearningPathContract;
import listener.OnRecyclerItemClickListener;
import preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Receives the refresh layout's callbacks, because initViews registers this instance as its
 * refresh, start-up and scroll listener. Also implements the top-bar and slide methods overridden
 * near the end of the class, which toggle the search bar and move the floating button.
 */
public class SuperChieseHomeFragment extends BaseFragment implements CanRefreshLayout.b_2,
        CanRefreshLayout.c_2, CanRefreshLayout.e_2, LearningPathContract {

    /**
     * Inflated once and kept, so any later createView call on this instance returns the same view
     * tree.
     */
    private View rootView;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;
    @BindView(R.id.rv_special_price)
    RecyclerView rvSpecialPrice;
    @BindView(R.id.rv_excellent_course)
    RecyclerView rvExcellentCourse;
    @BindView(R.id.ll_top_bar_withsearch)
    LinearLayout llTopBarWithSearch;
    @BindView(R.id.iv_oneyuanbuy)
    ImageView ivOneyuanBuy;

    /**
     * Factory passed to banner.a together with bannerAds each time the pages are rebuilt. Each
     * call to its a method returns a new BannerHolder.
     */
    private bg.a_2 bannerHolderCreator;
    /**
     * Banner page data. The banner is given this same list, and each load clears it and adds the
     * new ads before banner.a is called again. The banner click handler indexes into it by page
     * position.
     */
    private List<MobileHomeBean.AdsEntity> bannerAds;
    @BindView(R.id.crl_refresh_header)
    WebViewCjktRefreshView crlRefreshHeader;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;

    private HomeExcellentCourseAdapter excellentCourseAdapter;
    private RecycleFreeCourseAdapter freeCourseAdapter;
    /**
     * Raw free-course entities, kept in the same order as freeCourseBeans. The free strip's click
     * handler reads pl_id, id, title and image from here, because the CourseBean copies hold only
     * the learning flag, image and favourable fields.
     */
    private List<MobileHomeBean.FreesEntity> freeEntities;
    private RecycleSaleCourseAdapter saleCourseAdapter;
    /**
     * Given to saleCourseAdapter in initViews, then cleared and refilled in place on each
     * successful load. The sale strip's click handler reads it by adapter position.
     */
    protected List<CourseBean> saleCourseBeans;
    protected List<CourseBean> freeCourseBeans;
    /**
     * Popular courses as received, including id and sid. refreshExcellentCourses copies them into
     * excellentCourseItems, and item clicks in the popular list read id and sid from here by
     * position.
     */
    protected List<MyExcellentCourseBean> hotCourses;
    /**
     * Display list for rvExcellentCourse. It holds one copy per hot course plus a trailing blank
     * bean, so its size is hotCourses.size() + 1.
     */
    protected List<MyExcellentCourseBean> excellentCourseItems;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.tv_course_search)
    TextView tvSearch;
    private List<String> keywords;
    private MobileHomeBean.Bookable_chapterEntity bookableChapter;
    @BindView(R.id.iv_service)
    ImageView ivServise;
    /**
     * Built on the first tap of the service icon and reused with show() on later taps, so the
     * click listeners inside the dialog are set up only once.
     */
    private AlertDialog serviceDialog;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_math)
    LinearLayout llMath;
    @BindView(R.id.ll_chinese)
    LinearLayout llChinese;
    @BindView(R.id.ll_english)
    LinearLayout llEnglish;
    @BindView(R.id.ll_chemistry)
    LinearLayout llChemistry;
    @BindView(R.id.ll_physics)
    LinearLayout llPhysics;
    @BindView(R.id.ll_package)
    LinearLayout llPackage;
    private boolean firstLoad = true;
    /**
     * Created together with hideAnimator on the first animateOneyuanBuy call. restoreAnimator
     * returns the button to translationX 0 and hideAnimator moves it to hideOffset, each over 800
     * ms.
     */
    private ObjectAnimator restoreAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Distance in pixels from the button's horizontal centre to the right screen edge, measured
     * once when the animators are built.
     */
    private int hideOffset;


    private String defaultSubjectId = "497";

    /**
     * 滑动过程中颜色渐变的参数
     */
    private ColorGradient topBarGradient;
    /**
     * Search text colour moves from grey to black as the app bar collapses. It is driven by the
     * same fraction as the top bar background.
     */
    private ColorGradient searchTextGradient;
    /**
     * Top bar height in pixels, read from resources and converted to dp to size scrollRange.
     */
    private float topBarDimen;
    int topBarHeightDp;
    /**
     * Pixels of app bar collapse over which the colours blend. At or past this offset the top bar
     * background is fixed to the solid colour.
     */
    int scrollRange;
    private String cachedIndex = null;
    private boolean loadingEnabled = true;
    /**
     * Set when an animation starts and cleared in that animator's onAnimationEnd, so repeated
     * slide callbacks do not restart an animation that is already running.
     */
    private boolean isHideAnimating = false;
    private boolean isShowAnimating = false;
    private int lastPosition = 0;
    private int currentPosition = 0;

    /**
     * Reapplies the status bar style on every call but inflates only while rootView is still null.
     * attachToRoot is false, so attaching the returned view is left to the caller.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        StatusBarColor.setStatusBar(getActivity().getWindow());

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_superchinese_homepage, container, false);
        }
        return rootView;
    }

    /**
     * When the fragment is hidden, banner.c() is called only if banner.b() returns true. When it
     * is shown again, banner.a(3000L) is called only if banner.b() returns false, using the same
     * 3000 ms value set in initViews, and the status bar style is applied again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (banner.b()) {
                banner.c();
            }
        } else {
            if (!banner.b()) {
                banner.a(3000L);
            }
            StatusBarColor.setStatusBar(getActivity().getWindow());

        }
    }

    /**
     * Must run before any load or listener setup, because it creates every list that the adapters,
     * the banner and the click handlers use. The lists are handed over by reference and later
     * refilled in place, never replaced.
     */
    @Override
    public void initViews(View view) {
        bannerAds = new LinkedList<MobileHomeBean.AdsEntity>();
        hotCourses = new ArrayList<>();
        keywords = new ArrayList<>();
        excellentCourseItems = new ArrayList<>();
        freeEntities = new ArrayList<>();
        freeCourseBeans = new ArrayList<>();
        saleCourseBeans = new ArrayList<>();
        //广告Banner
        int height = (int) (ScreenUtils.getScreenWidth(mContext) * 0.515F);
        banner.getLayoutParams().height = height;
        //设置adapter
        banner.a(true).a(3000L).
                a(new int[]{R.drawable.home_icon_bannerdot_unselected, R.drawable.home_icon_bannerdot_selected}).
                a(ConvenientBanner.b_2.CENTER_HORIZONTAL);
        // The creator is kept in a field so that each reload can pass the same creator along with
        // the refilled bannerAds.
        bannerHolderCreator = new bg.a_2() {
            @Override
            public Object a() {
                return createHolder();
            }

            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        };

        // First binding happens with an empty bannerAds list. Pages appear only after a load fills
        // the list and binds it again.
        banner.a(bannerHolderCreator, bannerAds);


        //免费专区RecycleView
        freeCourseAdapter = new RecycleFreeCourseAdapter(getActivity(), freeCourseBeans);
        rvFreeCourse.setAdapter(freeCourseAdapter);
        rvFreeCourse.setHasFixedSize(true);
        LinearLayoutManager freeLayoutManger = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvFreeCourse.setLayoutManager(freeLayoutManger);
        // Horizontal strips get 10 dp, converted to pixels, passed to SpaceItemDecoration. The
        // sale strip below uses the same value.
        rvFreeCourse.addItemDecoration(new SpaceItemDecoration(mContext, 0, DensityUtils.dp2px(mContext, 10), -1));

        //特价专区RecycleView
        saleCourseAdapter = new RecycleSaleCourseAdapter(getActivity(), saleCourseBeans);
        rvSpecialPrice.setAdapter(saleCourseAdapter);
        rvSpecialPrice.setHasFixedSize(true);
        LinearLayoutManager specialLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvSpecialPrice.setLayoutManager(specialLayoutManager);
        rvSpecialPrice.addItemDecoration(new SpaceItemDecoration(mContext, 0, DensityUtils.dp2px(mContext, 10), -1));

        //热搜课rvExcellentCourse

        excellentCourseAdapter = new HomeExcellentCourseAdapter(getActivity(), excellentCourseItems);
        rvExcellentCourse.setAdapter(excellentCourseAdapter);
        LinearLayoutManager excellentCourseLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        // The popular list scrolls vertically, unlike the two horizontal strips above it.
        rvExcellentCourse.setLayoutManager(excellentCourseLayoutManager);

        //crlRefresh
        crlRefresh.setOnRefreshListener(this);
        // All three listener kinds point at this fragment, so the refresh layout's callbacks land
        // in the overridden methods further down.
        crlRefresh.setOnStartUpListener(this);
        crlRefresh.setOnScrollListener(this);
        crlRefresh.setRefreshBackgroundColor(ContextCompat.getColor(mContext,R.color.theme_color));


        // Start and end colours here are identical, so the top bar background value does not
        // change with the fraction. Only searchTextGradient has two distinct endpoints.
        topBarGradient = new ColorGradient(0xFFFBBE01, 0xFFFBBE01);
        searchTextGradient = new ColorGradient(0xFF999999, 0xFF000000);
        topBarDimen = getResources().getDimension(R.dimen.top_bar_height);
        // The top bar must stay under 200 dp, otherwise scrollRange is zero or negative and the
        // gradient fraction below breaks.
        topBarHeightDp = DensityUtils.px2dp(mContext, topBarDimen);
        // Worked example: a 48 dp top bar gives 200 - 48 = 152 dp, which is about 456 px at
        // density 3.
        scrollRange = DensityUtils.dp2px(mContext, 200 - topBarHeightDp);

    }
    /**
     * Reads the button's current left edge and width, so it must run after the button has been
     * laid out. animateOneyuanBuy calls it lazily on the first slide callback. Example: a 1080 px
     * screen with the button's left at 900 and width 120 gives 1080 - (900 + 60) = 120, so hiding
     * shifts the button right until its centre sits on the screen edge.
     */
    private void initAnimators() {
        hideOffset = ScreenUtils.getScreenWidth(mContext) - (ivOneyuanBuy.getLeft() + ivOneyuanBuy.getWidth()/2);
        restoreAnimator = ObjectAnimator.ofFloat(ivOneyuanBuy, "translationX", 0);
        restoreAnimator.setDuration(800);
        hideAnimator = ObjectAnimator.ofFloat(ivOneyuanBuy, "translationX", hideOffset);
        hideAnimator.setDuration(800);
        restoreAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag here lets a later onSlideUp start the restore again. The
                // cancel callback leaves the flag untouched.
                isShowAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag here lets a later onSlideDown start the hide again. The cancel
                // callback leaves the flag untouched.
                isHideAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //显示加载框并请求首页数据
    @Override
    public void onRefresh() {
        // Serves as the pull-to-refresh callback and is also reached from onAutoRefresh. The null
        // json selects the full request, so the "-1" index is not sent in that branch.
        showLoading("正在加载中...");
        loadHomeData("-1", null);
    }

    /**
     * 请求首页数据:json为null时请求完整的首页数据,否则按index和json请求.
     *
     * @param index
     */
    public void loadHomeData(String index, String json) {
        if (json == null) {
            mApiService.getMobileHomeAndToken("499",
                    TokenStore.getTokenStore().getToken(),TokenStore.getTokenStore().getCsrfToken()
                    ).enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                    // Timings are only written to the log under the testerror tag and do not
                    // change what is shown.
                    long nowTime = System.currentTimeMillis();
                    Log.d("testerror", "request finish time: " + nowTime);
                    final MobileHomeBean homeBean = response.getData();
                    bannerAds.clear();
                    // With no ads the toast is shown and the banner's old pages are cleared with
                    // bannerAds.
                    if (homeBean.getAds() != null && homeBean.getAds().size() != 0) {
                        for (MobileHomeBean.AdsEntity adsEntity : homeBean.getAds()) {
                            bannerAds.add(adsEntity);
                        }

                        banner.a();//首先将上一次数据集的数据清除
                        // One ad turns looping off with setCanLoop(false) and banner.a(false). Two
                        // or more ads turn both back on, so a single-ad load does not leave
                        // looping off for the next one.
                        if (bannerAds.size() == 1) {
                            banner.setCanLoop(false);
                            banner.a(false);
                        } else {
                            banner.setCanLoop(true);
                            banner.a(true);
                        }
                        // Binding the refilled list again is what makes the new pages appear.
                        banner.a(bannerHolderCreator, bannerAds);
                    } else {
                        banner.a();
                        // After this toast the method still goes on to rebuild the free, sale and
                        // popular sections from the same response.
                        Toast.makeText(mContext, "出现异常，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    Log.d("testerror", "banner finish time: " + (System.currentTimeMillis() - nowTime));
                    long freeStartTime = System.currentTimeMillis();
                    //rv免费模块
                    freeEntities.clear();
                    freeCourseBeans.clear();//mobilehomebean->coursebean->页面
                    // Entities and beans are appended in the same loop, so index i in freeEntities
                    // describes index i in freeCourseBeans.
                    for (MobileHomeBean.FreesEntity freesEntity : homeBean.getFrees()) {
                        freeEntities.add(freesEntity);
                        CourseBean freeBean = new CourseBean();
                        freeBean.setIslearning(freesEntity.getIslearning());
                        freeBean.setImg(freesEntity.getImg());
                        freeBean.setFavourable(freesEntity.getFavourable());
                        freeCourseBeans.add(freeBean);
                    }

                    if (freeCourseBeans != null) {
                        freeCourseAdapter.updateData(freeCourseBeans);
                    }

                    Log.d("testerror", "free rv finish time: " + (System.currentTimeMillis() - freeStartTime));
                    long specialStartTime = System.currentTimeMillis();
                    //特价rv
                    saleCourseBeans.clear();
                    // Only title, prices, picture and id are copied. The sale click handler needs
                    // just the id.
                    for (MobileHomeBean.TemaisEntity temaisEntity : homeBean.getTemais()) {
                        CourseBean saleBean = new CourseBean();
                        saleBean.setTitle(temaisEntity.getTitle());
                        saleBean.setPrice(temaisEntity.getPrice());
                        saleBean.setYprice(temaisEntity.getYprice());
                        saleBean.setPic_url(temaisEntity.getPic_url());
                        saleBean.setId(temaisEntity.getId());
                        saleCourseBeans.add(saleBean);
                    }

                    if (saleCourseBeans != null) {
                        saleCourseAdapter.updateData(saleCourseBeans);
                    }

                    Log.d("testerror", "special rv finish time: " + (System.currentTimeMillis() - specialStartTime));
                    long excellentStartTime = System.currentTimeMillis();
                    //热搜课程hots,存储于hotCourses
                    hotCourses.clear();
                    // The order of this loop sets the order of the popular list.
                    // refreshExcellentCourses runs right after it so the display list matches
                    // hotCourses.
                    for (MobileHomeBean.HotsEntity hotsEntity : homeBean.getHots()) {
                        MyExcellentCourseBean hotCourseBean = new MyExcellentCourseBean();
                        hotCourseBean.setPrice(hotsEntity.getPrice());
                        // The buyer count is stored as text through String.valueOf.
                        hotCourseBean.setBuyCount(String.valueOf(hotsEntity.getBuyers()));
                        hotCourseBean.setImgUrl(hotsEntity.getPic_url());
                        hotCourseBean.setTest(hotsEntity.getQ_num());
                        hotCourseBean.setVideo(hotsEntity.getTotal_videos());
                        hotCourseBean.setTitle(hotsEntity.getTitle());
                        hotCourseBean.setYprice(hotsEntity.getYprice());
                        hotCourseBean.setId(hotsEntity.getId());
                        hotCourseBean.setSid(hotsEntity.getSid());
                        hotCourses.add(hotCourseBean);
                    }
                    refreshExcellentCourses();

                    Log.d("testerror", "excellent rv finish time: " + (System.currentTimeMillis() - excellentStartTime));
                    //可预约的章节
                    bookableChapter = homeBean.getBookable_chapter();
                    crlRefresh.a();
                    hideLoading();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // On failure, every list and adapter keeps the data from the previous
                    // successful load. Only the message passed to onError is shown.
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    crlRefresh.a();
                    hideLoading();
                }
            });

        } else {
            // Rebuilds the same sections as the other branch, without the timing logs, sending
            // index and json as given.
            mApiService.getMobileHomeWithIndexAndToken(index, json,
                    TokenStore.getTokenStore().getToken(),TokenStore.getTokenStore().getCsrfToken()
                    ).enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                    final MobileHomeBean homeBean = response.getData();
                    bannerAds.clear();
                    if (homeBean.getAds() != null && homeBean.getAds().size() != 0) {
                        for (MobileHomeBean.AdsEntity adsEntity : homeBean.getAds()) {
                            bannerAds.add(adsEntity);
                        }

                        banner.a();//首先将上一次数据集的数据清除
                        if (bannerAds.size() == 1) {
                            banner.setCanLoop(false);
                            banner.a(false);
                        } else {
                            banner.setCanLoop(true);
                            banner.a(true);
                        }
                        banner.a(bannerHolderCreator, bannerAds);
                    } else {
                        banner.a();
                        Toast.makeText(mContext, "出现异常，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    //rv免费模块

                    freeEntities.clear();
                    freeCourseBeans.clear();
                    for (MobileHomeBean.FreesEntity freesEntity : homeBean.getFrees()) {
                        freeEntities.add(freesEntity);
                        CourseBean freeBean = new CourseBean();
                        freeBean.setIslearning(freesEntity.getIslearning());
                        freeBean.setImg(freesEntity.getImg());
                        freeBean.setFavourable(freesEntity.getFavourable());
                        freeCourseBeans.add(freeBean);
                    }

                    if (freeCourseBeans != null) {
                        freeCourseAdapter.updateData(freeCourseBeans);
                    }

                    //特价rv

                    saleCourseBeans.clear();
                    for (MobileHomeBean.TemaisEntity temaisEntity : homeBean.getTemais()) {
                        CourseBean saleBean = new CourseBean();
                        saleBean.setTitle(temaisEntity.getTitle());
                        saleBean.setPrice(temaisEntity.getPrice());
                        saleBean.setYprice(temaisEntity.getYprice());
                        saleBean.setPic_url(temaisEntity.getPic_url());
                        saleBean.setId(temaisEntity.getId());
                        saleCourseBeans.add(saleBean);
                    }

                    if (saleCourseBeans != null) {
                        saleCourseAdapter.updateData(saleCourseBeans);
                    }

                    //热搜课程hots,存储于hotCourses

                    hotCourses.clear();
                    for (MobileHomeBean.HotsEntity hotsEntity : homeBean.getHots()) {
                        MyExcellentCourseBean hotCourseBean = new MyExcellentCourseBean();
                        hotCourseBean.setPrice(hotsEntity.getPrice());
                        hotCourseBean.setBuyCount(String.valueOf(hotsEntity.getBuyers()));
                        hotCourseBean.setImgUrl(hotsEntity.getPic_url());
                        hotCourseBean.setTest(hotsEntity.getQ_num());
                        hotCourseBean.setVideo(hotsEntity.getTotal_videos());
                        hotCourseBean.setTitle(hotsEntity.getTitle());
                        hotCourseBean.setYprice(hotsEntity.getYprice());
                        hotCourseBean.setId(hotsEntity.getId());
                        hotCourseBean.setSid(hotsEntity.getSid());
                        hotCourses.add(hotCourseBean);
                    }
                    refreshExcellentCourses();

                    //可预约的章节

                    bookableChapter = homeBean.getBookable_chapter();
                    crlRefresh.a();
                    hideLoading();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    crlRefresh.a();
                    hideLoading();
                }
            });

        }
    }


    @Override
    public void setupListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("testerror", "onOffsetChanged: verticalOffset:"+verticalOffset);
                // Offsets are zero or negative as the bar collapses, so the absolute value is
                // taken before dividing by scrollRange. For example, -228 with a 456 px range
                // gives a fraction of 0.5.
                verticalOffset = Math.abs(verticalOffset);
                float gradateValue = (float) verticalOffset / scrollRange;
                int currentColor = topBarGradient.getBackgroundColor(gradateValue);
                // A bar hidden through hideTopBar becomes visible again on the next app bar offset
                // change.
                if (llTopBarWithSearch.getVisibility() == View.INVISIBLE) {
                    llTopBarWithSearch.setVisibility(View.VISIBLE);
                }
                // Below scrollRange, the background and the search text colour follow the
                // fraction. At or beyond it, the background is set to the solid colour and the
                // text keeps the last colour it was given.
                if (verticalOffset < scrollRange) {
                    int searchTextCurrentColor = searchTextGradient.getColor(gradateValue);
                    llTopBarWithSearch.setBackgroundColor(currentColor);
                    tvSearch.setTextColor(searchTextCurrentColor);
                } else {
                    llTopBarWithSearch.setBackgroundColor(0xFFFBBE01);

                }
            }
        });
        ivOneyuanBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web page activity with a fixed target page and an extraData tag naming
                // the entry point.
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(mContext,WebDisActivity.class);
                bundle.putString("jump_url","https://activity.example/oneYuanBuyDetail/#/?id=348");
                bundle.putString("extraData","oneyuanbuy");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // Each tap first sends an analytics event carrying the ad title, then routes on the ad's
        // type string. Types other than chapter, webpage and package do nothing beyond the event.
        banner.a(new bh.b_2() {//monitor banner item clicks
            @Override
            public void a(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                HashMap<String, String> map = new HashMap<>();
                map.put("bannerName", bannerAds.get(position).getTitle());
                MobclickAgent.onEvent(mContext, "banner_click", map);
                switch (bannerAds.get(position).getType()) {
                    case "chapter":
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", bannerAds.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "webpage":
                        // A link that passes either URL check opens in the web activity. Any other
                        // link is tried first as JSON, then as a two-part path.
                        if (URLUtil.isValidUrl(bannerAds.get(position).getLinkurl()) || Patterns.WEB_URL.matcher(bannerAds.get(position).getLinkurl()).matches()) {
                            intent.setClass(mContext, WebDisActivity.class);
                            bundle.putString("jump_url", bannerAds.get(position).getLinkurl());
                            // When the title contains 套餐, jump_type is set to "sid=" plus
                            // everything after the first id= in the link; for example, a link
                            // ending in id=348 gives sid=348. If id= is absent, indexOf returns -1
                            // and the cut starts at index 2.
                            if (bannerAds.get(position).getTitle().contains("套餐")) {
                                String rawUrl = bannerAds.get(position).getLinkurl();
                                String substring = rawUrl.substring(rawUrl.indexOf("id=") + "id=".length());
                                bundle.putString("jump_type", "sid=" + substring);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            try {
                                // A JSON link must hold an Android object whose className names
                                // the activity class to start. In this case the intent carries no
                                // extras.
                                JSONObject bannerJsonObject = new JSONObject(bannerAds.get(position).getLinkurl());
                                JSONObject targetInfo = bannerJsonObject.getJSONObject("Android");
                                intent.setClass(mContext, Class.forName(targetInfo.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e1) {
                                // Text that is not JSON is split on "/" and handled only when it
                                // yields exactly two parts. For example, packagedetail/12 opens
                                // the package page with sid 12 and coursedetail/34 opens the video
                                // page with cid 34; any other shape starts nothing.
                                String linkUrl = bannerAds.get(position).getLinkurl();
                                String[] split = linkUrl.split("/");
                                if (split.length == 2) {
                                    switch (split[0]) {
                                        case "packagedetail":
                                            intent.setClass(mContext, PackageDetailActivity.class);
                                            bundle.putString("sid", split[1]);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "coursedetail":
                                            intent.setClass(mContext, VideoDetailActivity.class);
                                            bundle.putString("cid", split[1]);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            } catch (ClassNotFoundException e) {

                            }
                        }
                        break;
                    case "package":
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", bannerAds.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        //热搜课程点击事件rvExcellentCourse
        excellentCourseAdapter.setOnItemClickListener(new HomeExcellentCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("cid", hotCourses.get(position).getId());
                intent.putExtra("subject_id", hotCourses.get(position).getSid());
                startActivity(intent);
            }

            @Override
            public void onMoreClick(View itemView, int position) {
                // The host activity handles this only if it implements HomeActionListener;
                // otherwise the tap does nothing.
                if (getActivity() instanceof HomeActionListener) {
                    ((HomeActionListener) getActivity()).onOpenCourseCenter();
                }
            }
        });

        //免费专区点击触发事件
        rvFreeCourse.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFreeCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes freeEntities, which is filled in step with the
                // beans the free adapter shows.
                int position = vh.getAdapterPosition();
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", freeEntities.get(position).getPl_id());
                bundle.putString("shareId",freeEntities.get(position).getId());
                bundle.putString("title",freeEntities.get(position).getTitle());
                bundle.putString("picUrl",freeEntities.get(position).getImg());
                intent.putExtras(bundle);

                // Network type 1 plays at once and -1 only shows a toast. Any other value plays if
                // the CARD_NET_SWITCH preference is on, and otherwise shows a dialog. The -1 label
                // matches on its own even though it is written after default.
                int netType = NetworkUtils.getNetworkType(mContext);
                boolean isNetOn = PreferenceUtils.getBoolean(mContext,"CARD_NET_SWITCH");
                // 1为wifi,-1为无网络,其余按流量处理
                switch (netType) {
                    case 1:
                        startActivity(intent);
                        break;
                    default:
                        if (isNetOn) {
                            startActivity(intent);
                            Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            // This path never starts the video. The positive button opens the
                            // settings screen and then dismisses the dialog.
                            new MyDailogBuilder(mContext)
                                    .setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量播放")
                                    .setNegativeButton()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.OnButtonClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog) {
                                            Intent intent = new Intent(mContext, SettingActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                        break;
                    case -1:
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        //特价专区点击触发事件
        rvSpecialPrice.addOnItemTouchListener(new OnRecyclerItemClickListener(rvSpecialPrice) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Reads the bean from saleCourseBeans, the same list the sale adapter was given,
                // and passes only its id as cid.
                int courseBeansPosition = vh.getAdapterPosition();
                Bundle bundle = new Bundle();
                CourseBean courseBean = saleCourseBeans.get(courseBeansPosition);
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                bundle.putString("cid", courseBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ivServise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent on every tap, whether the dialog is built or reused.
                MobclickAgent.onEvent(mContext, "asistente");
                // On the first tap this builds the dialog, copies the service account text to the
                // clipboard and wires the close and two contact rows. Later taps only call show(),
                // so the clipboard copy happens once per fragment instance.
                if (serviceDialog == null) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = view.findViewById(R.id.iv_close);
                    TextView tvWechat = view.findViewById(R.id.tv_wechat_id);
                    tvWechat.setText("微信号：demo_service");
                    LinearLayout llJumpQQ = view.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWechat = view.findViewById(R.id.ll_jump_wechat);
                    //获取剪贴板管理服务
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", "demo_service"));

                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // serviceDialog is assigned further down before the dialog is shown,
                            // so it is already set by the time any button inside can be tapped.
                            serviceDialog.dismiss();
                        }
                    });

                    llJumpWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // If the app check passes, this starts the launcher activity named in
                            // the ComponentName in a new task; otherwise it only shows a toast.
                            // The dialog is dismissed in both cases.
                            if (AppInstallUtils.isWechatInstalled(mContext)) {
                                //跳转微信
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });

                    llJumpQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "qq");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // Either of the two package names counts as installed. The chat URI is
                            // then opened with ACTION_VIEW through mContext, and the dialog is
                            // dismissed afterwards in both cases.
                            if (AppInstallUtils.isAppInstalled(mContext, "com.tencent.mobileqq") ||
                                    AppInstallUtils.isAppInstalled(mContext, "com.tencent.tim")) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                            } else {
                                Toast.makeText(mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // The value returned by the builder's show() is stored here, and the close and
                    // contact listeners above dismiss through this field.
                    serviceDialog = new MyDailogBuilder(mContext).setView(view, true)
                            .setWidth(0.86f).setCancelable(false).create().show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        // Each subject row opens CourseCenterActivity with a fixed integer subject extra: 2 here,
        // then 5, 1, 3, 4 and 8 for the rows that follow.
        llMath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                intent.putExtra("subject", 2);
                startActivity(intent);
            }
        });
        llChemistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                intent.putExtra("subject", 5);
                startActivity(intent);
            }
        });
        llChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                intent.putExtra("subject", 1);
                startActivity(intent);
            }
        });

        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                intent.putExtra("subject", 3);
                startActivity(intent);
            }
        });

        llPhysics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                intent.putExtra("subject", 4);
                startActivity(intent);
            }
        });

        llPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseCenterActivity.class);
                intent.putExtra("subject", 8);
                startActivity(intent);
            }
        });
    }

    //利用hotCourses的内容填充excellentCourseItems
    public void refreshExcellentCourses() {
        int size = hotCourses.size();
        excellentCourseItems.clear();
        fragments.clear();
        tagList.clear();
        for (int i = 0; i < size; i++) {
            MyExcellentCourseBean courseItemListBean = new MyExcellentCourseBean();
            MyExcellentCourseBean hotCourse = hotCourses.get(i);
            courseItemListBean.setPrice(hotCourse.getPrice());
            courseItemListBean.setBuyCount(hotCourse.getBuyCount());
            courseItemListBean.setImgUrl(hotCourse.getImgUrl());
            courseItemListBean.setTest(hotCourse.getTest());
            courseItemListBean.setVideo(hotCourse.getVideo());
            courseItemListBean.setTitle(hotCourse.getTitle());
            courseItemListBean.setYprice(hotCourse.getYprice());
            excellentCourseItems.add(courseItemListBean);
        }
        MyExcellentCourseBean bean = new MyExcellentCourseBean();
        excellentCourseItems.add(bean);
        if (excellentCourseItems != null) {
            excellentCourseAdapter.updateData(excellentCourseItems);
        }

    }

    @Override
    public void onAutoRefresh(boolean refresh) {
        if (refresh) {
            onRefresh();
        }

    }

    @Override
    public void onLoadMore() {
        loadHomeData("-1", null);
    }

    @Override
    public void hideTopBar() {
        llTopBarWithSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTopBar() {
        llTopBarWithSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSlideUp() {
        animateOneyuanBuy(false);
    }

    @Override
    public void onSlideDown() {
        animateOneyuanBuy(true);
    }

    /**
     * A move starts only from the opposite resting point: hiding needs translationX exactly 0 and
     * restoring needs exactly hideOffset. Each is also blocked while its own flag is set. A call
     * that arrives mid-animation, when translationX lies between the two values, is ignored.
     */
    public void animateOneyuanBuy(boolean isShow) {
        if (restoreAnimator == null && hideAnimator == null) {
            initAnimators();
        }
        if (isShow) {
            if (ivOneyuanBuy.getTranslationX() == 0 && !isHideAnimating) {
                hideAnimator.start();
                isHideAnimating = true;
            }
        } else {
            if (ivOneyuanBuy.getTranslationX() == hideOffset && !isShowAnimating) {
                restoreAnimator.start();
                isShowAnimating = true;
            }
        }
    }

    private List<String> tagList = new ArrayList<>();

    /**
     * Each holder keeps the view it creates. The a(Context) method builds the image view, and
     * a(Context, int, data) loads the ad image into that same view.
     */
    private class BannerHolder implements bg.b_2<MobileHomeBean.AdsEntity> {
        private RoundImageView imageView;

        @Override
        public View a(Context context) {
            // All eight radius entries receive 0 dp converted to pixels, which is 0.
            int cornerRadius = DensityUtils.dp2px(mContext, 0f);
            imageView = new RoundImageView(context, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        @Override
        public void a(Context context, int position, MobileHomeBean.AdsEntity data) {
            // Depends on a(Context) having already run on this holder, since imageView is set only
            // there.
            mImageLoader.loadImage(data.getImg(), imageView);
        }
    }

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private HomeExcellentCourseFragment excellentCourseFragment = new HomeExcellentCourseFragment();

    /**
     * Optional callback a host activity can implement to receive the popular list's more-click. It
     * is checked with instanceof at click time.
     */
    public interface HomeActionListener {
        void onOpenCourseCenter();
    }
}
