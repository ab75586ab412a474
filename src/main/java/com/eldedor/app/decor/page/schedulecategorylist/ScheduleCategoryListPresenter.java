package com.eldedor.app.decor.page.schedulecategorylist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.schedule.ScheduleInterface;
import com.eldedor.app.model.schedule.bean.ScheduleListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ScheduleCategoryListPresenter extends BasePresenter implements ScheduleCategoryListContract.Presenter {

    private final ScheduleCategoryListContract.View mView;

    private final ScheduleInterface mScheduleInterface;
    private final ProfileInterface mProfileInterface;
    /**
     * Last loaded response; clickRow rebuilds the list from it, so it must be loaded before any
     * row tap.
     */
    private ScheduleListBean mScheduleHomeBean;
    /**
     * Must stay identical in order to the list shown by the view, since clickRow indexes it with
     * the view's position.
     */
    private List<AdapterSectionItem> mAdapterSectionItemList;
    /**
     * Id of the one expanded section; setting it to "" or to another id collapses the previous
     * section on the next rebuild.
     */
    private String mSelectSectionId;
    private String mLongClickId = "";
    /**
     * Name of the last header expanded by a tap; it is attached to the ItemEvent for any child row
     * tapped afterwards.
     */
    private String mItemName;

    ScheduleCategoryListPresenter(ScheduleCategoryListContract.View view) {
        this.mView = view;
        this.mScheduleInterface = ModelFactory.getScheduleService();
        this.mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    protected void start(boolean isFirstStart) {
        getScheduleList();
    }


    /**
     * find() matches digits followed by a dot anywhere in the name, not only at the start.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+\\.");

    private List<AdapterSectionItem> buildSectionList(List<ScheduleListBean.ScheduleListSectionBean> sections) {
        List<AdapterSectionItem> sectionList = new ArrayList<>();
        for (int pos = 0; pos < sections.size(); pos++) {
            ScheduleListBean.ScheduleListSectionBean section = sections.get(pos);
            // Prefix the name with its 1-based number unless it already has one
            if (!NUMBER_PATTERN.matcher(section.getItemName()).find()) {
                // The bean itself is renamed, so a later rebuild finds the prefix and does not add
                // it again. For example, "Tiles" at index 0 becomes "1.Tiles".
                section.setItemName(String.format("%s.%s", pos + 1, section.getItemName()));
            }
            AdapterSectionItem item = new AdapterSectionItem(true, false, section);
            sectionList.add(item);
            // Header and child items share one list, so after an expansion the later headers shift
            // down by the number of child rows.
            if (section.getIndexId().equals(mSelectSectionId)) {
                item.setExpanded(true);
                for (ScheduleListBean.ScheduleListSectionBean listSectionBean : section.getItemList()) {
                    sectionList.add(new AdapterSectionItem(false, false, listSectionBean));
                }
            }
        }
        return sectionList;
    }

    private void getScheduleList() {
        mView.showLoadingIndicator();
        mScheduleInterface.getScheduleList(new ScheduleInterface.GetScheduleListCallBack() {
            @Override
            public void onSuccess(ScheduleListBean scheduleHomeBean) {
                if (mView.noActive())
                    return;
                mView.hideLoadingIndicator();
                mScheduleHomeBean = scheduleHomeBean;
                List<AdapterSectionItem> sectionItems = new ArrayList<>();
                // Falls back to an empty avatar URL when nobody is logged in, and the progress
                // value stays 0 when the response is null.
                String headImageURL = mProfileInterface.isUserLogin() ? mProfileInterface.getLoginUserBean().getAvatarURL() : "";
                int percent = 0;
                if (mScheduleHomeBean != null) {
                    mAdapterSectionItemList = buildSectionList(mScheduleHomeBean.getScheduleSectionList());
                    sectionItems = mAdapterSectionItemList;
                    percent = mScheduleHomeBean.getPercent();
                }
                // Select the first section that is not fully finished
                int select = 0;
                // If every section is finished the loop never breaks and select stays 0, the first
                // row.
                for (int i = 0; i < sectionItems.size(); i++) {
                    ScheduleListBean.ScheduleListSectionBean bean = sectionItems.get(i).getSectionBean();
                    if (!bean.getItemNum().equals("" + bean.getFinishNum())) {
                        select = i;
                        break;
                    }
                }
                // The selected id is only updated when there is data; an empty list leaves the
                // previous selection as it was.
                if (!sectionItems.isEmpty()) {
                    mSelectSectionId = sectionItems.get(select).getSectionBean().getIndexId();
                }
                // initSelect reads the adapter items, so the list has to be shown before it is
                // called.
                mView.showTopView(headImageURL, percent);
                mView.showScheduleList(sectionItems);
                mView.initSelect(select);
            }

            @Override
            public void onFailed(int statusCode, String errorMsg) {
                if (mView.noActive())
                    return;
                mView.hideLoadingIndicator();
                mView.showMessage(errorMsg);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive())
                    return;
                mView.hideLoadingIndicator();
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void clickMemo() {
        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://ScheduleMemoList");
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.DECOR_SCHEDULE_MEMO_POST.sourceId);
        }
    }

    @Override
    public void clickFAQ() {
        mView.jumpTo("https://m.decor-app.example/tuan/schedule-faq.html?title=帮助");
    }

    @Override
    public void clickRow(int postion) {
        // Positions at or past the end are ignored.
        if (postion >= mAdapterSectionItemList.size())
            return;
        AdapterSectionItem item = mAdapterSectionItemList.get(postion);
        // A header tap toggles: tapping the expanded header clears the selection, and tapping
        // another one selects it instead, so at most one section is open.
        if (item.isHeader) {
            if (item.isExpanded()) {
                mSelectSectionId = "";
            } else {
                mSelectSectionId = item.getSectionBean().getIndexId();
                mItemName = item.getSectionBean().getItemName();
            }
            mAdapterSectionItemList = buildSectionList(mScheduleHomeBean.getScheduleSectionList());
            mView.showScheduleList(mAdapterSectionItemList);
        } else {
            String indexId = item.getSectionBean().getIndexId();
            mView.jumpTo(String.format("native://ScheduleTodoList?category_id=%s", indexId));
            EventBus.getDefault().postSticky(new ItemEvent(item.getSectionBean(), mItemName));
        }
    }

    @Override
    public void clickPopOk() {
        // Completes the section stored by itemLongClick, so itemLongClick must run first. When
        // nobody is logged in, only the login page is opened.
        if (mProfileInterface.isUserLogin()) {
            mView.showLoadingIndicator("提交中...");
            mScheduleInterface.aKeyComplete(mLongClickId, new BaseInterface.SimpleAuthCallBack() {
                @Override
                public void onAuthFailed() {
                    if (mView.noActive())
                        return;
                    mView.gotoLogin();
                    mView.hideLoadingIndicator();
                }

                @Override
                public void onSuccess() {
                    if (mView.noActive())
                        return;
                    // getScheduleList shows the loading indicator again and hides it when it
                    // finishes, which also clears the one shown here.
                    getScheduleList();
                }

                @Override
                public void onFailed(int statusCode, @NonNull String message) {
                    if (mView.noActive())
                        return;
                    mView.hideLoadingIndicator();
                    mView.showMessage(message);
                }
            });
        } else {
            mView.jumpTo("native://Login");
        }
    }

    @Override
    public void itemLongClick(@NonNull String indexId) {
        mLongClickId = indexId;
        mView.showPopWindow();
    }

    class AdapterSectionItem extends SectionEntity<ScheduleListBean.ScheduleListSectionBean> implements IExpandable<ScheduleListBean.ScheduleListSectionBean> {
        private boolean mOpen;
        private final ScheduleListBean.ScheduleListSectionBean mSectionBean;

        /**
         * The label passed to SectionEntity is empty because the rows read their text from the
         * bean. mOpen only controls the header tint and the initSelect check.
         */
        AdapterSectionItem(boolean isHeader, boolean open, ScheduleListBean.ScheduleListSectionBean sectionBean) {
            super(isHeader, "");
            this.mOpen = open;
            mSectionBean = sectionBean;
        }


        ScheduleListBean.ScheduleListSectionBean getSectionBean() {
            return mSectionBean;
        }

        @Override
        public boolean isExpanded() {
            return mOpen;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.mOpen = expanded;
        }

        @Override
        public List<ScheduleListBean.ScheduleListSectionBean> getSubItems() {
            return mSectionBean.getItemList();
        }

        /**
         * Level 0 marks every item as top level for the expandable adapter.
         */
        @Override
        public int getLevel() {
            return 0;
        }
    }
}
