package br.com.renrozo.phonecorp.old.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.renrozo.phonecorp.old.models.Badge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes the app_badges table in the shared Phonecorp.db. Most methods call close() on
 * the helper before returning, so each call reopens the database.
 */
public class BadgesDAO extends MySQLiteOpenHelper {

    /**
     * List of columns on table
     */
    public static String[] columns = { _ID, BadgeEntry.COLUMN_ID_EXTERNO, BadgeEntry.COLUMN_TYPE, BadgeEntry.COLUMN_READ };

    /**
     * These are the values stored in the tipo column. Lookups compare with =, so a value must
     * match exactly, including case.
     */
    public static final String TYPE_FEED  = "feed";
    public static final String TYPE_NEWS = "noticia";
    public static final String TYPE_VIDEOS = "video";
    public static final String TYPE_ENQUETE = "enquete";
    public static final String TYPE_FORUM = "forum";

    private Context mContext;

    /**
     * Constructor of DAO {@link BadgesDAO}
     * @param context is the application context
     */
    public BadgesDAO(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        mContext = context;
    }

    /**
     * Badge insert; returns the stored badge if one with the same external id and type exists
     * @param badge to insert into table
     */
    public synchronized Badge insert(Badge badge) {

        // Duplicates are caught only by this lookup, because the table has no unique constraint on
        // id_externo and tipo. synchronized covers calls on this instance, not other DAO instances
        // over the same file.
        Badge existentBadge = getBadgeByIdExternoAndType(badge.idExterno, badge.type);

        if(existentBadge != null)
        {
            // The stored row wins. The caller's read flag is not written, and the passed badge
            // keeps whatever id it had.
            return existentBadge;
        }

        // The lookup above closed the helper, so this opens the database again.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            //Content values to insert into table
            ContentValues values = new ContentValues();

            values.put(BadgeEntry.COLUMN_ID_EXTERNO, badge.idExterno);
            values.put(BadgeEntry.COLUMN_TYPE, badge.type);
            values.put(BadgeEntry.COLUMN_READ, badge.read);

            //Returns the ID
            long id = db.insert(BadgeEntry.TABLE_NAME, null, values);
            // insert returns -1 when the row is rejected, and that -1 then becomes the badge id.
            badge.id = (int) id;

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            db.endTransaction();
        }

        //Close database connection
        close();

        return badge;
    }

    /**
     * Sets read to Badge.LIDA on every row with this idExterno and type. When no row matches,
     * nothing changes and no row is created.
     */
    public void alterToReaded(int idExterno, String type)
    {
        ContentValues values = new ContentValues();
        values.put(BadgeEntry.COLUMN_READ, Badge.LIDA);

        // idExterno is bound as text. The INTEGER affinity of id_externo turns '42' back into 42
        // for the comparison.
        String[] whereArgs = {String.valueOf(idExterno), type};
        String selection = BadgeEntry.COLUMN_ID_EXTERNO + " = ? AND " + BadgeEntry.COLUMN_TYPE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();

        db.update(BadgeEntry.TABLE_NAME, values, selection, whereArgs);

        //Close database connection
        close();

    }

    /**
     * Insert list of badges on the database
     * @param badges is the list of badges
     */
    public void insert(List<Badge> badges){

        // Each badge runs its own lookup, transaction and close. A repeated (idExterno, type) pair
        // later in the list gets the row stored for the first one.
        for (Badge badge : badges) {
            insert(badge);
        }
    }

    /**
     * Gets all badges
     * @return a list of {@link Badge}, newest first
     */
    public List<Badge> getBadge(){


        // Stays empty when there are no rows or the query throws, so the result is never null.
        List<Badge> badges = new ArrayList<Badge>();

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            //Query to list content from table
            Cursor cursor = db.query(BadgeEntry.TABLE_NAME, columns, null, null,
                    null, null, _ID + " DESC");

            if (cursor.getCount() > 0) {
                //Loop from cursor
                for (;cursor.moveToNext();) {

                    // Gets the badge
                    Badge badge = new Badge();
                    // These indexes follow the order of columns: 0 _ID, 1 id_externo, 2 tipo, 3
                    // read. Reordering columns means changing them here.
                    badge.id = cursor.getInt(0);
                    badge.idExterno = cursor.getInt(1);
                    badge.type = cursor.getString(2);
                    badge.read = cursor.getInt(3);


                    //Adds to array list
                    badges.add(badge);
                }
            }
            cursor.close();

        }catch(Exception e){}

        //Close database connection
        close();

        return badges;
    }

    /**
     * Keyed by idExterno and holding the read value of every badge of the type, read or not. Rows
     * arrive newest first, so for a repeated idExterno the oldest row's value is the one kept.
     */
    public HashMap<Integer, Integer> getHashNewsNotRead(String type)
    {
        HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
        for(Badge badge: getBadgeByType(type))
        {
            hashMap.put(badge.idExterno, badge.read);
        }
        return hashMap;
    }

    public List<Badge> getBadgeByType(String type)
    {

        List<Badge> badges = new ArrayList<Badge>();

        try {

            SQLiteDatabase db = this.getWritableDatabase();

            String[] whereArgs = {type};
            String selection = BadgeEntry.COLUMN_TYPE + " = ? ";

            //Query to list content from table
            Cursor cursor = db.query(BadgeEntry.TABLE_NAME, columns, selection, whereArgs,
                    null, null, _ID + " DESC");

            if (cursor.getCount() > 0) {
                //Loop from cursor
                for (;cursor.moveToNext();) {

                    // Gets the badge
                    Badge badge = new Badge();
                    badge.id = cursor.getInt(0);
                    badge.idExterno = cursor.getInt(1);
                    badge.type = cursor.getString(2);
                    badge.read = cursor.getInt(3);


                    //Adds to array list
                    badges.add(badge);
                }
            }
            cursor.close();

        }catch(Exception e){}

        //Close database connection
        close();

        return badges;
    }

    /**
     * Returns null when no row matches or the query throws. Only the first matching row is read.
     */
    public Badge getBadgeByIdExternoAndType(int idExterno, String type)
    {

        String[] whereArgs = {String.valueOf(idExterno), type};
        String selection = BadgeEntry.COLUMN_ID_EXTERNO + " = ? AND " + BadgeEntry.COLUMN_TYPE + " = ?";

        Badge badge = null;

        try {

            SQLiteDatabase db = this.getWritableDatabase();

            //Query to list content from table
            Cursor cursor = db.query(BadgeEntry.TABLE_NAME, columns, selection, whereArgs,
                    null, null, null);

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                    // Gets the badge
                    badge = new Badge();
                    badge.id = cursor.getInt(0);
                    badge.idExterno = cursor.getInt(1);
                    badge.type = cursor.getString(2);
                    badge.read = cursor.getInt(3);

            }
            cursor.close();

        }catch(Exception e){}

        //Close database connection
        close();

        return badge;
    }

    /**
     * Deletes the badge off the database
     * @param badge is the current badge
     */
    public void delete(Badge badge){

        //Database connection
        SQLiteDatabase db = this.getWritableDatabase();

        // Arguments to select columns
        String[] whereArgs = { String.valueOf(badge.id) };
        // Matches the local _ID, so badge.id must be the id assigned by insert, not idExterno.
        String selection = _ID + " = ? ";

        //Delete the badge by id
        db.delete(BadgeEntry.TABLE_NAME, selection, whereArgs);

        //Close database connection
        close();
    }

    /**
     * Removes rows with this id under every type.
     */
    public void deleteByIdExterno(int idExterno){

        //Database connection
        SQLiteDatabase db = this.getWritableDatabase();

        // Arguments to select columns
        String[] whereArgs = { String.valueOf(idExterno) };
        String selection = BadgeEntry.COLUMN_ID_EXTERNO + " = ? ";


        //Delete the badge by "id_externo"
        db.delete(BadgeEntry.TABLE_NAME, selection, whereArgs);



    }

    public void deleteByType(String type){

        //Database connection
        SQLiteDatabase db = this.getWritableDatabase();

        // Arguments to select columns
        String[] whereArgs = { String.valueOf(type) };
        // String.valueOf turns a null type into the text "null". It then matches rows holding that
        // text, not rows where tipo is SQL NULL.
        String selection = BadgeEntry.COLUMN_TYPE + " = ? ";


        //Delete the badge by "tipo"
        db.delete(BadgeEntry.TABLE_NAME, selection, whereArgs);



    }

    public void deleteByIdExternoAndType(int idExterno, String type)
    {
        //Database connection
        SQLiteDatabase db = this.getWritableDatabase();

        // Arguments to select columns
        String[] whereArgs = { String.valueOf(idExterno), type };
        String selection = BadgeEntry.COLUMN_ID_EXTERNO + " = ? AND " + BadgeEntry.COLUMN_TYPE + " = ?";

        //Delete the badge by "id_externo" and "tipo"
        db.delete(BadgeEntry.TABLE_NAME, selection, whereArgs);
    }


    /**
     * Empties the table but keeps it. AUTOINCREMENT remembers the highest id used, so later ids
     * continue above it.
     */
    public void reset(	){

        try {
            if(getWritableDatabase() != null){
                //Delete all rows of the table
                getWritableDatabase().delete(BadgeEntry.TABLE_NAME, null, null);
            }
        }catch (Exception e){}
        //Close database connection
        close();
    }

}
