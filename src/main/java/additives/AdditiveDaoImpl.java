/*
 * Implements AdditiveDao on a RoomDatabase by binding arguments into pooled RoomSQLiteQuery
 * objects and mapping the Id, Code, Name, Type, Description, Category and Animal columns into
 * Additive objects. The two lookups run a transaction inside CoroutinesRoom.execute and return the
 * first matching row, or null, through the continuation. The four paged methods return
 * LimitOffsetPagingSource subclasses whose convertRows turns each page's cursor into a list.
 * listPaged and listPagedByAnimal choose their ORDER BY key from a bound sort index, and the
 * search methods rank prefix matches ahead of substring matches.
 */
package additives;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdditiveDaoImpl implements AdditiveDao {
    // This is the one database every query here runs against; it is also passed to each paging
    // source.
    private final RoomDatabase __db;

    public AdditiveDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Object findByCode(String code, final kotlin.coroutines.Continuation<? super Additive> continuation) {
        // acquire takes a query from Room's shared pool, sized for one argument. It must be
        // released exactly once, which the inner finally block below does after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM additives WHERE code = ?", 1);
        // A null code binds SQL NULL, and 'code = NULL' is never true in SQLite, so the lookup
        // then finds no row and yields null.
        if (code == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, code);
        }
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Room runs the Callable with the transaction flag set to true and delivers its return
        // value, an Additive or null, through the continuation.
        return CoroutinesRoom.execute(__db, true, cancellationSignal, new Callable<Additive>() {
            @Override
            public Additive call() {
                // This is paired with endTransaction in the outer finally.
                // setTransactionSuccessful is called only after mapping finishes, so an exception
                // during the read ends the transaction without marking it successful.
                __db.beginTransaction();
                try {
                    // The false argument tells DBUtil not to copy the cursor into memory; the
                    // cursor is read and closed within this block.
                    final Cursor _cursor = DBUtil.query(__db, query, false, null);
                    try {
                        // Indexes are looked up by column name once per cursor.
                        // getColumnIndexOrThrow throws if the result lacks a column, so renaming a
                        // column in the table breaks every mapper in this class.
                        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                        final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Code");
                        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
                        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
                        final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
                        final int _cursorIndexOfAnimal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Animal");
                        final Additive _result;
                        // Only the first row is read. If code matches several rows the rest are
                        // ignored, and an empty result leaves _result null.
                        if (_cursor.moveToFirst()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpCode;
                            // A NULL column gives null here, which the Additive constructor then
                            // rejects.
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final int _tmpCategory;
                            // Id, Category and Animal are read with getInt without a null check,
                            // unlike the four text columns.
                            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                            final int _tmpAnimal;
                            _tmpAnimal = _cursor.getInt(_cursorIndexOfAnimal);
                            // The argument order matches the field order that Additive's equals
                            // and hashCode use.
                            _result = new Additive(_tmpId,_tmpCode,_tmpName,_tmpType,_tmpDescription,_tmpCategory,_tmpAnimal);
                        } else {
                            _result = null;
                        }
                        // The transaction is marked successful before return, so endTransaction
                        // commits. The inner finally still closes the cursor and releases the
                        // query first.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query goes back to the pool only after the cursor is closed, and it
                        // must not be touched again after this.
                        query.release();
                    }
                } finally {
                    // This runs last, after the cursor and query are released, whether the read
                    // succeeded or threw.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Same flow as findByCode, but the id is bound as a long, so no null branch is needed; a
    // missing id yields null.
    @Override
    public Object findById(int id, final kotlin.coroutines.Continuation<? super Additive> continuation) {
        // SQLite matches column names case-insensitively, so 'id' here and "Id" in the cursor
        // lookups name the same column.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM additives WHERE id = ?", 1);
        // bindLong widens the int id; Room numbers placeholders from 1.
        query.bindLong(1, id);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, cancellationSignal, new Callable<Additive>() {
            @Override
            public Additive call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, query, false, null);
                    try {
                        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                        final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Code");
                        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
                        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
                        final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
                        final int _cursorIndexOfAnimal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Animal");
                        final Additive _result;
                        if (_cursor.moveToFirst()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final int _tmpCategory;
                            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                            final int _tmpAnimal;
                            _tmpAnimal = _cursor.getInt(_cursorIndexOfAnimal);
                            _result = new Additive(_tmpId,_tmpCode,_tmpName,_tmpType,_tmpDescription,_tmpCategory,_tmpAnimal);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        query.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, Additive> listPaged(final int sortIndex) {
        // Each CASE is NULL for every row unless the bound value equals its number, so only one
        // term orders the rows and the others tie. For sortIndex 3 the first three terms are NULL
        // everywhere and rows sort by name descending, ignoring case. A value outside 0 to 3 makes
        // every term NULL and leaves the order unspecified.
        final String _sql = "SELECT * FROM additives ORDER BY\n"
                + "        CASE WHEN ? = 0 THEN id END COLLATE NOCASE ASC, \n"
                + "        CASE WHEN ? = 1 THEN id END COLLATE NOCASE DESC,\n"
                + "        CASE WHEN ? = 2 THEN name END COLLATE NOCASE ASC,\n"
                + "        CASE WHEN ? = 3 THEN name END COLLATE NOCASE DESC\n"
                + "        ";
        // There are four slots because the same sortIndex is bound once per ? in the ORDER BY, in
        // order.
        final int _argCount = 4;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        query.bindLong(_argIndex, sortIndex);
        _argIndex = 2;
        query.bindLong(_argIndex, sortIndex);
        _argIndex = 3;
        query.bindLong(_argIndex, sortIndex);
        _argIndex = 4;
        query.bindLong(_argIndex, sortIndex);
        // LimitOffsetPagingSource adds LIMIT and OFFSET per page and invalidates itself when the
        // named "additives" table changes, after which a new source is needed.
        return new androidx.room.paging.LimitOffsetPagingSource<Additive>(query, __db, "additives") {
            @Override
            protected List<Additive> convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Code");
                final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Name");
                final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Type");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Description");
                final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Category");
                final int _cursorIndexOfAnimal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Animal");
                // The list is sized to the page's row count so it doesn't grow while filling.
                final List<Additive> _result = new ArrayList<Additive>(cursor.getCount());
                // moveToNext returns false after the last row, ending the loop; an empty page
                // yields an empty list.
                while (cursor.moveToNext()) {
                    final Additive _item;
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    final String _tmpCode;
                    if (cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = cursor.getString(_cursorIndexOfCode);
                    }
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpType;
                    if (cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    final int _tmpCategory;
                    _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
                    final int _tmpAnimal;
                    _tmpAnimal = cursor.getInt(_cursorIndexOfAnimal);
                    _item = new Additive(_tmpId,_tmpCode,_tmpName,_tmpType,_tmpDescription,_tmpCategory,_tmpAnimal);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Pages the search results across every animal value; searchPagedByAnimal adds an animal
    // filter to the same query.
    @Override
    public PagingSource<Integer, Additive> searchPaged(final String input) {
        // Rows qualify when code or name contains input anywhere. ORDER BY gives 0 to rows where
        // either field starts with input and 1 to the rest, so prefix hits come first, with no
        // order inside each group. With input "E1", code "E100" sorts into the first group, and a
        // name with "e1" only in the middle sorts into the second, since SQLite's LIKE ignores
        // ASCII case. The characters % and _ in input act as LIKE wildcards.
        final String _sql = "\n"
                + "        SELECT * FROM additives WHERE code LIKE '%' || ? || '%' \n"
                + "            or name LIKE '%' || ? || '%' ORDER BY \n"
                + "        CASE WHEN code LIKE ? || '%'\n"
                + "            or name LIKE ? || '%' \n"
                + "        THEN 0 ELSE 1 END\n"
                + "        ";
        // The same input fills all four placeholders: two in WHERE and two in ORDER BY.
        final int _argCount = 4;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null input binds NULL, which makes every LIKE pattern NULL, so no row matches and the
        // source is empty.
        if (input == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, input);
        }
        _argIndex = 2;
        if (input == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, input);
        }
        _argIndex = 3;
        if (input == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, input);
        }
        _argIndex = 4;
        if (input == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, input);
        }
        // Same paging and mapping as listPaged; only the SQL and its bindings differ.
        return new androidx.room.paging.LimitOffsetPagingSource<Additive>(query, __db, "additives") {
            @Override
            protected List<Additive> convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Code");
                final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Name");
                final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Type");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Description");
                final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Category");
                final int _cursorIndexOfAnimal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Animal");
                final List<Additive> _result = new ArrayList<Additive>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Additive _item;
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    final String _tmpCode;
                    if (cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = cursor.getString(_cursorIndexOfCode);
                    }
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpType;
                    if (cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    final int _tmpCategory;
                    _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
                    final int _tmpAnimal;
                    _tmpAnimal = cursor.getInt(_cursorIndexOfAnimal);
                    _item = new Additive(_tmpId,_tmpCode,_tmpName,_tmpType,_tmpDescription,_tmpCategory,_tmpAnimal);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, Additive> searchPagedByAnimal(final String input, final int animal) {
        // searchPaged's match and order, within one animal value; animal is bound at index 1.
        final String _sql = "SELECT * FROM additives WHERE additives.animal = ?\n"
                + "        AND (code LIKE '%' || ? || '%' or name LIKE '%' || ? || '%') ORDER BY\n"
                + "        CASE WHEN code LIKE ? || '%' or name LIKE ? || '%' THEN 0 ELSE 1 END";
        // There are five slots: one for animal, then four for input in the same WHERE-then-ORDER
        // BY order as searchPaged.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 5);
        query.bindLong(1, animal);
        // Indexes 2 to 5 receive input, or NULL when input is null, which again matches no row.
        for (int _argIndex = 2; _argIndex <= 5; _argIndex++) {
            if (input == null) {
                query.bindNull(_argIndex);
            } else {
                query.bindString(_argIndex, input);
            }
        }
        return new androidx.room.paging.LimitOffsetPagingSource<Additive>(query, __db, "additives") {
            @Override
            protected List<Additive> convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Code");
                final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Name");
                final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Type");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Description");
                final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Category");
                final int _cursorIndexOfAnimal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Animal");
                final List<Additive> _result = new ArrayList<Additive>(cursor.getCount());
                // getString gives null for a NULL text column.
                while (cursor.moveToNext()) {
                    // Maps the same columns as the other convertRows methods, in constructor
                    // order, reading each index once per row.
                    _result.add(new Additive(cursor.getInt(_cursorIndexOfId), cursor.getString(_cursorIndexOfCode),
                            cursor.getString(_cursorIndexOfName), cursor.getString(_cursorIndexOfType),
                            cursor.getString(_cursorIndexOfDescription), cursor.getInt(_cursorIndexOfCategory),
                            cursor.getInt(_cursorIndexOfAnimal)));
                }
                return _result;
            }
        };
    }

    @Override
    public PagingSource<Integer, Additive> listPagedByAnimal(final int animal,
            final int sort) {
        // Filters to one animal value, then applies listPaged's four CASE keys, with sort taking
        // the same 0 to 3 meanings. Because animal is filtered by equality, an animal value no row
        // has gives an empty source.
        final String _sql = "SELECT * FROM additives WHERE additives.animal = ?  ORDER BY\n"
                + "            CASE WHEN ? = 0 THEN id END COLLATE NOCASE ASC, \n"
                + "        CASE WHEN ? = 1 THEN id END COLLATE NOCASE DESC,\n"
                + "        CASE WHEN ? = 2 THEN name END COLLATE NOCASE ASC,\n"
                + "        CASE WHEN ? = 3 THEN name END COLLATE NOCASE DESC";
        // There are five slots: animal at 1, then sort once for each CASE at 2 to 5. Swapping the
        // two would filter by the sort value.
        final int _argCount = 5;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        query.bindLong(_argIndex, animal);
        _argIndex = 2;
        query.bindLong(_argIndex, sort);
        _argIndex = 3;
        query.bindLong(_argIndex, sort);
        _argIndex = 4;
        query.bindLong(_argIndex, sort);
        _argIndex = 5;
        query.bindLong(_argIndex, sort);
        return new androidx.room.paging.LimitOffsetPagingSource<Additive>(query, __db, "additives") {
            @Override
            protected List<Additive> convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Code");
                final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Name");
                final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Type");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Description");
                final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Category");
                final int _cursorIndexOfAnimal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Animal");
                final List<Additive> _result = new ArrayList<Additive>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Additive _item;
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    final String _tmpCode;
                    if (cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = cursor.getString(_cursorIndexOfCode);
                    }
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpType;
                    if (cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    final int _tmpCategory;
                    _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
                    final int _tmpAnimal;
                    _tmpAnimal = cursor.getInt(_cursorIndexOfAnimal);
                    _item = new Additive(_tmpId,_tmpCode,_tmpName,_tmpType,_tmpDescription,_tmpCategory,_tmpAnimal);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // No TypeConverters are needed because every column maps directly to int or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
