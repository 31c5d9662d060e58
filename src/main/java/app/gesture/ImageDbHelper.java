/*
 * SQLite open helper that creates three tables on first open: LockImage with a category name and
 * position, LockBGImage with an image URL and unlock position, and GalleryImage holding image
 * bytes in a required BLOB column.
 */
package app.gesture;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.DebugLog;

public final class ImageDbHelper extends SQLiteOpenHelper {
   public ImageDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      db.execSQL(DebugLog.builder("create table LockImage(").append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,cat_name TEXT, pos INTEGER);").toString());
      db.execSQL("create table LockBGImage(id INTEGER PRIMARY KEY AUTOINCREMENT,img_url TEXT, unlockpos INTEGER);");
      db.execSQL("create table GalleryImage(id INTEGER PRIMARY KEY AUTOINCREMENT,Gimage BLOB NOT NULL);");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Any version change drops all three tables and recreates them empty, so stored rows are
      // lost.
      db.execSQL(DebugLog.builder("DROP TABLE IF EXISTS ").append("LockImage").toString());
      db.execSQL("DROP TABLE IF EXISTS LockBGImage");
      db.execSQL("DROP TABLE IF EXISTS GalleryImage");
      this.onCreate(db);
   }
}
