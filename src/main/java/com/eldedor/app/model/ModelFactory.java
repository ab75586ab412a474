/*
 * Gives the rest of the app one static entry point to the model layer. initialize sets up the
 * shared BaseLogic with the context, debug flag, channel and base URL and installs a Logger
 * adapter; the static getters then hand out service interfaces and data sources, so callers depend
 * on interfaces rather than the concrete logic and repository classes. Most getters return a
 * single shared object, either an INSTANCE field or getInstance(), while getMeiTuService builds a
 * new MeiTuLogic on each call. preload warms four of these objects in a fixed order.
 */
package com.eldedor.app.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.collection.CollectionDataSource;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.collection.CollectionLogic;
import com.eldedor.app.model.collection.CollectionRepository;
import com.eldedor.app.model.couponlist.CouponInterface;
import com.eldedor.app.model.couponlist.CouponLogic;
import com.eldedor.app.model.credit.CreditDataSource;
import com.eldedor.app.model.credit.CreditRepository;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.DecorLogic;
import com.eldedor.app.model.design.DesignDataSource;
import com.eldedor.app.model.design.DesignRepository;
import com.eldedor.app.model.expense.ExpenseInterface;
import com.eldedor.app.model.expense.ExpenseLogic;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.HomeLogic;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.MeiTuLogic;
import com.eldedor.app.model.hotfix.HotfixInterface;
import com.eldedor.app.model.hotfix.HotfixLogic;
import com.eldedor.app.model.inbox.InboxInterface;
import com.eldedor.app.model.inbox.InboxLogic;
import com.eldedor.app.model.inspiration.ArticleDataSource;
import com.eldedor.app.model.inspiration.ImageDataSource;
import com.eldedor.app.model.inspiration.InspirationDataSource;
import com.eldedor.app.model.inspiration.InspirationInterface;
import com.eldedor.app.model.inspiration.InspirationLogic;
import com.eldedor.app.model.inspiration.InspirationRepository;
import com.eldedor.app.model.jingyan.JingYanInterface;
import com.eldedor.app.model.jingyan.JingYanLogic;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.JuLogic;
import com.eldedor.app.model.oss.OSSInterface;
import com.eldedor.app.model.oss.OSSLogic;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.PinLogic;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.ProfileLogic;
import com.eldedor.app.model.realcase.RealCaseInterface;
import com.eldedor.app.model.realcase.RealCaseLogic;
import com.eldedor.app.model.schedule.ScheduleInterface;
import com.eldedor.app.model.schedule.ScheduleLogic;
import com.eldedor.app.model.store.StoreInterface;
import com.eldedor.app.model.store.StoreLogic;
import com.eldedor.app.model.system.SystemInterface;
import com.eldedor.app.model.system.SystemLogic;
import com.eldedor.app.model.tuan.TuanInterface;
import com.eldedor.app.model.tuan.TuanLogic;

public class ModelFactory {

    /**
     * Set only after every setup step finishes, so if BaseLogic.initialize throws the flag stays
     * false and a later call runs setup again.
     */
    private static boolean isInitialized = false;

    /**
     * Only the first successful call's arguments take effect; later calls with another baseUrl or
     * debug flag return at once and change nothing.
     */
    public static void initialize(@NonNull Context context, boolean debug, String channel, @NonNull String baseUrl) {
        if (isInitialized) {
            return;
        }
        BaseLogic.initialize(context, debug, channel, baseUrl);
        //logger
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("eldedor-log")
                .build();
        // isLoggable returns the captured debug flag for every priority and tag, so all Logger
        // output prints when debug is true and none when false; the early return above keeps this
        // adapter from being added twice and doubling each message.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return debug;
            }
        });
        isInitialized = true;
    }

    /**
     * Calls preload on the decor service, home service, inspiration data source and pin service,
     * in that order.
     */
    public static void preload() {
        getDecorService().preload();
        getHomeService().preload();
        // This is InspirationRepository.INSTANCE, the same object getImageDataSource and
        // getArticleDataSource return.
        getInspirationDataSource().preload();
        getPinService().preload();
    }

    //首页
    public static HomeInterface getHomeService() {
        return HomeLogic.INSTANCE;
    }

    //我的
    public static ProfileInterface getProfileService() {
        return ProfileLogic.getInstance();
    }

    //需求
    public static PinInterface getPinService() {
        return PinLogic.getInstance();
    }

    //装修进展
    public static DecorInterface getDecorService() {
        return DecorLogic.getInstance();
    }

    //优惠卷 折扣卷
    public static CouponInterface getCouponService() {
        return CouponLogic.getInstance();
    }

    //美图
    public static MeiTuInterface getMeiTuService() {
        // A new MeiTuLogic on every call, so no state is shared between callers, unlike the other
        // services.
        return new MeiTuLogic();
    }

    //实景
    public static RealCaseInterface getRealCaseService() {
        return RealCaseLogic.getInstance();
    }

    //收藏
    public static CollectionInterface getCollectionService() {
        return CollectionLogic.getInstance();
    }

    /**
     * 经验
     */
    public static JingYanInterface getJingYanService() {
        return JingYanLogic.getInstance();
    }

    //团购
    public static TuanInterface getTuanService() {
        return TuanLogic.getInstance();
    }

    //筑
    public static JuInterface getJuService() {
        return JuLogic.getInstance();
    }

    //日程
    public static ScheduleInterface getScheduleService() {
        return ScheduleLogic.getInstance();
    }

    public static StoreInterface getStoreService() {
        return StoreLogic.getInstance();
    }

    //记账
    public static ExpenseInterface getExpenseService() {
        return ExpenseLogic.getInstance();
    }

    //消息
    public static InboxInterface getInboxService() {
        return InboxLogic.getInstance();
    }

    //系统
    public static SystemInterface getSystemService() {
        return SystemLogic.getInstance();
    }

    //素材服务的入口
    public static InspirationInterface getInspirationService() {
        return InspirationLogic.getInstance();
    }

    //阿里OSS
    public static OSSInterface getOSSService() {
        return OSSLogic.getInstance();
    }

    public static HotfixInterface getHotFixService() {
        return HotfixLogic.getInstance();
    }

    /**
     * InspirationRepository acts as image, article and inspiration data source, and all three
     * getters return its one INSTANCE.
     */
    public static ImageDataSource getImageDataSource() {
        return InspirationRepository.INSTANCE;
    }

    public static DesignDataSource getDesignDataSource() {
        return DesignRepository.INSTANCE;
    }

    public static ArticleDataSource getArticleDataSource() {
        return InspirationRepository.INSTANCE;
    }

    public static InspirationDataSource getInspirationDataSource() {
        return InspirationRepository.INSTANCE;
    }

    public static CollectionDataSource getCollectionDataSource() {
        return CollectionRepository.INSTANCE;
    }

    public static CreditDataSource getCreditDataSource() {
        return CreditRepository.INSTANCE;
    }
}
