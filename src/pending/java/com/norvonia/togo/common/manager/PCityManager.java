/*
 * Builds a three-level region hierarchy from the decor service's cached region list, as parallel
 * lists of entities and of names, and maps cached opening branches to open-city entities.
 * convertCity copies each RegionBean into a ProvinceCityEntity.DataEntity with string fields,
 * clears all six hierarchy lists and hands the copy to parseProvinceCity, which sorts the entries
 * into levels by type and parent ID. The public getters rebuild the hierarchy on demand when their
 * list is empty, and preload runs the same build ahead of time. All state lives in one instance
 * held by Holder.
 */
package com.norvonia.togo.common.manager;

import com.norvonia.togo.bean.CityEntity;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.decor.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/** 描述：地区信息 */
@Deprecated
public class PCityManager {

    private static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        private static PCityManager instance = new PCityManager();
    }
    
    private List<CityEntity.HotCityBean> mHotCityBeen;

    /**
     * mListPEntity and mListPName are parallel: index i is the top-level entry i.
     */
    private List<ProvinceCityEntity.DataEntity> mListPEntity = new ArrayList<>();

    private ArrayList<String> mListPName = new ArrayList<>();

    /**
     * Indexed by top-level entry: element i holds the entries whose parent ID equals entry i's
     * region ID, and lListCityName holds their names in the same order.
     */
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity = new ArrayList<>();

    private ArrayList<List<String>> lListCityName = new ArrayList<>();

    private final DecorInterface mDecorInterface;

    //三级城市
    private List<List<List<ProvinceCityEntity.DataEntity>>> areaListEntity = new ArrayList<>();
    /**
     * areaListEntity[i][j] and areaNameList[i][j] hold the third-level entries under city j of
     * top-level entry i.
     */
    private ArrayList<List<List<String>>> areaNameList = new ArrayList<>();


    /**
     * preload
     */
    public void preload(){
        // Builds the hierarchy now if the region cache has data; otherwise the lists stay empty
        // and the getters retry later.
        convertCity();
    }

    public static PCityManager getInstance() {
        return Holder.instance;
    }


    private PCityManager() {
        // a singleton
        mDecorInterface = ModelFactory.getDecorService();
    }

    //将地区列表解析成省、市、区/县数据
    private void parseProvinceCity(List<ProvinceCityEntity.DataEntity> data) {
        // Collects the indexes of matched entries so they can be removed after each pass, which
        // shrinks the list that later passes scan.
        List<Integer> removeCityIndex = new ArrayList<>();
        //-----------解析得到省的数据
        for (int i = 0; i < data.size(); i++) {
            // Entries whose type is "1" form the top level and keep their order of appearance in
            // data.
            if (data.get(i).getType().equals("1")) {
                mListPEntity.add(data.get(i));
                mListPName.add(data.get(i).getChineseName());
                removeCityIndex.add(i);
            }
        }

        // Removal happens after the loop, not inside it, so the collected indexes stay valid while
        // scanning.
        removePCityData(data, removeCityIndex); //移除省

        //-----------查找对应的城市
        for (int i = 0; i < mListPEntity.size(); i++) {
            List<ProvinceCityEntity.DataEntity> temp = new ArrayList<>();
            List<String> tempName = new ArrayList<>();
            String regionId = mListPEntity.get(i).getRegionId();

            for (int j = 0; j < data.size(); j++) {
                ProvinceCityEntity.DataEntity pCityEntity = data.get(j);
                // A city matches when its parent ID equals the top-level region ID; for example,
                // region ID "11" takes every remaining entry with parent ID "11".
                if (regionId.equals(pCityEntity.getParentId())) {
                    temp.add(pCityEntity);
                    tempName.add(pCityEntity.getChineseName());
                    removeCityIndex.add(j);
                }
            }

            // Removing each entry's cities right away shortens the list for the next scan, so in
            // the end data holds every entry that matched neither level.
            removePCityData(data, removeCityIndex);//移除城市
            // A list is added for every top-level entry, even one with no cities, which keeps the
            // index aligned with mListPEntity.
            lListCityEntity.add(temp);
            lListCityName.add(tempName);
        }

        //-----------------找区/县
        for (int i = 0; i < mListPEntity.size(); i++) {
            //区的数据
            List<List<ProvinceCityEntity.DataEntity>> areaListTemp = new ArrayList<>();
            List<List<String>> areaNameTemp = new ArrayList<>();
            List<ProvinceCityEntity.DataEntity> cityList = lListCityEntity.get(i);
            // Third-level matches are not removed, so an entry is added under every city whose
            // region ID equals its parent ID.
            for (int j = 0; j < cityList.size(); j++) {
                List<ProvinceCityEntity.DataEntity> temp = new ArrayList<>();
                List<String> tempName = new ArrayList<>();
                String regionId = cityList.get(j).getRegionId();
                for (int k = 0; k < data.size(); k++) {
                    ProvinceCityEntity.DataEntity pCityEntity = data.get(k);
                    if (regionId.equals(pCityEntity.getParentId())) {
                        temp.add(pCityEntity);
                        tempName.add(pCityEntity.getChineseName());
                    }
                }
                // An empty list is still added for a city with no matches, which keeps [i][j]
                // aligned with the city lists.
                areaListTemp.add(temp);
                areaNameTemp.add(tempName);
            }
            areaListEntity.add(areaListTemp);
            areaNameList.add(areaNameTemp);
        }

    }

    /** 根据下标移除数据 */
    private void removePCityData(List<ProvinceCityEntity.DataEntity> data, List<Integer> index) {
        // Removes from the highest index down so that each removal doesn't shift positions still
        // to be removed; for example, indexes [1, 3] remove 3 first, then 1. The int cast selects
        // remove(int index) rather than remove(Object).
        for (int i = index.size() - 1; i >= 0; i--) {
            data.remove((int) index.get(i));
        }
        // Clears the index list so the caller reuses it empty in its next pass.
        index.clear();
    }


    //-------------------------------------------新接口逻辑start---------------------------------------------------
    private List<CityEntity.DataEntity> mListOpenCity;
    /**
     * 获取开通城市列表
     * @return
     */
    public List<CityEntity.DataEntity> getmListOpenCity() {
        // Builds the open-city list from the service's branch cache only when it is null or empty;
        // later calls reuse the built list.
        if(null == mListOpenCity || mListOpenCity.isEmpty()){
            List<BranchBean> branchBeanList = mDecorInterface.getOpeningBranchesCache();
            if(null == branchBeanList || branchBeanList.isEmpty()){
                // Returns null, not an empty list, when the branch cache has nothing, and tries
                // again on the next call.
                return null;
            }
            mListOpenCity = new ArrayList<>();
            CityEntity.DataEntity entity;
            for(BranchBean branchBean : branchBeanList){
                entity = new CityEntity.DataEntity();
                // The numeric branch ID becomes city_id as a string.
                entity.setCity_id(String.valueOf(branchBean.getBranchId()));
                entity.setFull_name(branchBean.getFullName());
                entity.setShort_name(branchBean.getShortName());
                entity.setName(branchBean.getChineseName());
                mListOpenCity.add(entity);
            }
        }
        return mListOpenCity;
    }

    /**
     * 将新接口数据转成老接口数据
     */
    private void convertCity(){
        // Reads only the service cache and sends no request itself; an empty cache leaves the
        // current hierarchy untouched.
        List<RegionBean> newApiRegions = mDecorInterface.getRegionsCache();
        if(null == newApiRegions || newApiRegions.isEmpty()){
            return;
        }
        List<ProvinceCityEntity.DataEntity> data = new ArrayList<>();
        ProvinceCityEntity.DataEntity dataEntity;
        for(RegionBean bean : newApiRegions){
            // IDs and type become strings because parseProvinceCity compares them with equals; for
            // example, type 1 becomes "1".
            dataEntity = new ProvinceCityEntity.DataEntity(String.valueOf(bean.getRegionId()),String.valueOf(bean.getParentId()),bean.getChineseName(),String.valueOf(bean.getType()));
            data.add(dataEntity);
        }
        // All six lists are cleared before parsing because parseProvinceCity only appends to them;
        // without this, a rebuild would duplicate every entry.
        mListPEntity.clear();
        mListPName.clear();
        lListCityEntity.clear();
        lListCityName.clear();
        areaListEntity.clear();
        areaNameList.clear();
        parseProvinceCity(data);
    }

    //-------------------------------------------新接口逻辑end---------------------------------------------------


    //-------------------------------------------对外公布的接口start---------------------------------------------
    public List<ProvinceCityEntity.DataEntity> getListPEntity() {
        // Each getter rebuilds when its own list is empty, so while the region cache is empty
        // every call retries convertCity.
        if(null == mListPEntity || mListPEntity.isEmpty()){
            convertCity();
        }
        return mListPEntity;
    }

    public ArrayList<String> getListPName() {
        if(null == mListPName || mListPName.isEmpty()){
            convertCity();
        }
        return mListPName;
    }

    public List<List<ProvinceCityEntity.DataEntity>> getlListCityEntity() {
        if(null == lListCityEntity || lListCityEntity.isEmpty()){
            convertCity();
        }
        return lListCityEntity;
    }

    public ArrayList<List<String>> getlListCityName() {
        if(null == lListCityName || lListCityEntity.isEmpty()){
            convertCity();
        }
        return lListCityName;
    }

    /**根据城市名称获取对应的城市Id, 找不到时返回"-1"*/
    public String getCityIdByName(String cityName) {
        // Searches only the city level, in top-level order, and returns the region ID of the first
        // entry whose name is exactly equal; a name found only at the top level yields "-1".
        String cityId = "-1";
        List<List<ProvinceCityEntity.DataEntity>> list = getlListCityEntity();
        for (List<ProvinceCityEntity.DataEntity> itemCity : list) {
            for (ProvinceCityEntity.DataEntity dataEntity : itemCity) {
                if(cityName.equals(dataEntity.getChineseName())) {
                    cityId = dataEntity.getRegionId();
                    return cityId;
                }
            }
        }
        return cityId;
    }

}
