/*
 * Maps DatabaseConfiguration objects to rows of the configuration table and back, through the
 * ConfigurationDAO operations. The constructor defines two reusable statements, an upsert and a
 * delete-all, which the write methods run inside a transaction on the shared database handle.
 * There are two kinds of read. getConfiguration and findById return LiveData that runs its query
 * again whenever the configuration table changes, while selectAll runs once on the calling thread.
 * All three reads turn the same twelve columns into an entity in the same way: integer flags
 * become booleans, NULL text stays null, and the id is set after construction.
 */
package br.com.renrozo.phonecorp.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.renrozo.phonecorp.data.database.DatabaseConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigurationDAO_Impl implements ConfigurationDAO {
  /**
   * Database handle shared by every method here; transactions, queries and change tracking all go
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert writer reused by both insert and insertAll. Its SQL text and its column binding are
   * defined in the constructor.
   */
  private final EntityInsertionAdapter<DatabaseConfiguration> __insertionAdapterOfDatabaseConfiguration;

  /**
   * Pooled DELETE statement, taken and handed back on each deleteAll call so one prepared
   * statement can be shared between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only the SQL text and the binding logic are set up here. The statements themselves are
   * prepared when they are first acquired.
   */
  public ConfigurationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseConfiguration = new EntityInsertionAdapter<DatabaseConfiguration>(__db) {
      @Override
      public String createQuery() {
        // The placeholders are filled by bind in column order. nullif turns an id of 0 into NULL,
        // so 0 marks an entity with no id yet. Any other id is written as given, and OR REPLACE
        // overwrites a row that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `configuration` (`changeEmail`,`allowRegister`,`contactUs`,`showPublicProfile`,`admin`,`loginMode`,`language`,`privacy`,`userAgreement`,`cookies`,`requirePasswordChange`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseConfiguration value) {
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        _tmp = value.getChangeEmail() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAllowRegister() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getContactUs() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShowPublicProfile() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAdmin() ? 1 : 0;
        stmt.bindLong(5, _tmp_4);
        // Text fields may be null, and bindString does not accept null, so a missing value is
        // bound as SQL NULL explicitly.
        if (value.getLoginMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginMode());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getPrivacy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrivacy());
        }
        if (value.getUserAgreement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserAgreement());
        }
        if (value.getCookies() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCookies());
        }
        final int _tmp_5;
        _tmp_5 = value.getRequirePasswordChange() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        // The raw id is bound here. The mapping from 0 to NULL happens in the SQL through nullif,
        // not in Java.
        stmt.bindLong(12, value.getId());
      }
    };
    // Has no WHERE clause, so it removes every row. The number of removed rows is what deleteAll
    // returns.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM configuration";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DatabaseConfiguration item) {
    // Throws if called while a suspending transaction is active, which keeps this blocking call
    // from being mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseConfiguration.insert(item);
      // The row is kept only if this line is reached. If the insert throws, this step is skipped
      // and endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DatabaseConfiguration> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any item rolls back every item. An
      // empty list inserts nothing.
      __insertionAdapterOfDatabaseConfiguration.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool before the transaction starts and handed back in
    // finally after the transaction ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete yields the number of rows removed: for example 1 when the table held a
      // single configuration, and 0 when it was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DatabaseConfiguration>> getConfiguration() {
    final String _sql = "SELECT * FROM configuration";
    // The query object is acquired once and reused by every rerun of the callable below. It is
    // therefore released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the configuration table makes the LiveData call the callable again after each write
    // to that table. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"configuration"}, false, new Callable<List<DatabaseConfiguration>>() {
      @Override
      public List<DatabaseConfiguration> call() throws Exception {
        // Each run opens a fresh cursor from the shared query and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChangeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEmail");
          final int _cursorIndexOfAllowRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRegister");
          final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUs");
          final int _cursorIndexOfShowPublicProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "showPublicProfile");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfLoginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMode");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfUserAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgreement");
          final int _cursorIndexOfCookies = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies");
          final int _cursorIndexOfRequirePasswordChange = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePasswordChange");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count. An empty table yields an empty list, not null.
          final List<DatabaseConfiguration> result = new ArrayList<DatabaseConfiguration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseConfiguration _item;
            final boolean _tmpChangeEmail;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChangeEmail);
            // Any nonzero integer counts as true, which matches the 1 or 0 written by bind.
            _tmpChangeEmail = _tmp != 0;
            final boolean _tmpAllowRegister;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowRegister);
            _tmpAllowRegister = _tmp_1 != 0;
            final boolean _tmpContactUs;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfContactUs);
            _tmpContactUs = _tmp_2 != 0;
            final boolean _tmpShowPublicProfile;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowPublicProfile);
            _tmpShowPublicProfile = _tmp_3 != 0;
            final boolean _tmpAdmin;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_4 != 0;
            final String _tmpLoginMode;
            // A NULL text column comes back as null, so callers must handle null for each string
            // field.
            if (_cursor.isNull(_cursorIndexOfLoginMode)) {
              _tmpLoginMode = null;
            } else {
              _tmpLoginMode = _cursor.getString(_cursorIndexOfLoginMode);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final String _tmpUserAgreement;
            if (_cursor.isNull(_cursorIndexOfUserAgreement)) {
              _tmpUserAgreement = null;
            } else {
              _tmpUserAgreement = _cursor.getString(_cursorIndexOfUserAgreement);
            }
            final String _tmpCookies;
            if (_cursor.isNull(_cursorIndexOfCookies)) {
              _tmpCookies = null;
            } else {
              _tmpCookies = _cursor.getString(_cursorIndexOfCookies);
            }
            final boolean _tmpRequirePasswordChange;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRequirePasswordChange);
            _tmpRequirePasswordChange = _tmp_5 != 0;
            // The constructor takes eleven values and no id, so the key is set afterwards from its
            // own column.
            _item = new DatabaseConfiguration(_tmpChangeEmail,_tmpAllowRegister,_tmpContactUs,_tmpShowPublicProfile,_tmpAdmin,_tmpLoginMode,_tmpLanguage,_tmpPrivacy,_tmpUserAgreement,_tmpCookies,_tmpRequirePasswordChange);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            result.add(_item);
          }
          return result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage collected, because the LiveData may
      // run it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DatabaseConfiguration> findById(final int id) {
    final String _sql = "SELECT * FROM configuration WHERE id = ?";
    // Acquired with one argument slot, which is filled with the requested id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"configuration"}, false, new Callable<DatabaseConfiguration>() {
      @Override
      public DatabaseConfiguration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChangeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEmail");
          final int _cursorIndexOfAllowRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRegister");
          final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUs");
          final int _cursorIndexOfShowPublicProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "showPublicProfile");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfLoginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMode");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfUserAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgreement");
          final int _cursorIndexOfCookies = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies");
          final int _cursorIndexOfRequirePasswordChange = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePasswordChange");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final DatabaseConfiguration _result;
          // Only the first matching row is read. With no match, the callable returns null and the
          // LiveData passes null on to its observers.
          if(_cursor.moveToFirst()) {
            final boolean _tmpChangeEmail;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChangeEmail);
            _tmpChangeEmail = _tmp != 0;
            final boolean _tmpAllowRegister;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowRegister);
            _tmpAllowRegister = _tmp_1 != 0;
            final boolean _tmpContactUs;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfContactUs);
            _tmpContactUs = _tmp_2 != 0;
            final boolean _tmpShowPublicProfile;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowPublicProfile);
            _tmpShowPublicProfile = _tmp_3 != 0;
            final boolean _tmpAdmin;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_4 != 0;
            final String _tmpLoginMode;
            if (_cursor.isNull(_cursorIndexOfLoginMode)) {
              _tmpLoginMode = null;
            } else {
              _tmpLoginMode = _cursor.getString(_cursorIndexOfLoginMode);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpPrivacy;
            if (_cursor.isNull(_cursorIndexOfPrivacy)) {
              _tmpPrivacy = null;
            } else {
              _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
            }
            final String _tmpUserAgreement;
            if (_cursor.isNull(_cursorIndexOfUserAgreement)) {
              _tmpUserAgreement = null;
            } else {
              _tmpUserAgreement = _cursor.getString(_cursorIndexOfUserAgreement);
            }
            final String _tmpCookies;
            if (_cursor.isNull(_cursorIndexOfCookies)) {
              _tmpCookies = null;
            } else {
              _tmpCookies = _cursor.getString(_cursorIndexOfCookies);
            }
            final boolean _tmpRequirePasswordChange;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRequirePasswordChange);
            _tmpRequirePasswordChange = _tmp_5 != 0;
            _result = new DatabaseConfiguration(_tmpChangeEmail,_tmpAllowRegister,_tmpContactUs,_tmpShowPublicProfile,_tmpAdmin,_tmpLoginMode,_tmpLanguage,_tmpPrivacy,_tmpUserAgreement,_tmpCookies,_tmpRequirePasswordChange);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DatabaseConfiguration> selectAll() {
    final String _sql = "SELECT * FROM configuration";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once and blocks the calling thread. It returns a plain list instead of LiveData, so
    // later changes to the table are not seen.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChangeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "changeEmail");
      final int _cursorIndexOfAllowRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRegister");
      final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUs");
      final int _cursorIndexOfShowPublicProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "showPublicProfile");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfLoginMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMode");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final int _cursorIndexOfUserAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgreement");
      final int _cursorIndexOfCookies = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies");
      final int _cursorIndexOfRequirePasswordChange = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePasswordChange");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<DatabaseConfiguration> _result = new ArrayList<DatabaseConfiguration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DatabaseConfiguration _item;
        final boolean _tmpChangeEmail;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChangeEmail);
        _tmpChangeEmail = _tmp != 0;
        final boolean _tmpAllowRegister;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowRegister);
        _tmpAllowRegister = _tmp_1 != 0;
        final boolean _tmpContactUs;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContactUs);
        _tmpContactUs = _tmp_2 != 0;
        final boolean _tmpShowPublicProfile;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowPublicProfile);
        _tmpShowPublicProfile = _tmp_3 != 0;
        final boolean _tmpAdmin;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAdmin);
        _tmpAdmin = _tmp_4 != 0;
        final String _tmpLoginMode;
        if (_cursor.isNull(_cursorIndexOfLoginMode)) {
          _tmpLoginMode = null;
        } else {
          _tmpLoginMode = _cursor.getString(_cursorIndexOfLoginMode);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpPrivacy;
        if (_cursor.isNull(_cursorIndexOfPrivacy)) {
          _tmpPrivacy = null;
        } else {
          _tmpPrivacy = _cursor.getString(_cursorIndexOfPrivacy);
        }
        final String _tmpUserAgreement;
        if (_cursor.isNull(_cursorIndexOfUserAgreement)) {
          _tmpUserAgreement = null;
        } else {
          _tmpUserAgreement = _cursor.getString(_cursorIndexOfUserAgreement);
        }
        final String _tmpCookies;
        if (_cursor.isNull(_cursorIndexOfCookies)) {
          _tmpCookies = null;
        } else {
          _tmpCookies = _cursor.getString(_cursorIndexOfCookies);
        }
        final boolean _tmpRequirePasswordChange;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRequirePasswordChange);
        _tmpRequirePasswordChange = _tmp_5 != 0;
        _item = new DatabaseConfiguration(_tmpChangeEmail,_tmpAllowRegister,_tmpContactUs,_tmpShowPublicProfile,_tmpAdmin,_tmpLoginMode,_tmpLanguage,_tmpPrivacy,_tmpUserAgreement,_tmpCookies,_tmpRequirePasswordChange);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this query is used only once, so it is released right after the
      // cursor closes.
      _statement.release();
    }
  }

  /**
   * Reports that no type converter classes are needed; every column here is read directly as an
   * integer or as text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
