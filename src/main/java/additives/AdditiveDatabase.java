/*
 * Room database over a single table, additives, whose schema and rows both come from the shipped
 * SQL asset rather than from entity classes. When Room finds no database file, the delegate runs
 * every statement of that asset on the new connection. On each open, the delegate gives that
 * connection to the base class and starts invalidation tracking, so the DAO's queries see changes.
 * The static statements reader is also called by the older screens' SQLiteOpenHelper, so both
 * database files are filled from the same data set.
 */
package additives;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The Room database of the additives table, written as Room's compiler would write it. On first
 * creation the table and its rows come from the shipped assets/additives.sql, one statement a line.
 */
public final class AdditiveDatabase extends RoomDatabase {
    /**
     * The DAO is built together with the database, before any connection exists, and the same
     * instance is returned to every caller of additiveDao.
     */
    private final AdditiveDao additiveDao = new AdditiveDaoImpl(this);

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final Context context = config.context;
        // This is schema version 1. The identity hash "additives-1" passed below is what Room
        // stores in the file and compares on later opens.
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String statement : statements(context)) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `additives`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room reads mDatabase for its own queries and transactions, so it has to be set
                // before the tracker is initialised on the same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, "additives-1", "additives-1"))
                .build());
    }

    /** The statements of the shipped data set (assets/additives.sql, one statement a line). */
    public static String[] statements(Context context) {
        try (InputStream in = context.getAssets().open("additives.sql"); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token. An empty asset makes next() throw NoSuchElementException, which
            // this catch does not handle.
            return scanner.useDelimiter("\\A").next().split(";\n");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset additives.sql", e);
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables or views, so only the additives table is
        // watched.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "additives");
    }

    @Override
    public void clearAllTables() {
        // The false argument means no foreign key checks are switched off while the rows are
        // deleted.
        performClear(false, "additives");
    }

    public AdditiveDao additiveDao() {
        return additiveDao;
    }
}
