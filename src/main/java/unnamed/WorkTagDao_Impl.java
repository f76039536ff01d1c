/*
 * Writes and reads WorkTag rows through Room. The insertion adapter binds tag and work spec id
 * into an INSERT OR IGNORE statement, and getTagsByWorkSpecId lists the distinct tags stored for
 * one work spec id.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao_Impl implements WorkTagDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WorkTag> __insertionAdapterOfWorkTag;

  public WorkTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkTag = new EntityInsertionAdapter<WorkTag>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint instead of
        // failing.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void bind(en stmt, WorkTag value) {
        if (value.a == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindString(1, value.a);
        }
        if (value.b == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.b);
        }
      }
    };
  }

  /**
   * A null id matches no rows, since work_spec_id = NULL is never true in SQL. The cursor is
   * closed and the query released even if reading fails.
   */
  public List<String> getTagsByWorkSpecId(final String workSpecId) {
    final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
    int _argIndex = 1;
    if (workSpecId == null) {
      _statement.j(_argIndex);
    } else {
      _statement.l(_argIndex, workSpecId);
    }
    __db.b();
    final Cursor _cursor = DBUtil.a(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
