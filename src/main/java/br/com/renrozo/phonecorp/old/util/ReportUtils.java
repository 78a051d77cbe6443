/*
 * Each public report method calls report with a module name and action code. report queues work on
 * the single-thread executor, which first inserts the row and then, when online, runs sendKept.
 * sendKept gathers every kept report, posts them in one JSON body and deletes exactly those rows
 * when the server answers with success. keep, kept and forget are package-private so LikeUtils can
 * store likes in the same table through the same executor, and the type column keeps the two
 * apart.
 */
package br.com.renrozo.phonecorp.old.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.old.dao.MySQLiteOpenHelper;
import br.com.renrozo.phonecorp.old.dao.MySQLiteOpenHelper.ReportEntry;
import br.com.renrozo.phonecorp.old.ui.NetworkUtils;
import br.com.renrozo.phonecorp.services.PreferenceManager;
import br.com.renrozo.phonecorp.services.rest.PhonecorpHTTPInterceptor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Usage reports: what the user opened, read, watched or listened to, and the alerts received and
 * opened. Each report is kept in the app_report table of Phonecorp.db and sent to POST relatorios
 * while online; what could not be sent stays there until resendCachedReport (the
 * NetworkChangeBroadcastReceiver, once the network is back) sends it.
 */
public class ReportUtils {

    public static final String MODULE_NEWS = "noticia";
    public static final String MODULE_VIDEO = "video";
    public static final String MODULE_PODCAST = "podcast";
    public static final String MODULE_FILE = "biblioteca";
    public static final String MODULE_ALERT = "alerta";

    public static final int ACTION_OPENED = 1;
    /** Read to the end, watched, listened to. */
    public static final int ACTION_CONCLUDED = 2;
    /**
     * Only alerts report this action; the file module reports only ACTION_OPENED.
     */
    public static final int ACTION_RECEIVED = 3;

    /** The type column tells a report from a like that LikeUtils keeps in the same table. */
    static final int TYPE_REPORT = 1;
    static final int TYPE_LIKE = 2;

    private static ReportUtils sInstance;

    private final Context context;
    private final MySQLiteOpenHelper helper;
    /** One at a time: the table and the server see the rows in order. */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReportUtils(Context context) {
        // The application context is kept because the singleton outlives any screen and the
        // executor uses it later for the network check.
        this.context = context.getApplicationContext();
        this.helper = new MySQLiteOpenHelper(this.context, MySQLiteOpenHelper.DATABASE_NAME, null,
                MySQLiteOpenHelper.DATABASE_VERSION);
    }

    public static synchronized ReportUtils getsInstance(Context context) {
        if (sInstance == null)
            sInstance = new ReportUtils(context);
        return sInstance;
    }

    public void newsOpened(int id) {
        report(MODULE_NEWS, id, ACTION_OPENED);
    }

    public void newsReaded(int id) {
        report(MODULE_NEWS, id, ACTION_CONCLUDED);
    }

    public void videoOpened(int id) {
        report(MODULE_VIDEO, id, ACTION_OPENED);
    }

    public void videoWatched(int id) {
        report(MODULE_VIDEO, id, ACTION_CONCLUDED);
    }

    public void podcastOpened(int id) {
        report(MODULE_PODCAST, id, ACTION_OPENED);
    }

    public void podcastListened(int id) {
        report(MODULE_PODCAST, id, ACTION_CONCLUDED);
    }

    public void fileOpened(int id) {
        report(MODULE_FILE, id, ACTION_OPENED);
    }

    public void alertReceived(int id) {
        report(MODULE_ALERT, id, ACTION_RECEIVED);
    }

    public void alertOpened(int id) {
        report(MODULE_ALERT, id, ACTION_OPENED);
    }

    /** Sends every kept report; those the server takes leave the table. */
    public void resendCachedReport() {
        executor.execute(this::sendKept);
    }

    private void report(String module, int id, int action) {
        executor.execute(() -> {
            keep(TYPE_REPORT, module, id, action);
            // Keeping comes first, so a report made offline or lost in sending stays in the table;
            // when online, the send includes older kept reports too.
            if (NetworkUtils.isOnline(context)) sendKept();
        });
    }

    private void sendKept() {
        List<Row> rows = kept(TYPE_REPORT);
        // An empty table makes no request.
        if (rows.isEmpty()) return;

        JsonArray reports = new JsonArray();
        for (Row row : rows) {
            JsonObject report = new JsonObject();
            // Example body for one report:
            // {"relatorios":[{"uid":7,"id":42,"module":"video","action":2}]}, with one object per
            // kept row in rowid order.
            report.addProperty("uid", row.uid);
            report.addProperty("id", row.id);
            report.addProperty("module", row.module);
            report.addProperty("action", row.action);
            reports.add(report);
        }
        JsonObject body = new JsonObject();
        body.add("relatorios", reports);

        // A new client on each send, carrying PhonecorpHTTPInterceptor; the URL is the stored
        // environment with relatorios appended directly, and no separator is added here.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new PhonecorpHTTPInterceptor()).build();
        Request request = new Request.Builder()
                .url(PreferenceManager.getEnvironment() + "relatorios")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        // Try-with-resources closes the response whatever the outcome.
        try (Response response = client.newCall(request).execute()) {
            // Success deletes exactly the rows listed in this body; any other status or a thrown
            // exception leaves all of them for the next send, which posts them again.
            if (response.isSuccessful()) forget(rows);
            else Timber.w("relatorios answered %d; the reports stay kept", response.code());
        } catch (Exception e) {
            Timber.w(e, "relatorios not reached; the reports stay kept");
        }
    }

    /** A kept row of app_report. */
    static class Row {
        long rowId;
        int uid;
        int id;
        String module;
        int action;
    }

    void keep(int type, String module, int id, int action) {
        ContentValues values = new ContentValues();
        // Rows kept with no signed-in user carry uid 0.
        values.put(ReportEntry.COLUMN_NAME_UID, PhonecorpApplication.mUser != null ? PhonecorpApplication.mUser.id : 0);
        // The item's id goes into the _ID column, so rows are told apart by SQLite's rowid, not by
        // this value.
        values.put(ReportEntry._ID, id);
        values.put(ReportEntry.COLUMN_NAME_MODULE, module);
        values.put(ReportEntry.COLUMN_NAME_ACTION, action);
        values.put(ReportEntry.COLUMN_NAME_TYPE, type);
        helper.getWritableDatabase().insert(ReportEntry.TABLE_NAME, null, values);
    }

    List<Row> kept(int type) {
        List<Row> rows = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor cursor = db.query(ReportEntry.TABLE_NAME,
                new String[]{"rowid", ReportEntry.COLUMN_NAME_UID, ReportEntry._ID, ReportEntry.COLUMN_NAME_MODULE, ReportEntry.COLUMN_NAME_ACTION},
                ReportEntry.COLUMN_NAME_TYPE + " = ?", new String[]{String.valueOf(type)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                Row row = new Row();
                row.rowId = cursor.getLong(0);
                row.uid = cursor.getInt(1);
                row.id = cursor.getInt(2);
                row.module = cursor.getString(3);
                row.action = cursor.getInt(4);
                rows.add(row);
            }
        }
        return rows;
    }

    void forget(List<Row> rows) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each row is deleted by its own rowid in a separate statement; an empty list deletes
        // nothing.
        for (Row row : rows)
            db.delete(ReportEntry.TABLE_NAME, "rowid = ?", new String[]{String.valueOf(row.rowId)});
    }
}
