/*
 * Shows the user's account book as an expandable list that groups entries either by time or by
 * category, with a summary header of totals above it. Each time the activity resumes, initData
 * fetches the account home page and rebuilds the four parallel time/category lists. The groupData
 * and childData fields are then pointed at one of those two pairs according to isFrom, and
 * MyExpAdapter reads only them. Scrolling fades in the title bar from the recorded row heights;
 * tapping an entry opens JybActivity, and a long press offers deletion, which removes the row
 * locally, calls the server and reloads.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvonia.togo.bean.DeleteListBean;
import com.norvonia.togo.bean.HomeAccountBean;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.CustomDialog.PopupDialog;
import com.norvonia.togo.widget.CustomDialog.PopupDialogInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Shared state: isFrom picks the grouping mode, and the adapter, click handlers and delete dialog
 * all branch on it, so they must agree on which list pair groupData and childData point at.
 */
public class AccountActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_back,iv_yellowPoint_left,iv_yellowPoint_right;
    private ExpandableListView jz_expList;
    private MyExpAdapter myExpAdapter;
    private RelativeLayout rl_header,rl_title,rl_jyb,rl_cb_left,rl_cb_right;
    private CheckBox cb_time,cb_class;
    /**
     * 1 means entries grouped by time (timeDatas and timeDataList), 2 means grouped by category
     * (categoryDatas and categoryDataList); no other value is ever assigned.
     */
    private int isFrom=1;
    private List<HomeAccountBean.CategoryData> categoryList;
    private HomeAccountBean homeAccountBean;
    private TextView tv_todayMoney,tv_title_money,tv_bi,tv_total;
    private String skey;
    private String user_id;
    private List<HomeAccountBean.TimeArrayData> timeArray;
    private View view;
    /**
     * groupData is only ever an alias for timeDatas or categoryDatas, never a separate copy, and
     * classTotalMoneyList runs index for index with categoryDatas.
     */
    private ArrayList<String> categoryDatas,timeDatas,groupData,classTotalMoneyList;
    /**
     * Each inner list holds the entries of the group at the same index in the matching names list;
     * childData aliases one of the other two.
     */
    private ArrayList<List<HomeAccountBean.InfoData>> categoryDataList,timeDataList,childData;
    private PopupDialog popupDialog;
    private LinearLayout ll_noData;

    /**
     * Keyed by list position, with the header counted as position 0, and holds the height and top
     * of each row when it was last the first visible one; getScrollY sums these.
     */
    private SparseArray recordSp = new SparseArray(0);
    private int mCurrentfirstVisibleItem = 0;
    /**
     * Height of the summary header measured in onCreate; used as the scroll distance at which the
     * title bar becomes fully opaque.
     */
    private int measuredHeight;
    /**
     * Parallel to categoryImage: the label at index i is shown with the icon at index i, so both
     * arrays must keep the same length and order.
     */
    private String[] categoryStrings = {"人工", "主材", "辅材", "软装", "家电", "家具","物业","其他"};
    private int[] categoryImage = {R.mipmap.rgicons, R.mipmap.zcicons, R.mipmap.fcicons, R.mipmap.rzicons,
            R.mipmap.jdicons, R.mipmap.jjicons,R.mipmap.wyicons, R.mipmap.qticons};

    /**
     * Stays true until the first onRestart, so the first group is expanded automatically only on
     * the initial load and not on later reloads.
     */
    private Boolean isFirst=true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up and the header is added before setAdapter, so the header row sits
        // above every group in both modes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        rl_jyb= (RelativeLayout) findViewById(R.id.rl_jyb);
        jz_expList= (ExpandableListView) findViewById(R.id.jz_expList);
        rl_title= (RelativeLayout) findViewById(R.id.rl_title);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        ll_noData= (LinearLayout) findViewById(R.id.ll_noData);
        tv_title_money= (TextView) findViewById(R.id.tv_title_money);

        jz_expList.setGroupIndicator(null);
        view=View.inflate(this,R.layout.jyb_header,null);
        rl_header= (RelativeLayout) view.findViewById(R.id.rl_header);
        iv_yellowPoint_left= (ImageView) view.findViewById(R.id.iv_yellowPoint_left);
        iv_yellowPoint_right= (ImageView) view.findViewById(R.id.iv_yellowPoint_right);
        rl_cb_left= (RelativeLayout) view.findViewById(R.id.rl_cb_left);
        rl_cb_right= (RelativeLayout) view.findViewById(R.id.rl_cb_right);
        tv_total= (TextView) view.findViewById(R.id.tv_total);
        tv_bi= (TextView) view.findViewById(R.id.tv_bi);
        tv_todayMoney= (TextView) view.findViewById(R.id.tv_todayMoney);
        cb_time= (CheckBox) view.findViewById(R.id.cb_time);
        cb_class= (CheckBox) view.findViewById(R.id.cb_class);
        jz_expList.addHeaderView(view);
        myExpAdapter=new MyExpAdapter();
        jz_expList.setAdapter(myExpAdapter);

        categoryDatas=new ArrayList<>();
        categoryDataList=new ArrayList<>();
        timeDatas=new ArrayList<>();
        timeDataList=new ArrayList<>();
        groupData=new ArrayList<>();
        childData=new ArrayList<>();
        classTotalMoneyList=new ArrayList<>();
        // mutate() gives this view its own copy of the drawable state, so setting alpha 0 here and
        // fading it during scroll does not change other views that share the same background
        // resource.
        rl_title.getBackground().mutate().setAlpha(0);
        tv_title_money.setAlpha(0);

        // The header is not laid out yet in onCreate, so it is measured with UNSPECIFIED specs to
        // learn its natural height ahead of the first scroll callback.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rl_header.measure(w, h);
        measuredHeight = rl_header.getMeasuredHeight();

        // init reads the user session and attaches the listeners; the first data load comes from
        // onResume, which runs after onCreate.
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a return from another screen reaches this, which turns off the automatic expansion
        // of the first group on later reloads.
        isFirst=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means edits or deletions made in JybActivity show up when the
        // user comes back.
        initData();

    }

    private void init() {
        // When no user is logged in, skey and user_id stay null and are passed as null to the
        // requests below.
        if(UserManager.getInstance().isLogin()){
            skey=UserManager.getInstance().getUser(this).getData().getSkey();
            user_id=UserManager.getInstance().getUser(this).getData().getUser_id();
        }
        jz_expList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each callback stores the first visible row's current size and offset, then turns
                // the estimated scroll distance into a title-bar opacity.
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    int h = getScrollY();//滚动距离
                    // Example: a 400 px header scrolled by 200 px gives ratio 0.5, so background
                    // alpha 127 and text alpha 0.5; beyond ratio 1 nothing is updated, so the last
                    // value set stays in place.
                    Float ratio= Float.valueOf(h)/measuredHeight;  //当前滚动距离/ 头部高度
                    if(ratio<=1){
                        rl_title.getBackground().mutate().setAlpha((int)(ratio*255));
                        tv_title_money.setAlpha(ratio);
                    }
                }
            }
        });


        rl_jyb.setOnClickListener(this);
        rl_cb_left.setOnClickListener(this);
        rl_cb_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        jz_expList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index into whichever list pair the current mode shows,
                // so the same pair is picked here from isFrom.
                Bundle bundle=new Bundle();
                HomeAccountBean.InfoData infoData=null;
                bundle.clear();
                switch (isFrom){
                    case 1:
                        infoData=timeDataList.get(groupPosition).get(childPosition);
                        break;
                    case 2:
                        infoData=categoryDataList.get(groupPosition).get(childPosition);
                        break;
                }

                bundle.putSerializable("data",infoData);
                // The value 2 in "from" is what JybActivity receives along with the tapped entry
                // under "data".
                bundle.putInt("from", 2);
                Intent intent=new Intent(AccountActivity.this, JybActivity.class);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
                return false;
            }
        });
        jz_expList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean flag=false;
                int groupPosition;
                int childPosition;
                // Only child rows are handled; a long press on a group row or the header returns
                // false, and returning true for a child marks the long press as consumed.
                if (ExpandableListView.getPackedPositionType(((ExpandableListView) parent).getExpandableListPosition(position)) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {// 长按的是二级菜单
                    ExpandableListView expandableListView = (ExpandableListView) parent;
                    long pos = expandableListView.getExpandableListPosition(position);// 通过返回的位置获取到长按二级菜单所对应的组和子的位置
                    groupPosition = ExpandableListView.getPackedPositionGroup(pos);// 获取长按的组的位置
                    childPosition = ExpandableListView.getPackedPositionChild(pos);// 获取长按的子的位置
                    showPopup(groupPosition,childPosition);
                    flag=true;
                }
                return flag;
            }
        });

    }
    /**
     * Estimates how far the list has scrolled by adding the recorded heights of every row above
     * the first visible one, then subtracting that row's top, which goes negative as it slides
     * off. Example: rows 0 and 1 recorded as 300 and 80 high, row 2 first with top -20, gives 380
     * + 20 = 400. An earlier position onScroll never recorded (a fast fling skips some) counts as
     * 0 high.
     */
    private int getScrollY() {
        // Rows that were never recorded add nothing, so the estimate can fall short after a quick
        // fling.
        int h = 0;
        for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
            ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
            if (null != itemRecod) {
                h += itemRecod.height;
            }
        }
        ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
        if (null == itemRecod) {
            itemRecod = new ItemRecod();
        }
        return h - itemRecod.top;
    }

    /**
     * Sends the account home page request; the result rebuilds both groupings, refreshes the
     * header texts and points the adapter at the pair for the current mode.
     */
    private void initData() {
        Subscriber<HomeAccountBean> subscriber=new Subscriber<HomeAccountBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeAccountBean homeAccountBean) {

                // For that error code the login screen is started, the stored user is cleared and
                // this activity is finished.
                if(homeAccountBean.error.equals("8001")){
                    Intent intent=new Intent(AccountActivity.this, LoginActivity.class);
                    startActivity(intent);
                    UserManager.getInstance().clearUser();
                    finish();
                }
                // The lists are cleared in place rather than replaced, so an alias held in
                // groupData or childData sees the new contents too.
                categoryDatas.clear();
                categoryDataList.clear();
                classTotalMoneyList.clear();
                timeDatas.clear();
                timeDataList.clear();

                categoryList=homeAccountBean.data.Category;
                timeArray=homeAccountBean.data.TimeArray;
                // An empty time array shows the no-data view; getGroupCount sets the same view
                // again whenever the adapter is queried.
                if(timeArray.size()==0){
                    ll_noData.setVisibility(View.VISIBLE);
                }else{
                    ll_noData.setVisibility(View.GONE);
                }

                AccountActivity.this.homeAccountBean=homeAccountBean;
                setData(homeAccountBean);
                // Category names, totals and entries are appended at the same index, which keeps
                // classTotalMoneyList aligned with the group positions used in getGroupView.
                for(int i=0;i<categoryList.size();i++){
                    categoryDatas.add(categoryList.get(i).category);
                    classTotalMoneyList.add(categoryList.get(i).categorymoney);
                    categoryDataList.add(categoryList.get(i).data);
                }
                for(int i=0;i<timeArray.size();i++){
                    timeDatas.add(timeArray.get(i).time);
                    timeDataList.add(timeArray.get(i).data);
                }
                if(isFrom==1){
                    groupData=timeDatas;
                    childData=timeDataList;
                }else{
                    groupData=categoryDatas;
                    childData=categoryDataList;
                }
                myExpAdapter.notifyDataSetChanged();
                // 有数据且首次进入时,默认展开第一组数据
                if(childData.size()!=0 && isFirst){
                    jz_expList.expandGroup(0);
                }
            }
        };
        // Stores the request start time under the endpoint key before the call goes out.
        SP.put(this, "http://api.eldedor.com/account/", System.currentTimeMillis());
        HttpMethods.getInstance().getAccountHomePage(subscriber,user_id,skey, Const.APP_NAME);
    }
    /**
     * Fills the summary texts: the total appears in both the header and the fading title, plus the
     * entry count and today's spend.
     */
    private void setData(HomeAccountBean homeAccountBean) {
        tv_title_money.setText(getString(R.string.totalspend)+CommonUtils.getMoney(homeAccountBean.data.TotalMoney));

        tv_bi.setText(getString(R.string.jyb_total)+homeAccountBean.data.AccountCount+getString(R.string.jyb_bi));
        tv_total.setText(CommonUtils.getMoney(homeAccountBean.data.TotalMoney));
        tv_todayMoney.setText(getString(R.string.jyb_today)+CommonUtils.getMoney(homeAccountBean.data.TodayMoney)+getString(R.string.jyb_money));
    }

    @Override
    public void onClick(View v) {
        // Switching modes resets the adapter through setAdapter, which drops recycled rows, so new
        // rows are inflated with the group and child layouts for the chosen mode.
        switch (v.getId()){
            case R.id.rl_jyb:
                Intent intent;
                if(UserManager.getInstance().isLogin()){
                    intent=new Intent(this, JybActivity.class);
                }else{
                    intent=new Intent(this, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cb_left:
                // Time mode: the left tab is checked and marked, and the first group is expanded
                // again if there is one.
                cb_time.setChecked(true);
                cb_class.setChecked(false);
                iv_yellowPoint_left.setVisibility(View.VISIBLE);
                iv_yellowPoint_right.setVisibility(View.INVISIBLE);
                isFrom=1;
                groupData=timeDatas;
                childData=timeDataList;
                jz_expList.setAdapter(myExpAdapter);
                if(childData.size()!=0){
                    jz_expList.expandGroup(0);
                }
                break;
            case R.id.rl_cb_right:
                // The no-data view is hidden before switching, but getGroupCount shows it again
                // during setAdapter if the category list is empty.
                if(ll_noData.getVisibility()==View.VISIBLE){
                    ll_noData.setVisibility(View.GONE);
                }
                cb_class.setChecked(true);
                cb_time.setChecked(false);
                iv_yellowPoint_left.setVisibility(View.INVISIBLE);
                iv_yellowPoint_right.setVisibility(View.VISIBLE);
                isFrom=2;
                groupData=categoryDatas;
                childData=categoryDataList;
                jz_expList.setAdapter(myExpAdapter);
                break;
        }

    }

    /**
     * The dialog callbacks capture the pressed positions and read isFrom when delete is tapped, so
     * they act on the list pair shown at that moment.
     */
    private void showPopup(final int groupPosition, final int childPosition) {
        popupDialog=new PopupDialog(this,R.style.popupDialog_style);
        popupDialog.show();
        popupDialog.setDialogInterface(new PopupDialogInterface() {
            @Override
            public void cancle() {
                popupDialog.dismiss();
            }

            @Override
            public void delete() {
                switch (isFrom){
                    case 1:
                        // The server request goes out first; the entry is then removed from the
                        // local list with List.remove(Object), which drops the first equal
                        // element, and the list is redrawn at once without waiting for the reply.
                        deleteData(timeDataList.get(groupPosition).get(childPosition).id);
                        timeDataList.get(groupPosition).remove(timeDataList.get(groupPosition).get(childPosition));
                        break;
                    case 2:
                        deleteData(categoryDataList.get(groupPosition).get(childPosition).id);
                        categoryDataList.get(groupPosition).remove(categoryDataList.get(groupPosition).get(childPosition));
                        break;
                }
                popupDialog.dismiss();
                myExpAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads only groupData, childData, classTotalMoneyList and isFrom, so every mode change must
     * reassign those fields before the list is redrawn.
     */
    public class MyExpAdapter extends BaseExpandableListAdapter{

        @Override
        public int getGroupCount() {
            // Besides counting groups, this toggles the no-data view each time the list asks for
            // the count, so an empty grouping always shows it.
            if(groupData!=null && groupData.size()!=0){
                ll_noData.setVisibility(View.GONE);
            }else{
                ll_noData.setVisibility(View.VISIBLE);
            }
            return groupData!=null ? groupData.size() :0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes childData has an entry for every group index, which holds because both are
            // filled in the same loop.
            return childData==null ?0 : childData.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childData.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions and hasStableIds is false, so the list does not track rows
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            View view;
            // Recycled views keep their holder in the tag; a new one gets a holder whose fields
            // match the layout chosen for the current mode.
            if(convertView!=null){
                view=convertView;
                groupViewHolder= (GroupViewHolder) view.getTag();
            }else{
                groupViewHolder=new GroupViewHolder();
                view=selectGroupView(groupViewHolder);
                // iv_group is looked up after either layout is inflated, so both group layouts
                // must provide it.
                groupViewHolder.iv_group=view.findViewById(R.id.iv_group);
                view.setTag(groupViewHolder);
            }
            if(groupData!=null){
                if(isFrom==1){
                    groupViewHolder.tv_group.setText(groupData.get(groupPosition));
                }else{
                    // Category mode shows the group total as money with the currency suffix, the
                    // category name and its icon; time mode shows only the time label.
                    groupViewHolder.tv_total_money.setText(CommonUtils.getMoney(Float.valueOf(classTotalMoneyList.get(groupPosition)))+getString(R.string.rmb));
                    groupViewHolder.tv_group_class.setText(groupData.get(groupPosition));
                    groupViewHolder.iv_group_class.setImageResource(selectImage(groupData.get(groupPosition)));
                }
            }
            if(isExpanded){
                groupViewHolder.iv_group.setImageResource(R.drawable.up);
                // In category mode an expanded group hides its total unless the total is the
                // string "0"; collapsing shows it again.
                if(isFrom==2 && (!classTotalMoneyList.get(groupPosition).equals("0"))){
                    groupViewHolder.tv_total_money.setVisibility(View.INVISIBLE);
                }
            }else{
                groupViewHolder.iv_group.setImageResource(R.drawable.next_account);
                if(isFrom==2){
                    groupViewHolder.tv_total_money.setVisibility(View.VISIBLE);
                }
            }

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;
            View view;
            // Child views follow the same holder pattern as group views, with all fields looked up
            // once when the row is first inflated.
            if(convertView!=null){
                view=convertView;
                viewHolder=(ChildViewHolder) view.getTag();
            }else{
                viewHolder=new ChildViewHolder();
                view=selectChildView();
                viewHolder.iv_child=view.findViewById(R.id.iv_child);
                viewHolder.iv_haveimage=view.findViewById(R.id.iv_haveimage);
                viewHolder.rl_child=view.findViewById(R.id.rl_child);
                viewHolder.tv_category=view.findViewById(R.id.tv_category);
                viewHolder.tv_money=view.findViewById(R.id.tv_money);
                viewHolder.tv_remark=view.findViewById(R.id.tv_remark);
                viewHolder.rules_line=view.findViewById(R.id.rules_line);

                view.setTag(viewHolder);
            }

            if(childData.size()!=0){
                // Time mode labels each entry with its category and icon; category mode shows the
                // formatted add time in the same text view instead.
                switch (isFrom){
                    case 1:
                        viewHolder.tv_category.setText(childData.get(groupPosition).get(childPosition).category);
                        viewHolder.iv_child.setImageResource(selectImage(childData.get(groupPosition).get(childPosition).category));
                        break;
                    case 2:
                        viewHolder.tv_category.setText(CommonUtils.formatData(childData.get(groupPosition).get(childPosition).add_time));
                        break;
                }
                // The divider is hidden on the first child, so lines appear only between entries
                // of a group.
                if(childPosition==0){
                    viewHolder.rules_line.setVisibility(View.GONE);
                }else{
                    viewHolder.rules_line.setVisibility(View.VISIBLE);
                }
                // The image marker appears only for entries with at least one image, and the
                // remark row only when the remark is not empty.
                if(childData.get(groupPosition).get(childPosition).images.size()!=0){
                    viewHolder.iv_haveimage.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.iv_haveimage.setVisibility(View.GONE);
                }
                viewHolder.tv_money.setText(CommonUtils.getMoney(childData.get(groupPosition).get(childPosition).money)+getString(R.string.rmb));
                if(!childData.get(groupPosition).get(childPosition).remark.equals("")){
                    viewHolder.tv_remark.setVisibility(View.VISIBLE);
                    viewHolder.tv_remark.setText(childData.get(groupPosition).get(childPosition).remark);
                }else{
                    viewHolder.tv_remark.setVisibility(View.GONE);
                }
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child rows receive taps, which the onChildClick listener relies
            // on.
            return true;
        }

        /**
         * Inflates the group layout for the current mode and fills only the holder fields that
         * layout has; tv_total_money is looked up from both layouts.
         */
        private View selectGroupView(GroupViewHolder groupViewHolder){
            View view;
            if(isFrom==1){
                view=LayoutInflater.from(AccountActivity.this).inflate(R.layout.item_group,null);
                groupViewHolder.tv_group=view.findViewById(R.id.tv_group);
            }else{
                view=LayoutInflater.from(AccountActivity.this).inflate(R.layout.item_group_class,null);
                groupViewHolder.tv_group_class=view.findViewById(R.id.tv_group_class);
                groupViewHolder.iv_group_class=view.findViewById(R.id.iv_group_class);
            }
            groupViewHolder.tv_total_money=view.findViewById(R.id.tv_total_money);
            return view;
        }
        /**
         * The child layout is picked by the current mode; getChildView looks up the same view ids
         * in either one.
         */
        private View selectChildView(){
            View view;
            if(isFrom==1){
                view=LayoutInflater.from(AccountActivity.this).inflate(R.layout.item_explist_child,null);
            }else{
                view=LayoutInflater.from(AccountActivity.this).inflate(R.layout.item_explist_child_class,null);
            }
            return view;
        }

        /**
         * Time-mode holders fill tv_group, category-mode holders fill tv_group_class and
         * iv_group_class; the other pair stays null.
         */
        class GroupViewHolder{
            public TextView tv_group,tv_group_class,tv_total_money;
            public ImageView iv_group,iv_group_class;
        }
        class ChildViewHolder{
            public TextView tv_category,tv_money,tv_remark;
            public ImageView iv_child,iv_haveimage,iv_trash;
            private RelativeLayout rl_child;
            public View rules_line;
        }
    }
    /**
     * 根据文字选择展示的图片
     */
    private int selectImage(String text){
        // The loop does not stop at a match, so the last equal label wins; text matching no label
        // falls back to the icon at index 0.
        int position=0;
        for (int i = 0; i < categoryStrings.length; i++) {
            if(text.equals(categoryStrings[i])){
                position=i;
            }
        }
        return categoryImage[position];
    }

    /**
     * 记账本数据删除
     * @param id
     */
    private void deleteData(String id) {
        // A successful reply records how long the delete took from the stored start time and
        // reloads everything, so the server's totals replace the locally edited list.
        Subscriber<DeleteListBean> subscriber=new Subscriber<DeleteListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Reload from the server so a locally removed row that still exists comes back.
                initData();
            }

            @Override
            public void onNext(DeleteListBean deleteListBean) {
                long startTime = (Long) SP.get(AccountActivity.this, "http://api.eldedor.com/account/DeleteAccount/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(AccountActivity.this, "http://api.eldedor.com/account/DeleteAccount/", startTime, System.currentTimeMillis());
                initData();
            }
        };
        // Stores the start time under the delete key; onNext reads it back under the same key to
        // measure the request.
        SP.put(this, "http://api.eldedor.com/account/DeleteAccount/", System.currentTimeMillis());
        HttpMethods.getInstance().deleteListData(subscriber,user_id,skey,Const.APP_NAME,id);
    }

    /**
     * Holds the height and top offset of a row as seen when it was the first visible row; a fresh
     * record is zero in both, which getScrollY treats as no offset.
     */
    class ItemRecod {
        int height = 0;
        int top = 0;


    }
}
