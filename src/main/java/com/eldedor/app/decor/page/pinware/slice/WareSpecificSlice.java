/*
 * Shows the ware's chosen spec names on a card and opens a bottom sheet when the card is tapped or
 * showWareSheet is called; in the sheet the user picks one item per spec group. The sheet works on
 * a snapshot of the detail (mTempWareDetail) and a parentId-to-itemId map (mSelectedSpecific).
 * Each user pick runs onSpecificChanged, which disables items that no mapping allows after the
 * earlier picks and auto-picks a fitting item where needed. It then resolves the matching ware id
 * and loads that ware's detail. On dismiss, the temp detail and whether confirm was pressed go
 * back through the delegate.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.pinware.SpecificRadioButton;
import com.eldedor.app.decor.page.pinware.WareSheetDialog;
import com.eldedor.app.decor.widget.layout.MultiLineRadioGroup;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;
import com.eldedor.app.model.pin.bean.WareNature;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WareSpecificSlice extends BaseWareSlice {
    @BindView(R.id.tv_ware_specific)
    CheckedTextView mTvWareSpecific;

    // 商品规格选择页面
    private ImageView mImgSheetWare;
    /**
     * Together with mImgSheetWare, these views are looked up again in each newly inflated sheet,
     * and only updateUI writes to them.
     */
    private TextView tvSheetPrice;
    private TextView tvSheetPriceUnit;
    private TextView tvSheetAttribute;
    // 规格选择
    @Nullable
    private WareSheetDialog mSpecificSheet;
    // 选择规格过程中暂存的商品数据
    private PinWareListDetail mTempWareDetail;
    // 储存用户的选择数据
    // Map<规格父类id, 规格id>
    private Map<String, String> mSelectedSpecific;

    /**
     * Holds at most one in-flight detail request, since onSpecificChanged clears it before adding;
     * it is also cleared on dismiss and when the slice is removed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public WareSpecificSlice(@NonNull LifecycleOwner owner, @NonNull WareSliceDelegate delegate) {
        super(owner, delegate);
    }

    @Override
    protected void onSliceContentCreated(@NonNull View contentView) {
        // A card tap opens the sheet with showTip false; that value only chooses the spec entry
        // source id if login is needed.
        contentView.setOnClickListener((v) -> showSpecificSheet(false));

        // Fills the card once, right after the content view exists.
        onWareChanged();
    }

    @Override
    public void onWareChanged() {
        // A ware with no chosen spec items hides the whole card; otherwise the label lists the
        // item names joined by getWareSpecific.
        if (ValidateKit.assertEmpty(sliceDelegate.getWareDetail().getWare().getNature().getNatureItemOfWare())) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        mTvWareSpecific.setText("已选：" + getWareSpecific(sliceDelegate.getWareDetail().getWare()));
    }

    private void showSpecificSheet(boolean showTip) {
        Context context = requireContext();

        // The sheet edits this snapshot rather than the delegate's detail, and the snapshot is
        // replaced by fetched details as picks change.
        mTempWareDetail = sliceDelegate.getWareDetail();
        PinWareListBean wareToShow = mTempWareDetail.getWare();

        // Seeds the selection from the ware's current items, keyed by parent id as a string so
        // that getIdFilter can look up each group by its nature id.
        mSelectedSpecific = new ArrayMap<>(wareToShow.getNature().getNatureList().size());
        for (WareNature.NatureItem natureItem : wareToShow.getNature().getNatureItemOfWare()) {
            mSelectedSpecific.put(String.valueOf(natureItem.getParentId()), String.valueOf(natureItem.getId()));
        }

        View sheetContentView = View.inflate(context, R.layout.sheet_ware_specific, null);
        mSpecificSheet = new WareSheetDialog(context, R.style.TGSheet_Coupons);
        mSpecificSheet.setTopInset(DimensionKit.dp2px(context, 120));
        mSpecificSheet.setContentView(sheetContentView);
        mSpecificSheet.setConfirmText("立即购买");

        // Both listeners below capture this flag. Only a confirm by a logged-in user sets it, so a
        // close or a guest's confirm reports false on dismiss.
        AtomicBoolean confirmFlag = new AtomicBoolean(false);
        // Dismiss always hands the latest temp detail back. It then cancels any pending load and
        // drops the sheet reference, so later calls to onSpecificChanged return early.
        mSpecificSheet.setOnDismissListener(__ -> {
            sliceDelegate.onSpecificChanged(mTempWareDetail, confirmFlag.get());
            mDisposables.clear();
            mTempWareDetail = null;
            mSpecificSheet = null;
        });
        mSpecificSheet.setConfirmClickListener(() -> {
            if (!ModelFactory.getProfileService().isUserLogin()) {
                // A guest is sent to login with a source id that depends on whether the sheet came
                // from showWareSheet or from a card tap.
                sliceDelegate.logout((showTip ? Entry.PIN_WARE_DETAIL_BUY : Entry.PIN_WARE_DETAIL_SPEC).sourceId);
                return true;
            }
            confirmFlag.set(true);
            return false;
        });

        View imgClose = sheetContentView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(__ -> mSpecificSheet.dismiss());

        mImgSheetWare = sheetContentView.findViewById(R.id.img_ware);
        tvSheetPrice = sheetContentView.findViewById(R.id.tv_price);
        tvSheetPriceUnit = sheetContentView.findViewById(R.id.tv_price_unit);
        tvSheetAttribute = sheetContentView.findViewById(R.id.tv_attribute);

        // 规格配置
        List<WareNature.Nature> natureList = wareToShow.getNature().getNatureList();
        LinearLayout container = sheetContentView.findViewById(R.id.ware_specific_container);

        // 内边距设置
        int padding = DimensionKit.dp2px(context, 12);
        // Both values are in pixels. For example, at density 3 they are 36px, so rows get 36*5/6 =
        // 30px of spacing and buttons get 36*2/3 = 24px of top and bottom padding.
        int itemSpacing = DimensionKit.dp2px(context, 12);
        for (int i = 0; i < natureList.size(); i++) {
            final WareNature.Nature nature = natureList.get(i);
            View wareSpecificLayout = View.inflate(context, R.layout.layout_specific, null);
            TextView tvTitleSpecific = wareSpecificLayout.findViewById(R.id.tv_title_specific);
            tvTitleSpecific.setText(nature.getName());
            MultiLineRadioGroup specificGroup = wareSpecificLayout.findViewById(R.id.specific_group);
            // The tag records the group's position so the listener can pass it to
            // onSpecificChanged; the int cast there depends on this being an Integer.
            specificGroup.setTag(i);
            specificGroup.setItemSpacing(itemSpacing, itemSpacing * 5 / 6);
            for (WareNature.NatureItem item : nature.getNatureItems()) {
                // parentId 缺失时使用所属规格的 id
                if (item.getParentId() == 0) {
                    // Mutates the shared item so later reads of getParentId, including those in
                    // the listener, match the nature id that getIdFilter uses as a key.
                    item.setParentId(nature.getId());
                }

                SpecificRadioButton specificButton = new SpecificRadioButton(context, item);
                specificButton.setBackgroundResource(R.drawable.selector_specific);
                specificButton.setText(item.getName());
                specificButton.setTextSize(13);
                specificButton.setButtonDrawable(null);
                specificButton.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
                specificButton.setIncludeFontPadding(false);
                specificGroup.addView(specificButton);

                // Pre-checks the item the committed ware already has. This runs before the group's
                // listener is attached, so these checks start no cascade.
                if (isSpecificSelected(item)) {
                    specificButton.setChecked(true);
                }
            }
            // Only a check updates the map. An unchecked item leaves its group's old entry in
            // place until another item in that group is checked.
            specificGroup.setOnCheckedChangeListener((group, checkedId) -> {
                SpecificRadioButton radioButton = group.findViewById(checkedId);
                int groupPosition = (int) group.getTag();
                String radioId = String.valueOf(radioButton.getNatureItem().getId());
                String parentId = String.valueOf(radioButton.getNatureItem().getParentId());
                if (radioButton.isChecked()) {
                    mSelectedSpecific.put(parentId, radioId);
                    // A check made by makeRadioButtonAvailable only records the id and clears the
                    // flag; a user's check re-evaluates every group after this one.
                    if (radioButton.isCheckedProgrammatically()) {
                        radioButton.resetCheckFlag();
                    } else {
                        // 分组的改变，触发对其他分组中的按钮的状态更新
                        // 选择第几个 Group 时，触发后续 Group 状态的更新
                        onSpecificChanged(groupPosition);
                    }
                }
            });
            container.addView(wareSpecificLayout);
        }

        mSpecificSheet.show();

        updateUI();
        // The sheet is already showing, which matters because confirm is toggled only when
        // isShowing is true; -1 makes every group be evaluated.
        onSpecificChanged(-1);
    }

    /**
     * 选中某个规格的某一项时，触发对其他规格状态的更新
     *
     * @param groupPosition 选择的是第几个规格的 RadioGroup
     */
    private void onSpecificChanged(int groupPosition) {
        // After dismissal the sheet is null, so late check events do nothing.
        if (mSpecificSheet == null) {
            return;
        }
        Log.i("规格切换", "开始: " + System.currentTimeMillis());
        final List<Set<String>> availableSets = getAvailableSets();

        ViewGroup container = mSpecificSheet.findViewById(R.id.ware_specific_container);
        if (container == null) {
            return;
        }

        // groupCount becomes the 0-based index of each spec layout. Groups up to groupPosition
        // keep their state, because their picks came first.
        int groupCount = -1;
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (child instanceof LinearLayout) {
                // Relies on the radio group being the second child of each spec layout.
                RadioGroup specificGroup = (RadioGroup) ((LinearLayout) child).getChildAt(1);
                groupCount++;
                if (groupCount <= groupPosition) {
                    continue;
                }
                // 如果选中的当前 Group 中，不存在可被选中的规格，则重置其他所有 Group
                // 因为选择一个不存在的规格时，该项目其他 Group 趋向于不可用
                boolean resetAllGroup = false;
                // resetAllGroup ends up true when the group's current pick still fits some mapping
                // together with the earlier picks, which stops any auto-check below.
                SpecificRadioButton radioButton = specificGroup.findViewById(specificGroup.getCheckedRadioButtonId());
                if (radioButton != null) {
                    WareNature.NatureItem natureItem = radioButton.getNatureItem();
                    Log.i("规格", String.format("当前 Group 选中的是: %s(%s)", natureItem.getName(), natureItem.getId()));
                    final List<String> idFilter = getIdFilter(groupCount, String.valueOf(natureItem.getId()));
                    for (Set<String> set : availableSets) {
                        if (set.containsAll(idFilter)) {
                            resetAllGroup = true;
                            Log.i("规格", String.format("%s(%s) 切换规格后依然可以被选中", natureItem.getName(), natureItem.getId()));
                            break;
                        }
                    }
                }
                // Example: groups are Color {red 1, blue 2} and Size {S 3, M 4}, with mappings
                // "1,3" and "2,4". The user picks blue while Size holds S. Filter [2,3] fits no
                // set, so resetAllGroup stays false and S is unchecked and disabled. M fits [2,4],
                // so it is enabled and auto-checked, which stores 4 for Size without a further
                // cascade.
                for (int childIndex = 0; childIndex < specificGroup.getChildCount(); childIndex++) {
                    SpecificRadioButton childRadioButton = (SpecificRadioButton) specificGroup.getChildAt(childIndex);

                    String radioId = String.valueOf(childRadioButton.getNatureItem().getId());
                    String name = childRadioButton.getNatureItem().getName();

                    // 所有的组的编号， 从 0 开始到当前
                    // 已经选择的规格 ID，必须是有序的
                    final List<String> idFilter = getIdFilter(groupCount, radioId);

                    boolean hit = false;
                    for (Set<String> set : availableSets) {
                        if (set.containsAll(idFilter)) {
                            hit = true;
                            break;
                        }
                    }

                    if (hit) {
                        Log.i("规格", String.format("规格 %s(%s) 符合条件, 故设置为可选", name, radioId));
                        // 把当前规格设置为可用
                        makeRadioButtonAvailable(childRadioButton, !resetAllGroup);
                        // 如果选中了可用的规格项目，那设置为 true，开始重置其他组的状态
                        if (!resetAllGroup) {
                            // Setting the flag after the first fit means at most one item per
                            // group is auto-checked.
                            resetAllGroup = true;
                        }
                    } else {
                        Log.i("规格", String.format("规格 %s(%s) 不符合条件, 故不可选", name, radioId));
                        makeRadioButtonDisable(childRadioButton);
                    }
                }
            }
        }
        Log.i("规格切换", "结束: " + System.currentTimeMillis());

        // 获取已选规格
        Set<String> selectedSet = new HashSet<>(mSelectedSpecific.values());

        // -1 means no mapping is covered by the current picks.
        int wareId = -1;

        // 获取商品的 ID
        List<WareNature.NatureMapping> natureMap = mTempWareDetail.getWare().getNature().getNatureMap();
        for (WareNature.NatureMapping mapping : natureMap) {
            // The first mapping whose spec ids are all among the picks wins; the order in the
            // string doesn't matter, since containsAll is used.
            List<String> vItems = Arrays.asList(mapping.getSpecifics().split(",")); // 先不排序
            if (selectedSet.containsAll(vItems)) {
                wareId = mapping.getWareId();
                break;
            }
        }

        // If the picks map to the ware already shown, pending loads are dropped so an older fetch
        // can't replace the temp detail.
        if (wareId == mTempWareDetail.getWare().getWareId()) {
            // 所选规格对应的就是当前商品，无需处理
            mDisposables.clear();
            updateUI();
            return;
        }

        if (wareId == -1) {
            // 如果此时不存在对应的商品规格，不能点击下一步按钮，同时放弃处理商品数据
            if (mSpecificSheet.isShowing()) {
                mSpecificSheet.disableConfirm("对应规格的商品暂不能购买");
            }
            return;
        } else {
            if (mSpecificSheet.isShowing()) {
                mSpecificSheet.enableConfirm();
            }
        }

        // Clearing first disposes any earlier fetch, so only the detail for the latest pick can
        // reach mTempWareDetail.
        mDisposables.clear();
        // The loading state is shown on subscribe and ended in doFinally either way. On failure
        // the previous temp detail stays and only the error message is shown in a toast.
        mDisposables.add(sliceDelegate.getPinDataSource().getPinWareDetail(wareId)
                .doOnSubscribe(__ -> mSpecificSheet.showLoading())
                .doFinally(() -> mSpecificSheet.showLoadFinished())
                .subscribe(tempWare -> {
                    // Each successful load calls GIO.track with the loaded ware id before the temp
                    // detail is replaced.
                    GIO.track(GIO.EVENT_PIN_WARE_DETAIL, new ArrayMap<String, Object>() {{
                        put("ware_id", tempWare.getWare().getWareId());
                    }});
                    mTempWareDetail = tempWare;
                    updateUI();
                }, throwable -> Toast.makeText(requireContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show()));
    }

    /**
     * 获取所有可用的规格列表
     *
     * @return 每种规格组合的 ID 集合
     */
    private List<Set<String>> getAvailableSets() {
        // Mappings come from the delegate's committed ware rather than from mTempWareDetail; each
        // one becomes an unordered set of spec id strings.
        List<WareNature.NatureMapping> natureMap = sliceDelegate.getWareDetail().getWare().getNature().getNatureMap();
        List<Set<String>> availableSets = new ArrayList<>(natureMap.size());
        for (WareNature.NatureMapping mapping : natureMap) {
            List<String> vItems = Arrays.asList(mapping.getSpecifics().split(","));
            availableSets.add(new HashSet<>(vItems));
        }
        return availableSets;
    }

    /**
     * 按组的顺序收集前 groupId 组已选中的规格 ID，并在末尾加上要检验的规格 ID
     *
     * @param groupId 将第 0-groupId 组前组的 id 收集起来
     */
    private List<String> getIdFilter(int groupId, String radioId) {
        // Example: with groupId 2 the list is [pick of group 0, pick of group 1, radioId]. A group
        // with no entry adds null, which no set from getAvailableSets contains.
        List<String> idFilter = new ArrayList<>(groupId + 1);
        List<WareNature.Nature> natureList = sliceDelegate.getWareDetail().getWare().getNature().getNatureList();
        for (int i = 0; i < groupId; i++) {
            String natureKey = String.valueOf(natureList.get(i).getId());
            idFilter.add(mSelectedSpecific.get(natureKey));
        }
        // 添加要检验的规格 ID
        idFilter.add(radioId);
        return idFilter;
    }

    /**
     * 修改按钮的可用状态
     *
     * @param rb        修改的按钮
     * @param autoCheck 是否默认选中
     */
    private void makeRadioButtonAvailable(@NonNull SpecificRadioButton rb, boolean autoCheck) {
        if (!rb.isEnabled()) {
            rb.setEnabled(true);
        }
        // Callers pass false once the group already holds a fitting pick, so in that case the
        // button is only enabled.
        if (autoCheck && !rb.isChecked()) {
            // 以代码方式选中，不会再次触发后续分组的状态更新
            rb.setCheckedProgrammatically(true);
        }
    }

    private void makeRadioButtonDisable(@NonNull SpecificRadioButton rb) {
        // Unchecking first keeps a disabled item from staying selected. The group listener ignores
        // the uncheck, so the map keeps the old id until another item is checked.
        if (rb.isChecked()) {
            rb.setChecked(false);
        }
        rb.setEnabled(false);
    }

    private void updateUI() {
        // Reads mTempWareDetail, so this must run only while a sheet is open; the views it writes
        // to belong to the latest sheet.
        PinWareListBean wareInfo = mTempWareDetail.getWare();
        Glide.with(mImgSheetWare)
                .load(wareInfo.getWareImageSmall())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                .into(mImgSheetWare);
        tvSheetPrice.setText(FormatKit.toMoneyText(wareInfo.getPriceGroupBean().getNormalPrice()));
        tvSheetPriceUnit.setText(wareInfo.getWareUnit());
        tvSheetAttribute.setText(getWareSpecific(wareInfo));

        if (mSpecificSheet != null) {
            // An enableClick value of 1 enables confirm; any other value disables it with the
            // ware's state description.
            boolean disableConfirm = wareInfo.getButtonLabelBean().getEnableClick() == 1;
            if (disableConfirm) {
                mSpecificSheet.enableConfirm();
            } else {
                mSpecificSheet.disableConfirm(wareInfo.getButtonLabelBean().getStateDescription());
            }
        }
    }

    private boolean isSpecificSelected(WareNature.NatureItem natureItem) {
        // Compares by id against the committed ware's items, not against the temp detail.
        List<WareNature.NatureItem> itemOfWare = sliceDelegate.getWareDetail().getWare().getNature().getNatureItemOfWare();
        for (WareNature.NatureItem item : itemOfWare) {
            if (item.getId() == natureItem.getId()) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private String getWareSpecific(PinWareListBean wareInfo) {
        List<WareNature.NatureItem> itemOfWare = wareInfo.getNature().getNatureItemOfWare();
        List<String> specificText = new ArrayList<>(itemOfWare.size());
        for (WareNature.NatureItem item : itemOfWare) {
            specificText.add(item.getName());
        }
        // Names are joined with a full-width semicolon; for example, "Red" and "M" give "Red；M".
        return FormatKit.arrayJoinToString(specificText, "；");
    }

    @Override
    protected void onSliceRemoved() {
        // Cancels any pending detail load before the base class removes the slice.
        mDisposables.clear();
        super.onSliceRemoved();
    }

    @Override
    public void showWareSheet() {
        // Opens the same sheet as a card tap; showTip true only switches the login source id.
        showSpecificSheet(true);
    }

    @Override
    public int defSliceLayoutRes() {
        return R.layout.slice_ware_specific;
    }
}
