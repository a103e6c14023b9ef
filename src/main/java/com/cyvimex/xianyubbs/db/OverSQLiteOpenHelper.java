package com.cyvimex.xianyubbs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvimex.xianyubbs.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database; on a schema upgrade the tables are built again over the old ones.
 */
public class OverSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public OverSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
