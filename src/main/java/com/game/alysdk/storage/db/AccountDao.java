/*
 * Stores username and password pairs in a SQLite file through one helper kept for the current
 * application context. The helper opens or creates the database on first use, exists reads, and
 * insert and delete write.
 */
package com.game.alysdk.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The accounts registered on this device.
 */
public final class AccountDao
{
  private static AccountDao instance;
  private final Context context;
  private final SQLiteOpenHelper helper;

  private AccountDao(Context context)
  {
    this.context = context;
    // Version 1 with an empty onUpgrade, so raising the version would leave the old table as it
    // is.
    helper = new SQLiteOpenHelper(context, "alysdk.db", null, 1)
    {
      @Override
      public void onCreate(SQLiteDatabase db)
      {
        db.execSQL("CREATE TABLE accounts (username TEXT PRIMARY KEY, password TEXT)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
      {
      }
    };
  }

  public static synchronized AccountDao getInstance(Context context)
  {
    // Keys on the application context; a different one closes the old helper before a new one is
    // made.
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app)
    {
      if (instance != null)
      {
        instance.helper.close();
      }
      instance = new AccountDao(app);
    }
    return instance;
  }

  public boolean exists(String username)
  {
    // The name is a bound parameter, so any characters are safe to pass; try-with-resources closes
    // the cursor.
    try (Cursor cursor = helper.getReadableDatabase().rawQuery(
        "SELECT 1 FROM accounts WHERE username = ?", new String[] { username }))
    {
      return cursor.moveToFirst();
    }
  }

  public void insert(String username, String password)
  {
    // username is the primary key, so inserting an existing one throws SQLiteConstraintException;
    // check exists first.
    helper.getWritableDatabase().execSQL("INSERT INTO accounts (username, password) VALUES (?, ?)",
        new Object[] { username, password });
  }

  public void delete(String username)
  {
    helper.getWritableDatabase().execSQL("DELETE FROM accounts WHERE username = ?", new Object[] { username });
  }
}
