package br.com.renrozo.phonecorp.old.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import br.com.renrozo.phonecorp.BuildConfig;

/**
 * Holds the schema of Phonecorp.db. Every DAO extends this class and opens the same file with the
 * same name and version.
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper implements BaseColumns {

    /**
     * Report table fields
     */
    public static abstract class ReportEntry implements BaseColumns {
        public static final String TABLE_NAME = "app_report";
        public static final String COLUMN_NAME_UID = "uid";
        public static final String COLUMN_NAME_MODULE = "module";
        public static final String COLUMN_NAME_ACTION = "action";
        public static final String COLUMN_NAME_TYPE = "type";

    }

    /**
     *
     * Badge (TABLE Badge) fields
     */

    public static abstract class BadgeEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "app_badges";
        public static final String COLUMN_ID_EXTERNO = "id_externo"; //id_notícia, id_feed
        public static final String COLUMN_TYPE = "tipo"; //feed, noticia, video, enquete, forum
        public static final String COLUMN_READ = "read"; //lida / nao lida
    }

    /**
     * Same column names as BadgeEntry, but a separate table. Each DAO must take the table name
     * from its own nested class.
     */
    public static abstract class BadgeVideo implements BaseColumns
    {
        public static final String TABLE_NAME = "app_badges_videos";
        public static final String COLUMN_ID_EXTERNO = "id_externo"; //id_notícia, id_feed
        public static final String COLUMN_TYPE = "tipo"; //feed, noticia, video, enquete, forum
        public static final String COLUMN_READ = "read"; //lida / nao lida
    }

    public static abstract class BadgeSurvey implements BaseColumns
    {
        public static final String TABLE_NAME = "app_badges_survey";
        public static final String COLUMN_ID_EXTERNO = "id_externo"; //id_notícia, id_feed
        public static final String COLUMN_TYPE = "tipo"; //feed, noticia, video, enquete, forum
        public static final String COLUMN_READ = "read"; //lida / nao lida
    }

    /**
     * The database name
     */
    public static final String DATABASE_NAME = "Phonecorp.db";
    /**
     * The database version
     */
    public static final int DATABASE_VERSION = BuildConfig.DATABASE_VERSION;

    /**
     * Constructor of MySQLiteOpenHelper
     * @param context is the application context
     * @param name is the database name
     * @param factory is the cursor factory
     * @param version is the version
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    /**
     * Executes when the database is first created
     * @param db is the database instance
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sqlReport = new StringBuffer();
        StringBuffer sqlBadges = new StringBuffer();
        StringBuffer sqlVideo = new StringBuffer();
        StringBuffer sqlSurvey = new StringBuffer();

        // IF NOT EXISTS lets onCreate run over tables that already exist without failing.
        sqlReport.append("CREATE TABLE IF NOT EXISTS ");
        sqlReport.append(ReportEntry.TABLE_NAME);
        sqlReport.append("( ");
        sqlReport.append(ReportEntry.COLUMN_NAME_UID); // UNIQUE USERS ID
        sqlReport.append(" INTEGER,");
        // Plain INTEGER, not a primary key. The caller supplies the value and it may repeat, while
        // SQLite still gives each row its hidden rowid.
        sqlReport.append(ReportEntry._ID); // ID FROM APLICATION/COMPANY/SUBJECT
        sqlReport.append(" INTEGER,");
        sqlReport.append(ReportEntry.COLUMN_NAME_MODULE); // MODULE
        sqlReport.append(" TEXT,");
        sqlReport.append(ReportEntry.COLUMN_NAME_ACTION); // ACTION
        sqlReport.append(" INTEGER,");
        sqlReport.append(ReportEntry.COLUMN_NAME_TYPE); // TYPE
        sqlReport.append(" INTEGER");
        sqlReport.append(" )");


        sqlBadges.append("CREATE TABLE IF NOT EXISTS ");
        sqlBadges.append(BadgeEntry.TABLE_NAME);
        sqlBadges.append("( ");
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so an old Badge.id
        // never points at a newer row.
        sqlBadges.append(BadgeEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"); // LOCAL ID
        sqlBadges.append(BadgeEntry.COLUMN_ID_EXTERNO + " INTEGER,"); // EXTERNAL ID
        sqlBadges.append(BadgeEntry.COLUMN_TYPE + " TEXT,"); // TYPE
        sqlBadges.append(BadgeEntry.COLUMN_READ + " INTEGER"); // READ

        sqlBadges.append(" )");


        sqlVideo.append("CREATE TABLE IF NOT EXISTS ");
        sqlVideo.append(BadgeVideo.TABLE_NAME);
        sqlVideo.append("( ");
        sqlVideo.append(BadgeVideo._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"); // LOCAL ID
        sqlVideo.append(BadgeVideo.COLUMN_ID_EXTERNO + " INTEGER,"); // EXTERNAL ID
        sqlVideo.append(BadgeVideo.COLUMN_TYPE + " TEXT,"); // TYPE
        sqlVideo.append(BadgeVideo.COLUMN_READ + " INTEGER"); // READ

        sqlVideo.append(" )");


        sqlSurvey.append("CREATE TABLE IF NOT EXISTS ");
        sqlSurvey.append(BadgeSurvey.TABLE_NAME);
        sqlSurvey.append("( ");
        sqlSurvey.append(BadgeSurvey._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"); // LOCAL ID
        sqlSurvey.append(BadgeSurvey.COLUMN_ID_EXTERNO + " INTEGER,"); // EXTERNAL ID
        sqlSurvey.append(BadgeSurvey.COLUMN_TYPE + " TEXT,"); // TYPE
        sqlSurvey.append(BadgeSurvey.COLUMN_READ + " INTEGER"); // READ

        sqlSurvey.append(" )");

        // No foreign keys link these tables, so the order of creation does not matter.
        db.execSQL(sqlReport.toString());
        db.execSQL(sqlBadges.toString());
        db.execSQL(sqlVideo.toString());
        db.execSQL(sqlSurvey.toString());
    }

    /**
     * Execute in update, drop all tables and recreate all database
     * @param db is the instance of database
     * @param oldVersion is the last version
     * @param newVersion is the recent version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop all tables,
        //call on create to recreate the tables
        db.execSQL("DROP TABLE IF EXISTS " + ReportEntry.TABLE_NAME);
        // Any raise of BuildConfig.DATABASE_VERSION drops all four tables, so cached reports and
        // badge read states are lost. A lower version is not handled here, and the default
        // onDowngrade of SQLiteOpenHelper throws.
        db.execSQL("DROP TABLE IF EXISTS " + BadgeEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + BadgeVideo.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + BadgeSurvey.TABLE_NAME);

        // Rebuilds the empty schema. onCreate is the only place the tables are defined.
        onCreate(db);
    }

}
