/*
 * Stores DatabaseCalendarEventDay rows in the event_day table, each holding an id, a date and a
 * count of events. insertAll upserts a batch in one blocking transaction, clearEventDays empties
 * the table from a coroutine, and getDays exposes all rows as LiveData that refreshes whenever
 * event_day changes. Dates pass through DateTimeConverter in both directions, so the stored text
 * is whatever that converter writes and the value read back is whatever it parses.
 */
package br.com.renrozo.phonecorp.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.renrozo.phonecorp.common.converters.DateTimeConverter;
import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEventDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventDayDAO_Impl implements EventDayDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseCalendarEventDay> __insertionAdapterOfDatabaseCalendarEventDay;

  private final SharedSQLiteStatement __preparedStmtOfClearEventDays;

  public EventDayDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseCalendarEventDay = new EntityInsertionAdapter<DatabaseCalendarEventDay>(__db) {
      @Override
      public String createQuery() {
        // Unlike the configuration upsert, the id is bound as given, so an id of 0 is stored as 0.
        // OR REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `event_day` (`id`,`date`,`numberOfEvents`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseCalendarEventDay value) {
        stmt.bindLong(1, value.getId());
        // The date is written as text. A null result from the converter is bound as SQL NULL,
        // because bindString does not accept null.
        final String _tmp = DateTimeConverter.dateToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getNumberOfEvents());
      }
    };
    this.__preparedStmtOfClearEventDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_day";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseCalendarEventDay> content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction, so a failure on any day rolls back all of them.
      __insertionAdapterOfDatabaseCalendarEventDay.insert(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object clearEventDays(final Continuation<? super Unit> continuation) {
    // Runs the delete as a suspending call, with the true argument asking for a transaction
    // context. The count of deleted rows is discarded and Unit is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed from the pool and handed back in finally, even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEventDays.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEventDays.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<DatabaseCalendarEventDay>> getDays() {
    final String _sql = "select * from event_day";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns whenever event_day is written. The query object is kept across reruns and
    // released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"event_day"}, false, new Callable<List<DatabaseCalendarEventDay>>() {
      @Override
      public List<DatabaseCalendarEventDay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumberOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfEvents");
          final List<DatabaseCalendarEventDay> _result = new ArrayList<DatabaseCalendarEventDay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseCalendarEventDay _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // A NULL date reaches the converter as null, so the resulting Date depends on how
            // stringToDate handles null.
            _tmpDate = DateTimeConverter.stringToDate(_tmp);
            final int _tmpNumberOfEvents;
            _tmpNumberOfEvents = _cursor.getInt(_cursorIndexOfNumberOfEvents);
            // Unlike configuration rows, the id goes straight into the constructor here.
            _item = new DatabaseCalendarEventDay(_tmpId,_tmpDate,_tmpNumberOfEvents);
            _result.add(_item);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
