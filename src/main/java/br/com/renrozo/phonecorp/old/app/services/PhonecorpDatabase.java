/*
 * Declares the Room database: the entity list fixes which tables exist, and the type converters
 * let Room store non-primitive fields such as lists as columns. Room's generated subclass
 * implements each abstract accessor, and each accessor hands out the DAO for one group of tables.
 * Callers get the DAOs from the single instance that the application class holds and run their
 * queries through them. clear() empties every table on a background thread and does not wait for
 * the result.
 */
package br.com.renrozo.phonecorp.old.app.services;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.common.converters.DateTimeConverter;
import br.com.renrozo.phonecorp.common.converters.JsonListConverters;
import br.com.renrozo.phonecorp.dao.CalendarEventDAO;
import br.com.renrozo.phonecorp.dao.CalendarEventRemoteKeysDao;
import br.com.renrozo.phonecorp.dao.ChannelDAO;
import br.com.renrozo.phonecorp.dao.ConfigurationDAO;
import br.com.renrozo.phonecorp.dao.ContactsDAO;
import br.com.renrozo.phonecorp.dao.EventDayDAO;
import br.com.renrozo.phonecorp.dao.FeedDao;
import br.com.renrozo.phonecorp.dao.LibraryDAO;
import br.com.renrozo.phonecorp.dao.NewsDAO;
import br.com.renrozo.phonecorp.dao.PodcastDAO;
import br.com.renrozo.phonecorp.dao.PodcastEpisodeDAO;
import br.com.renrozo.phonecorp.dao.PollsDAO;
import br.com.renrozo.phonecorp.dao.PostDAO;
import br.com.renrozo.phonecorp.dao.SectionsDAO;
import br.com.renrozo.phonecorp.dao.TopicMessageRemoteKeysDao;
import br.com.renrozo.phonecorp.dao.TopicMessagesDAO;
import br.com.renrozo.phonecorp.dao.TopicRemoteKeysDao;
import br.com.renrozo.phonecorp.dao.TopicsDAO;
import br.com.renrozo.phonecorp.dao.VideosDAO;
import br.com.renrozo.phonecorp.data.database.CalendarEventRemoteKeys;
import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEvent;
import br.com.renrozo.phonecorp.data.database.DatabaseCalendarEventDay;
import br.com.renrozo.phonecorp.data.database.DatabaseChannel;
import br.com.renrozo.phonecorp.data.database.DatabaseConfiguration;
import br.com.renrozo.phonecorp.data.database.DatabasePodcast;
import br.com.renrozo.phonecorp.data.database.DatabasePodcastEpisode;
import br.com.renrozo.phonecorp.data.database.DatabaseTopic;
import br.com.renrozo.phonecorp.data.database.DatabaseTopicMessage;
import br.com.renrozo.phonecorp.data.database.TopicMessageRemoteKeys;
import br.com.renrozo.phonecorp.data.database.TopicRemoteKeys;
import br.com.renrozo.phonecorp.models.Contact;
import br.com.renrozo.phonecorp.models.Feed;
import br.com.renrozo.phonecorp.models.LibraryContent;
import br.com.renrozo.phonecorp.models.News;
import br.com.renrozo.phonecorp.models.Poll;
import br.com.renrozo.phonecorp.models.Section;
import br.com.renrozo.phonecorp.models.Video;
import br.com.renrozo.phonecorp.models.post.Post;
import br.com.renrozo.phonecorp.old.app.util.Converters;
import br.com.renrozo.phonecorp.old.app.util.FileListDataTypeConverter;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * With version 1 and schema export off, no schema file is written. Changing any listed entity's
 * columns means Room will refuse to open an existing database until the version is raised and a
 * migration or a destructive fallback is supplied.
 */
@Database(entities = {
        DatabaseConfiguration.class, DatabaseChannel.class, Feed.class, Contact.class, Section.class,
        News.class, Video.class, LibraryContent.class, Post.class, Poll.class,
        DatabasePodcast.class, DatabasePodcastEpisode.class,
        DatabaseCalendarEvent.class, DatabaseCalendarEventDay.class, CalendarEventRemoteKeys.class,
        DatabaseTopic.class, TopicRemoteKeys.class, DatabaseTopicMessage.class, TopicMessageRemoteKeys.class
}, version = 1, exportSchema = false)
@TypeConverters({DateTimeConverter.class, Converters.class, FileListDataTypeConverter.class, JsonListConverters.class})
public abstract class PhonecorpDatabase extends RoomDatabase {

    // Room generates the body of every abstract accessor below. Each one returns the DAO for its
    // own entity, and the last three serve the matching remote-keys entities.
    public abstract FeedDao feedDao();

    public abstract ContactsDAO contactsDAO();

    public abstract SectionsDAO sectionsDAO();

    public abstract VideosDAO videosDAO();

    public abstract ChannelDAO channelDAO();

    public abstract NewsDAO newsDAO();

    public abstract LibraryDAO libraryDAO();

    public abstract PostDAO postDAO();

    public abstract ConfigurationDAO configurationDAO();

    public abstract TopicsDAO topicsDAO();

    public abstract TopicMessagesDAO topicMessagesDAO();

    public abstract PollsDAO pollsDAO();

    public abstract PodcastDAO podcastDAO();

    public abstract PodcastEpisodeDAO podcastEpisodeDAO();

    public abstract CalendarEventDAO calendarEventDAO();

    public abstract EventDayDAO eventDayDAO();

    public abstract CalendarEventRemoteKeysDao calendarEventRemoteKeysDao();

    public abstract TopicRemoteKeysDao topicRemoteKeysDao();

    public abstract TopicMessageRemoteKeysDao topicMessageRemoteKeysDao();

    // Fire-and-forget: the work runs on the RxJava io scheduler because Room's clearAllTables must
    // not run on the main thread. subscribe() has no handlers, so the caller gets no signal when
    // it finishes, and an error goes to RxJava's global error handler.
    public void clear() {
        Completable.fromAction(() -> {
            // This acts on the instance the application holds, not necessarily on the receiver.
            // clearAllTables deletes the rows of every entity table but keeps the schema.
            PhonecorpApplication.getDatabase().clearAllTables();
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
    }
}
