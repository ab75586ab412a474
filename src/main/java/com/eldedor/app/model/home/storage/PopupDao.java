/*
 * Room data access for cached popups in the Popups table and new-user popups in the NewUserPopups
 * table; reads come back as RxJava Singles of lists, and writes run directly on the calling
 * thread.
 */
package com.eldedor.app.model.home.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.eldedor.app.model.home.bean.NewUserPopupModel;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface PopupDao {

    /**
     * LIMIT 1 gives a list of zero or one bean, so a missing id yields an empty list rather than
     * an error.
     */
    @Query("SELECT * FROM Popups WHERE id = (:id) LIMIT 1")
    Single<List<SplashOrPopupBean>> getPopupById(int id);

    @Query("SELECT * FROM Popups ORDER BY start_time DESC LIMIT (:limit) ")
    Single<List<SplashOrPopupBean>> getAllPopups(int limit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPopup(SplashOrPopupBean popups);

    @Query("SELECT * FROM NewUserPopups")
    Single<List<NewUserPopupModel>> getNewUserPopups();

    @Query("SELECT * FROM NewUserPopups WHERE id IN (:ids)")
    Single<List<NewUserPopupModel>> getNewUserPopups(List<String> ids);

    /**
     * Unlike insertPopup, this uses Room's default abort strategy, so inserting an existing id
     * fails instead of replacing the row.
     */
    @Insert
    void insertNewUserPopup(NewUserPopupModel... popups);

    @Delete
    void deleteNewUserPopup(NewUserPopupModel... popups);

    @Update
    void updateNewUserPopup(NewUserPopupModel popup);
}
