/*
 * Declares the Room database storing SplashOrPopupBean and NewUserPopupModel rows and exposes
 * PopupDao for them. getInstance builds one process-wide instance lazily with double-checked
 * locking on the volatile INSTANCE, using the application context so no Activity is held; later
 * calls ignore their context argument.
 */
package com.eldedor.app.model;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldedor.app.model.home.bean.NewUserPopupModel;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;
import com.eldedor.app.model.home.storage.PopupDao;

@Database(entities = {SplashOrPopupBean.class, NewUserPopupModel.class}, exportSchema = false, version = 1)
public abstract class EldedorDatabase extends RoomDatabase {

    public abstract PopupDao popupDao();

    private static volatile EldedorDatabase INSTANCE;

    public static EldedorDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (EldedorDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            EldedorDatabase.class, "eldedor.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
