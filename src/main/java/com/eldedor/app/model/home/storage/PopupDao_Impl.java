/*
 * Stores splash and popup records in the Popups table and new-user popups in the NewUserPopups
 * table through Room. Each write runs synchronously on the calling thread inside its own
 * transaction and hands the entity to an adapter built in the constructor, which binds the
 * entity's fields by position into one fixed SQL statement. Each read acquires a pooled
 * RoomSQLiteQuery with its arguments bound up front, maps cursor rows to new beans through their
 * setters and then releases the statement.
 */
package com.eldedor.app.model.home.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldedor.app.model.home.bean.NewUserPopupModel;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupDao over the Popups and NewUserPopups tables that EldedorDatabase_Impl creates. Queries
 * run when the returned Single is subscribed.
 */
public final class PopupDao_Impl implements PopupDao {
    /**
     * Shared by all adapters and queries; each write opens and ends its transaction on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SplashOrPopupBean> __insertionAdapterOfSplashOrPopupBean;

    private final EntityInsertionAdapter<NewUserPopupModel> __insertionAdapterOfNewUserPopupModel;

    private final EntityDeletionOrUpdateAdapter<NewUserPopupModel> __deletionAdapterOfNewUserPopupModel;

    private final EntityDeletionOrUpdateAdapter<NewUserPopupModel> __updateAdapterOfNewUserPopupModel;

    public PopupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insertPopup call.
        this.__insertionAdapterOfSplashOrPopupBean = new EntityInsertionAdapter<SplashOrPopupBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Popups` (`id`,`type`,`popup_type`,`title`,`action_url`,`image`,`start_time`,`end_time`,`duration`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SplashOrPopupBean value) {
                // Indexes 1 to 9 follow the column list in createQuery; reordering one without the
                // other would store values in the wrong columns, for example the title in
                // action_url.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getPopupType());
                // Nullable strings go through bindString, which binds SQL NULL for null; the ints
                // and longs cannot be null.
                bindString(stmt, 4, value.getTitle());
                bindString(stmt, 5, value.getAppUrl());
                bindString(stmt, 6, value.getImage());
                stmt.bindLong(7, value.getStartTime());
                stmt.bindLong(8, value.getEndTime());
                stmt.bindLong(9, value.getDuration());
            }
        };
        this.__insertionAdapterOfNewUserPopupModel = new EntityInsertionAdapter<NewUserPopupModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means an id already present in NewUserPopups makes the insert throw,
                // whereas the Popups insert replaces the row.
                return "INSERT OR ABORT INTO `NewUserPopups` (`id`,`title`,`priority`,`delayTime`,`needConfirm`,`appUrl`,`image`,`remindTime`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewUserPopupModel value) {
                bindNewUserPopup(stmt, value);
            }
        };
        this.__deletionAdapterOfNewUserPopupModel = new EntityDeletionOrUpdateAdapter<NewUserPopupModel>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so a model with just its id set is enough to delete a row.
                return "DELETE FROM `NewUserPopups` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewUserPopupModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfNewUserPopupModel = new EntityDeletionOrUpdateAdapter<NewUserPopupModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `NewUserPopups` SET `id` = ?,`title` = ?,`priority` = ?,`delayTime` = ?,`needConfirm` = ?,`appUrl` = ?,`image` = ?,`remindTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewUserPopupModel value) {
                bindNewUserPopup(stmt, value);
                // The same id fills the ninth placeholder, the one in WHERE, so the row is found
                // by its current id and the id itself never changes; an id with no row updates
                // nothing.
                stmt.bindLong(9, value.getId());
            }
        };
    }

    /**
     * Android's bindString rejects null, so null strings become SQL NULL here, and the cursor
     * reads later return them as null.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Shared by the insert and the update because both statements list the eight columns in the
     * same order, id first and remindTime eighth.
     */
    private static void bindNewUserPopup(SupportSQLiteStatement stmt, NewUserPopupModel value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getTitle());
        stmt.bindLong(3, value.getPriority());
        stmt.bindLong(4, value.getDelayTime());
        stmt.bindLong(5, value.getNeedConfirm());
        bindString(stmt, 6, value.getAppUrl());
        bindString(stmt, 7, value.getImage());
        stmt.bindLong(8, value.getRemindTime());
    }

    @Override
    public void insertPopup(SplashOrPopupBean popups) {
        // Fails fast if called from inside a Room suspending transaction; otherwise the write runs
        // on the calling thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSplashOrPopupBean.insert(popups);
            // Reached only when insert returns normally; if it throws, endTransaction rolls the
            // write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNewUserPopup(NewUserPopupModel... popups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All given rows share one transaction, so with OR ABORT a duplicate id among them
            // throws and none of the batch is kept; for example, inserting ids 3, 4 and 5 when 4
            // exists stores nothing.
            __insertionAdapterOfNewUserPopupModel.insert(popups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteNewUserPopup(NewUserPopupModel... popups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each row by id; ids that match no row are passed over without error, and an
            // empty array deletes nothing.
            __deletionAdapterOfNewUserPopupModel.handleMultiple(popups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateNewUserPopup(NewUserPopupModel popup) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint conflict aborts the statement and throws, so the transaction is rolled
            // back.
            __updateAdapterOfNewUserPopupModel.handle(popup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<SplashOrPopupBean>> getPopupById(int id) {
        // LIMIT 1 keeps the list to zero or one item, so an unknown id gives an empty list, not an
        // error.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Popups WHERE id = (?) LIMIT 1", 1);
        _statement.bindLong(1, id);
        return queryPopups(_statement);
    }

    @Override
    public Single<List<SplashOrPopupBean>> getAllPopups(int limit) {
        // Newest start_time first; with limit 3 and five rows the three latest starts come back,
        // and in SQLite a negative limit means no limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Popups ORDER BY start_time DESC LIMIT (?) ", 1);
        _statement.bindLong(1, limit);
        return queryPopups(_statement);
    }

    @Override
    public Single<List<NewUserPopupModel>> getNewUserPopups() {
        // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
        return queryNewUserPopups(RoomSQLiteQuery.acquire("SELECT * FROM NewUserPopups", 0));
    }

    @Override
    public Single<List<NewUserPopupModel>> getNewUserPopups(List<String> ids) {
        // One placeholder is added per id, so three ids give IN (?,?,?) and the statement is
        // acquired with that many arguments.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM NewUserPopups WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        // SQLite bind indexes start at 1; a null id binds NULL, which no row's id equals.
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return queryNewUserPopups(_statement);
    }

    /**
     * Shared by both Popups reads; the callable runs on each subscription, on whatever thread
     * subscribes, so callers pick the scheduler.
     */
    private Single<List<SplashOrPopupBean>> queryPopups(final RoomSQLiteQuery _statement) {
        return Single.fromCallable(() -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column indexes are looked up by name once before the loop; a missing column
                // makes getColumnIndexOrThrow throw, and the Single fails.
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _popupType = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_type");
                final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _appUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "action_url");
                final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _startTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                final int _endTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                // Sized to the row count so the list does not grow while rows are copied.
                final List<SplashOrPopupBean> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SplashOrPopupBean _item = new SplashOrPopupBean();
                    _item.setId(_cursor.getInt(_id));
                    _item.setType(_cursor.getInt(_type));
                    _item.setPopupType(_cursor.getInt(_popupType));
                    _item.setTitle(_cursor.getString(_title));
                    // The action_url column feeds setAppUrl and the image column feeds setImage,
                    // matching the names in SplashOrPopupBean.
                    _item.setAppUrl(_cursor.getString(_appUrl));
                    _item.setImage(_cursor.getString(_image));
                    _item.setStartTime(_cursor.getLong(_startTime));
                    _item.setEndTime(_cursor.getLong(_endTime));
                    _item.setDuration(_cursor.getInt(_duration));
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Runs on success and on failure: the cursor is closed and the statement goes back
                // to Room's pool after this run.
                _cursor.close();
                _statement.release();
            }
        });
    }

    private Single<List<NewUserPopupModel>> queryNewUserPopups(final RoomSQLiteQuery _statement) {
        return Single.fromCallable(() -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Follows the same pattern as queryPopups over the eight NewUserPopups columns;
                // remindTime is read as a long and the other numbers as ints.
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _priority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                final int _delayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delayTime");
                final int _needConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "needConfirm");
                final int _appUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appUrl");
                final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _remindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remindTime");
                final List<NewUserPopupModel> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NewUserPopupModel _item = new NewUserPopupModel();
                    _item.setId(_cursor.getInt(_id));
                    _item.setTitle(_cursor.getString(_title));
                    _item.setPriority(_cursor.getInt(_priority));
                    _item.setDelayTime(_cursor.getInt(_delayTime));
                    _item.setNeedConfirm(_cursor.getInt(_needConfirm));
                    _item.setAppUrl(_cursor.getString(_appUrl));
                    _item.setImage(_cursor.getString(_image));
                    _item.setRemindTime(_cursor.getLong(_remindTime));
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Released here as well, after the cursor closes, whatever the outcome.
                _cursor.close();
                _statement.release();
            }
        });
    }
}
