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
 * Same operations as BadgesDAO, but on the app_badges_videos table of the shared Phonecorp.db.
 * Most methods close the helper before returning.
 */
public class BadgesVideoDAO extends MySQLiteOpenHelper {

    /**
     * List of columns on table
     */
    public static String[] columns = { _ID, BadgeVideo.COLUMN_ID_EXTERNO, BadgeVideo.COLUMN_TYPE, BadgeVideo.COLUMN_READ };

    /**
     * These are the values stored in the tipo column. Lookups compare with =, so a value must
     * match exactly, including case.
     */
    public static String TYPE_NEWS = "noticia";
    public static String TYPE_VIDEOS = "video";
    public static String TYPE_ENQUETE = "enquete";

    private Context mContext;

    /**
     * Constructor of DAO {@link BadgesVideoDAO}
     * @param context is the application context
     */
    public BadgesVideoDAO(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        mContext = context;
    }

    /**
     * Badge insert; returns the stored badge if one with the same external id and type exists
     * @param badge to insert into table
     */
    public synchronized Badge insert(Badge badge) {

        // Duplicates are caught only by this lookup, because the table has no unique constraint on
        // id_externo and tipo. synchronized covers calls on this instance only.
        Badge existentBadge = getBadgeByIdExternoAndType(badge.idExterno, badge.type);

        if(existentBadge != null)
        {
            // The stored row wins. The caller's read flag is not written, and the passed badge
            // keeps its id.
            return existentBadge;
        }

        // The lookup above closed the helper, so this opens the database again.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            //Content values to insert into table
            ContentValues values = new ContentValues();

            values.put(BadgeVideo.COLUMN_ID_EXTERNO, badge.idExterno);
            values.put(BadgeVideo.COLUMN_TYPE, badge.type);
            values.put(BadgeVideo.COLUMN_READ, badge.read);

            //Returns the ID
            long id = db.insert(BadgeVideo.TABLE_NAME, null, values);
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
     * Sets read to Badge.LIDA on every row with this idExterno and type. When none matches,
     * nothing changes and no row is created.
     */
    public void alterToReaded(int idExterno, String type)
    {
        ContentValues values = new ContentValues();
        values.put(BadgeVideo.COLUMN_READ, Badge.LIDA);

        // idExterno is bound as text. The INTEGER affinity of id_externo turns '42' back into 42
        // for the comparison.
        String[] whereArgs = {String.valueOf(idExterno), type};
        String selection = BadgeVideo.COLUMN_ID_EXTERNO + " = ? AND " + BadgeVideo.COLUMN_TYPE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();

        db.update(BadgeVideo.TABLE_NAME, values, selection, whereArgs);

        //Close database connection
        close();

    }

    /**
     * Insert list of badges on the database
     * @param badges is the list of badges
     */
    public void insert(List<Badge> badges){

        // Each badge runs its own lookup, transaction and close. A repeated pair later in the list
        // gets the first one's stored row.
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
            Cursor cursor = db.query(BadgeVideo.TABLE_NAME, columns, null, null,
                    null, null, _ID + " DESC");

            if (cursor.getCount() > 0) {
                //Loop from cursor
                for (;cursor.moveToNext();) {

                    // Gets the badge
                    Badge badge = new Badge();
                    // These indexes follow the order of columns: 0 _ID, 1 id_externo, 2 tipo, 3
                    // read.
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
     * Keyed by idExterno and holding the read value of every badge of the type, read or not. With
     * rows newest first, the oldest row wins for a repeated idExterno.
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
            String selection = BadgeVideo.COLUMN_TYPE + " = ? ";

            //Query to list content from table
            Cursor cursor = db.query(BadgeVideo.TABLE_NAME, columns, selection, whereArgs,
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
        String selection = BadgeVideo.COLUMN_ID_EXTERNO + " = ? AND " + BadgeVideo.COLUMN_TYPE + " = ?";

        Badge badge = null;

        try {

            SQLiteDatabase db = this.getWritableDatabase();

            //Query to list content from table
            Cursor cursor = db.query(BadgeVideo.TABLE_NAME, columns, selection, whereArgs,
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
        // Matches the local _ID, so badge.id must come from insert, not from idExterno.
        String selection = _ID + " = ? ";

        //Delete the badge by id
        db.delete(BadgeVideo.TABLE_NAME, selection, whereArgs);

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
        String selection = BadgeVideo.COLUMN_ID_EXTERNO + " = ? ";


        //Delete the badge by "id_externo"
        db.delete(BadgeVideo.TABLE_NAME, selection, whereArgs);



    }

    public void deleteByType(String type){

        //Database connection
        SQLiteDatabase db = this.getWritableDatabase();

        // Arguments to select columns
        String[] whereArgs = { String.valueOf(type) };
        // String.valueOf turns a null type into the text "null", which does not match SQL NULL
        // rows.
        String selection = BadgeVideo.COLUMN_TYPE + " = ? ";


        //Delete the badge by "tipo"
        db.delete(BadgeVideo.TABLE_NAME, selection, whereArgs);



    }

    public void deleteByIdExternoAndType(int idExterno, String type)
    {
        //Database connection
        SQLiteDatabase db = this.getWritableDatabase();

        // Arguments to select columns
        String[] whereArgs = { String.valueOf(idExterno), type };
        String selection = BadgeVideo.COLUMN_ID_EXTERNO + " = ? AND " + BadgeVideo.COLUMN_TYPE + " = ?";

        //Delete the badge by "id_externo" and "tipo"
        db.delete(BadgeVideo.TABLE_NAME, selection, whereArgs);
    }


    /**
     * Empties the table but keeps it. AUTOINCREMENT keeps counting from the highest id used.
     */
    public void reset(	){

        try {
            if(getWritableDatabase() != null){
                //Delete all rows of the table
                getWritableDatabase().delete(BadgeVideo.TABLE_NAME, null, null);
            }
        }catch (Exception e){}
        //Close database connection
        close();
    }

}
