/*
 * Room DAO for InstantLog rows: one insert plus three reads returned as RxJava Singles, by id, all
 * rows, or a caller-built SupportSQLiteQuery. A by-id lookup that finds no row fails the Single
 * rather than emitting null.
 */
package com.eldedor.app.model.system;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.eldedor.app.model.system.bean.InstantLog;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;

import java.util.List;

@Dao
public interface InstantLogDao {
    @Insert
    void insertInstantLog(@NonNull InstantLog instantLog);

    @Query("SELECT * FROM InstantLog WHERE id = (:id) LIMIT 1")
    Single<InstantLog> queryInstantLogById(int id);

    @Query("SELECT * FROM InstantLog")
    Single<List<InstantLog>> queryInstanceLogs();

    /**
     * Room cannot check this SQL at compile time, so the caller's query must return columns that
     * map onto InstantLog.
     */
    @RawQuery
    Single<List<InstantLog>> queryInstanceLogByFilter(SupportSQLiteQuery query);
}
