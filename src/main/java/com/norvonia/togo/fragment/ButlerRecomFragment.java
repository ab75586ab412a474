/*
 * Shows one recommendation page built from a single data object. newInstance serialises that
 * object into the arguments as JSON. onCreateView binds the views, reads the object back and hands
 * each part to an init method that fills or hides one section: quote, loan, companies, brands,
 * effect pictures and experience. switchByFlag then adjusts section visibility by the page flag.
 * Tapping one of the three experience tabs moves a shared indicator, recolours the titles and
 * refills the experience list in place, with mLastGravity remembering the current tab so a
 * repeated tap does nothing.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvonia.togo.CompanyDetailsActivity;
import com.norvonia.togo.DecorCompanyActivity;
import com.norvonia.togo.DecorEffectActivity;
import com.norvonia.togo.MaterialActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.activity.WebViewHomeActivity;
import com.norvonia.togo.adapter.BudgetAdapter;
import com.norvonia.togo.adapter.ButlerExpAdapter;
import com.norvonia.togo.adapter.ButlerRecomEffectAdapter;
import com.norvonia.togo.adapter.ImageAdapter;
import com.norvonia.togo.bean.PriceInfo;
import com.norvonia.togo.bean.butler.ButlerModel;
import com.norvonia.togo.util.ActivityUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.widget.TogoGridView;
import com.norvonia.togo.widget.TogoListView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ButlerRecomFragment extends Fragment {
    @Bind(R.id.f_butler_recomm_scroll)
    NestedScrollView scrollView;

    @Bind(R.id.f_butler_recom_view_quote)
    View viewQuote;
    @Bind(R.id.f_butler_recom_tv_cost_sum)
    TextView tvCostSum;
    @Bind(R.id.f_butler_recom_lv_budget)
    ListView lvBudget;
    @Bind(R.id.f_butler_recom_tv_remark)
    TextView tvRemark;

    @Bind(R.id.f_butler_recom_view_loan)
    View viewLoan;
    @Bind(R.id.f_butler_recom_tv_roan_sum)
    TextView tvRoanSum;
    @Bind(R.id.f_butler_recom_tv_roan_cycle)
    TextView tvRoanCycle;
    @Bind(R.id.f_butler_recom_tv_roan_average)
    TextView tvRoanAverage;

    @Bind(R.id.f_butler_recom_view_company)
    View viewCompany;
    @Bind(R.id.f_butler_recom_gv_company)
    TogoGridView gvCompany;

    @Bind(R.id.f_butler_recom_view_brand)
    View viewBrand;
    @Bind(R.id.f_butler_recom_gv_brand)
    TogoGridView gvBrand;

    @Bind(R.id.f_butler_recom_view_effect)
    View viewEffect;
    @Bind(R.id.f_butler_recom_gv_effect)
    TogoGridView gvEffect;

    @Bind(R.id.f_butler_recom_view_exp)
    View viewExp;
    @Bind(R.id.f_butler_recom_view_indicator)
    View viewIndicator;
    @Bind(R.id.f_butler_recom_tv_un_decor)
    TextView tvDecorBefore;  //装修前
    @Bind(R.id.f_butler_recom_tv_decoring)
    TextView tvDecoring;  //装修中
    @Bind(R.id.f_butler_recom_tv_decor_ed)
    TextView tvDecorAfter; //装修后
    @Bind(R.id.f_butler_recom_lv_exp)
    TogoListView lvExp;

    private BudgetAdapter adapterBudget;
    ImageAdapter adapterCompany;
    ImageAdapter adapterBrand;
    ButlerRecomEffectAdapter adapterEffect;
    ButlerExpAdapter adapterExp;


    /**
     * Taken from viewIndicator in initExp, then changed and set again on each tab click.
     */
    LinearLayout.LayoutParams lpIndicator;

    /**
     * Each instance reads these from its own argument Bundle, where newInstance puts them as one
     * DataBean in JSON, so a fragment the system recreates shows the same data.
     */
    private static final String DATA = "data";
    /**
     * switchByFlag compares this to "2", "3" and "4"; any other value, null included, takes its
     * default branch.
     */
    private String mFlag;
    private ButlerModel.DataBean.BaojiaBean mBaojiaBean;
    private ButlerModel.DataBean.LoanBean mLoanBean;
    private List<ButlerModel.DataBean.ProviderBean> mListCompany;
    private String mBrand;
    private List<ButlerModel.DataBean.PictureListBean> mListEffect;
    ButlerModel.DataBean.JingyanBean mExpBean;

    /**
     * Logo URLs in the same order as mListCompany, so one grid position indexes both lists.
     */
    private List<String> mListStirngCom;
    private List<String> mListBrand;
    private ArrayList<PriceInfo> listBudget;
    /**
     * A single list reused for every tab: it is cleared and refilled rather than replaced, and it
     * is the list handed to adapterExp.
     */
    private List<ButlerModel.DataBean.JingyanBean.ExpBean> mListExp;

    /**
     * Stays 0 until a tab is tapped, since no handler passes 0, so the first tap always refreshes
     * the list.
     */
    private int mLastGravity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Puts the data in the returned fragment's arguments, as one DataBean in JSON.
     */
    public static Fragment newInstance(String flag, ButlerModel.DataBean.BaojiaBean baojiaBean, ButlerModel.DataBean.LoanBean loanBean, List<ButlerModel.DataBean.ProviderBean> listProviderBean,
                                       String goodBrandList, List<ButlerModel.DataBean.PictureListBean> listEffect, ButlerModel.DataBean.JingyanBean expBean) {
        Fragment fragment = new ButlerRecomFragment();
        ButlerModel.DataBean data = new ButlerModel.DataBean();
        data.setPage_flag(flag);
        data.setBaojia(baojiaBean);
        data.setLoan(loanBean);
        data.setProvider(listProviderBean);
        data.setGoodBrandList(goodBrandList);
        data.setPictureList(listEffect);
        data.setJingyan(expBean);
        Bundle args = new Bundle();
        args.putString(DATA, new Gson().toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_butler_recom, container, false);
        ButterKnife.bind(this, rootView);
        // A fragment that was not built through newInstance has no DATA entry in its arguments.
        ButlerModel.DataBean data = ButlerModel.DataBean.objectFromData(getArguments().getString(DATA));
        mFlag = data.getPage_flag();
        mBaojiaBean = data.getBaojia();
        mLoanBean = data.getLoan();
        mListCompany = data.getProvider();
        mBrand = data.getGoodBrandList();
        mListEffect = data.getPictureList();
        mExpBean = data.getJingyan();
        // Runs only after ButterKnife.bind because every init method writes to bound views.
        initView();
        return rootView;
    }

    private void initView() {
        initQuote();
        initLoan();
        initCompany();
        initBrand();
        initEffect();
        initExp();

        // Runs last, so the visibility it sets for viewCompany and viewBrand overrides what
        // initCompany and initBrand set.
        switchByFlag();
    }

    /**
     * Flag "2" hides companies, "4" hides companies and brands, and "3" or any other flag shows
     * companies; brands are only ever hidden here, never shown.
     */
    private void switchByFlag() {
        if ("2".equals(mFlag)) {
            viewCompany.setVisibility(View.GONE);
        }else if("3".equals(mFlag)){
            viewCompany.setVisibility(View.VISIBLE);
        }else if("4".equals(mFlag)){
            viewCompany.setVisibility(View.GONE);
            viewBrand.setVisibility(View.GONE);
        } else {
            viewCompany.setVisibility(View.VISIBLE);
        }
    }


    private void initQuote() {
        if (mBaojiaBean == null){
            viewQuote.setVisibility(View.GONE);
        }else {
            viewQuote.setVisibility(View.VISIBLE);
            String strCostSum = getString(R.string.ac_decor_butler_end_service_cost_sum, mBaojiaBean.getHalf_price());
            SpannableString span = new SpannableString(strCostSum);
            // Enlarges and colours the text from index 8 up to two characters before the end,
            // which relies on the formatted resource string. A 16-character result gets the span
            // over indices 8 to 13, while a result shorter than 10 characters makes setSpan throw.
            span.setSpan(new RelativeSizeSpan(1.3f), 8, strCostSum.length() -2 , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#00B7B1")), 8, strCostSum.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvCostSum.setText(span);

            // Four fixed rows: only labour and materials come from the quote, and the other two
            // are always "0".
            listBudget = new ArrayList<>();
            listBudget.add(new PriceInfo("人工费", mBaojiaBean.getLabourPrice()));
            listBudget.add(new PriceInfo("材料费", mBaojiaBean.getMaterialsPrice()));
            listBudget.add(new PriceInfo("设计费", "0"));
            listBudget.add(new PriceInfo("监理费", "0"));

            adapterBudget = new BudgetAdapter(listBudget, "#00B7B1");
            lvBudget.setAdapter(adapterBudget);

            tvRemark.setText(Html.fromHtml(getString(R.string.ac_decor_butler_end_recom_budget_remark)));
        }
    }

    private void initLoan() {
        if(mLoanBean == null){
            viewLoan.setVisibility(View.GONE);
        }else {
            viewLoan.setVisibility(View.VISIBLE);

            // The unit is appended to the value before it is formatted into the string, and
            // Html.fromHtml renders any markup the resource string carries.
            String costSum =  getString(R.string.ac_decor_butler_end_service_roan_cost, mLoanBean.getLoan_money()+"元");
            tvRoanSum.setText(Html.fromHtml(costSum));

            String loanCycle = getString(R.string.ac_decor_butler_end_service_roan_cycle, mLoanBean.getCycle()+"期");
            tvRoanCycle.setText(Html.fromHtml(loanCycle));

            String average = getString(R.string.ac_decor_butler_end_service_roan_average, mLoanBean.getMonthly()+"元");
            tvRoanAverage.setText(Html.fromHtml(average));
        }
    }

    private void initCompany(){
        if(mListCompany== null || mListCompany.size() == 0){
            viewCompany.setVisibility(View.GONE);
        }else {
            mListStirngCom = new ArrayList<>();
            for (ButlerModel.DataBean.ProviderBean bean: mListCompany){
                mListStirngCom.add(bean.getLogo());
            }
            adapterCompany = new ImageAdapter(getActivity(), mListStirngCom);
            gvCompany.setAdapter(adapterCompany);
        }

        // The listener is set in both branches; when the list is empty no adapter is set, so the
        // grid has no items to click.
        gvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mListCompany directly because mListStirngCom was built from it
                // one entry per bean.
                ButlerModel.DataBean.ProviderBean bean = mListCompany.get(position);
                CompanyDetailsActivity.startActivity(getActivity(), bean.getProvider_id());
            }
        });
    }

    private void initBrand(){
        if(TextUtils.isEmpty(mBrand)){
            viewBrand.setVisibility(View.GONE);
        }else {
            viewBrand.setVisibility(View.VISIBLE);
            mListBrand = parseHtml(mBrand);

            adapterBrand = new ImageAdapter(getActivity(), mListBrand);
            gvBrand.setAdapter(adapterBrand);
        }
    }


    /**
     * Wraps the fragment in a full HTML page before Jsoup parses it. It then collects the
     * data-echo attribute values in document order and stops at 8: ten tagged images yield the
     * first eight, and none yields an empty list.
     */
    private List<String> parseHtml(String body) {
        body = "<html><head></head><body>"+ body +"</body></html>";
        Document doc = Jsoup.parse(body);

        List<String> listImg = new ArrayList<>();

        Elements content0 = doc.getElementsByAttribute("data-echo");

        for(Element element:content0){
            listImg.add(element.attr("data-echo"));
            if(listImg.size() == 8){
                break;
            }
        }

        return listImg;
    }

    private void initEffect(){
        if(mListEffect== null || mListEffect.size() == 0){
            viewEffect.setVisibility(View.GONE);
        }else {
            adapterEffect = new ButlerRecomEffectAdapter(getActivity(), mListEffect);
            gvEffect.setAdapter(adapterEffect);
        }

        gvEffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position picks the picture because the adapter was built from
                // mListEffect itself.
                ButlerModel.DataBean.PictureListBean bean = mListEffect.get(position);
                DecorEffectActivity.startActivity(getActivity(), bean.getTitle());
            }
        });
    }

    private void initExp(){
        if(mExpBean == null){
            viewExp.setVisibility(View.GONE);
        }else {
            lpIndicator = (LinearLayout.LayoutParams) viewIndicator.getLayoutParams();
            // One third of the screen width left after two 32dp margins; on a 1080px screen where
            // 32dp is 96px, (1080 - 192) / 3 = 296px, with integer division dropping any
            // remainder.
            lpIndicator.width = (DisplayUtils.getScreenWidth(getActivity())-DisplayUtils.dp2px(getActivity(), 32f)*2)/3;

            viewExp.setVisibility(View.VISIBLE);
            // Starts on the "before" list; the 3 given to the adapter is the same value
            // processExpData passes for that tab.
            mListExp = new ArrayList<>();
            mListExp.addAll(mExpBean.getBefore());
            adapterExp = new ButlerExpAdapter(mListExp, 3);
            lvExp.setAdapter(adapterExp);
            // Reset to 0 rather than 3, so even a first tap on the already shown "before" tab
            // refreshes the list and colours its title.
            mLastGravity = 0;
        }
        lvExp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from mListExp, which holds whichever tab's entries were loaded last.
                ButlerModel.DataBean.JingyanBean.ExpBean expBean = mListExp.get(position);
                WebViewHomeActivity.startActivity(getActivity(), "装修经验", "装修经验", expBean.getUrl(), "获取免费设计方案", "", "304");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder; adapters and data lists remain on
        // the fragment.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.f_butler_recom_tv_company_more)
    void onMoreCompanyClick(){
        ActivityUtils.startActivity(getActivity(), DecorCompanyActivity.class);
    }

    @OnClick(R.id.f_butler_recom_tv_brand_more)
    void onMoreBrandClick(){
        ActivityUtils.startActivity(getActivity(), MaterialActivity.class);
    }

    @OnClick(R.id.f_butler_recom_tv_effect_more)
    void onMoreEffectMore(){
        ActivityUtils.startActivity(getActivity(), DecorEffectActivity.class);
    }

    // the gravity values (3 left, 1 center, 5 right) position the indicator and select the list
    @OnClick(R.id.f_butler_recom_tv_un_decor)
    void onUnDecorClick(){
        setIndicatorLayoutParams(3);
        processExpData(3);
    }

    @OnClick(R.id.f_butler_recom_tv_decoring)
    void onDecoringClick(){
        setIndicatorLayoutParams(1);
        processExpData(1);
    }

    @OnClick(R.id.f_butler_recom_tv_decor_ed)
    void onUnDecoredClick(){
        setIndicatorLayoutParams(5);
        processExpData(5);
    }

    /**
     * Sets the changed lpIndicator again so the layout picks up the new gravity.
     */
    private void setIndicatorLayoutParams(int gravity) {
        lpIndicator.gravity = gravity;
        viewIndicator.setLayoutParams(lpIndicator);
    }

    /**
     * Does nothing when the tab is already current. Otherwise every title goes back to grey, and
     * the list is cleared and refilled from the matching JingyanBean list. The chosen title and
     * the indicator then take that tab's colour, and the adapter is told the new status last,
     * after the list is refilled.
     */
    private void processExpData(int gravity){
        if (mLastGravity != gravity){
            initExpTitle();

            mListExp.clear();
            // Stays 0, a fully transparent colour, if no case matches, and the list is then left
            // empty.
            int viewIndicatorColor = 0;
            switch (gravity){
                case 3:
                    mListExp.addAll(mExpBean.getBefore());
                    viewIndicatorColor = Color.parseColor("#00b7b1");
                    tvDecorBefore.setTextColor(viewIndicatorColor);
                    break;
                case 1:
                    mListExp.addAll(mExpBean.getIn());
                    viewIndicatorColor = Color.parseColor("#ff8b1b");
                    tvDecoring.setTextColor(viewIndicatorColor);
                    break;
                case 5:
                    mListExp.addAll(mExpBean.getAfter());
                    viewIndicatorColor = Color.parseColor("#ff3b4d");
                    tvDecorAfter.setTextColor(viewIndicatorColor);
                    break;
            }
            viewIndicator.setBackgroundColor(viewIndicatorColor);

            mLastGravity = gravity;
            adapterExp.notifyByDecorStatus(gravity);
        }
    }

    /**
     * Resets all three tab titles to the same grey before processExpData colours the selected one.
     */
    public void initExpTitle() {
        tvDecorBefore.setTextColor(Color.parseColor("#444444"));
        tvDecoring.setTextColor(Color.parseColor("#444444"));
        tvDecorAfter.setTextColor(Color.parseColor("#444444"));

    }
}
