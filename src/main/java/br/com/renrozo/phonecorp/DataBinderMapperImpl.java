/*
 * Connects the androidx data binding library to this app's layouts: given a layout resource id and
 * an inflated root view, it builds the matching binding object, and it answers the library's
 * reverse lookups. getDataBinder turns an R.layout id into a local constant from 1 to 45 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one string expected for that
 * layout, then constructs the binding. getLayoutId maps those tag strings back to R.layout ids
 * through InnerLayoutIdLookup, and convertBrIdToString maps variable ids to names through
 * InnerBrLookup. The tables are static, filled once at class initialization and only read
 * afterwards.
 */
package br.com.renrozo.phonecorp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.databinding.ActivityAudioPlayerBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityDeepLinkManagerBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityFileBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityLibraryBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityLikesBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityMainxBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityModuleBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityNewsDetailsBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityPasswordUpdateBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityPollResultsBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityPollVoteBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityPublicProfileBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityRequestEmailBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivitySelectUserBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityTopicCreateBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityTopicDetailsBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityTopicMessageBindingImpl;
import br.com.renrozo.phonecorp.databinding.ActivityTopicMessagesBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterCalendarEventBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterInitialBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterPodcastBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterPodcastEpisodeBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterPublicContactBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterTopicDetailsUserBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterTopicForumBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterTopicMessageBindingImpl;
import br.com.renrozo.phonecorp.databinding.AdapterUserCreateTopicBindingImpl;
import br.com.renrozo.phonecorp.databinding.CustomContentImageViewBindingImpl;
import br.com.renrozo.phonecorp.databinding.CustomPlayerOverlayViewBindingImpl;
import br.com.renrozo.phonecorp.databinding.ExpandableTextViewBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentCalendarBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentContactBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentContactListBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentEventDetailsBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentForumBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentPodcastDetailsBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentPodcastPlayerBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentPodcastsBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentProfileBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentPublicProfileBindingImpl;
import br.com.renrozo.phonecorp.databinding.FragmentVideosxBindingImpl;
import br.com.renrozo.phonecorp.databinding.PodcastOverlayBindingImpl;
import br.com.renrozo.phonecorp.databinding.ProfileImageViewBindingImpl;
import br.com.renrozo.phonecorp.databinding.ProfileTextviewBindingImpl;
import br.com.renrozo.phonecorp.databinding.WebRoundImageViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means adding a constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder and a tag entry in InnerLayoutIdLookup. Missing the put or the case
 * makes getDataBinder return null for that layout, and missing the tag entry makes getLayoutId
 * return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 45 and never use 0, because SparseIntArray.get returns 0 for a
   * key it does not hold; getDataBinder relies on that to tell an unknown R.layout id from one of
   * these. The values have meaning only inside this class, as switch labels.
   */
  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 1;

  private static final int LAYOUT_ACTIVITYDEEPLINKMANAGER = 2;

  private static final int LAYOUT_ACTIVITYFILE = 3;

  private static final int LAYOUT_ACTIVITYLIBRARY = 4;

  private static final int LAYOUT_ACTIVITYLIKES = 5;

  private static final int LAYOUT_ACTIVITYMAINX = 6;

  private static final int LAYOUT_ACTIVITYMODULE = 7;

  private static final int LAYOUT_ACTIVITYNEWSDETAILS = 8;

  private static final int LAYOUT_ACTIVITYPASSWORDUPDATE = 9;

  private static final int LAYOUT_ACTIVITYPOLLRESULTS = 10;

  private static final int LAYOUT_ACTIVITYPOLLVOTE = 11;

  private static final int LAYOUT_ACTIVITYPUBLICPROFILE = 12;

  private static final int LAYOUT_ACTIVITYREQUESTEMAIL = 13;

  private static final int LAYOUT_ACTIVITYSELECTUSER = 14;

  private static final int LAYOUT_ACTIVITYTOPICCREATE = 15;

  private static final int LAYOUT_ACTIVITYTOPICDETAILS = 16;

  private static final int LAYOUT_ACTIVITYTOPICMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYTOPICMESSAGES = 18;

  private static final int LAYOUT_ADAPTERCALENDAREVENT = 19;

  private static final int LAYOUT_ADAPTERINITIAL = 20;

  private static final int LAYOUT_ADAPTERPODCAST = 21;

  private static final int LAYOUT_ADAPTERPODCASTEPISODE = 22;

  private static final int LAYOUT_ADAPTERPUBLICCONTACT = 23;

  private static final int LAYOUT_ADAPTERTOPICDETAILSUSER = 24;

  private static final int LAYOUT_ADAPTERTOPICFORUM = 25;

  private static final int LAYOUT_ADAPTERTOPICMESSAGE = 26;

  private static final int LAYOUT_ADAPTERUSERCREATETOPIC = 27;

  /**
   * Unlike most entries, the tag expected for this layout names the layout-v21 folder rather than
   * layout; the same holds for LAYOUT_WEBROUNDIMAGEVIEW.
   */
  private static final int LAYOUT_CUSTOMCONTENTIMAGEVIEW = 28;

  private static final int LAYOUT_CUSTOMPLAYEROVERLAYVIEW = 29;

  private static final int LAYOUT_EXPANDABLETEXTVIEW = 30;

  private static final int LAYOUT_FRAGMENTCALENDAR = 31;

  private static final int LAYOUT_FRAGMENTCONTACT = 32;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 33;

  private static final int LAYOUT_FRAGMENTEVENTDETAILS = 34;

  private static final int LAYOUT_FRAGMENTFORUM = 35;

  private static final int LAYOUT_FRAGMENTPODCASTDETAILS = 36;

  private static final int LAYOUT_FRAGMENTPODCASTPLAYER = 37;

  private static final int LAYOUT_FRAGMENTPODCASTS = 38;

  private static final int LAYOUT_FRAGMENTPROFILE = 39;

  private static final int LAYOUT_FRAGMENTPUBLICPROFILE = 40;

  private static final int LAYOUT_FRAGMENTVIDEOSX = 41;

  private static final int LAYOUT_PODCASTOVERLAY = 42;

  private static final int LAYOUT_PROFILEIMAGEVIEW = 43;

  private static final int LAYOUT_PROFILETEXTVIEW = 44;

  /**
   * Highest local id; it equals the entry count, 45, which is also the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_WEBROUNDIMAGEVIEW = 45;

  /**
   * Keyed by the app's R.layout resource id and valued by the local constants above.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup among 45
   * keys takes at most six comparisons and the order of the puts below does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once, when the class is initialized, so every later getDataBinder call sees the full
    // table. Putting the same R.layout id twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_deep_link_manager, LAYOUT_ACTIVITYDEEPLINKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_file, LAYOUT_ACTIVITYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_library, LAYOUT_ACTIVITYLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_likes, LAYOUT_ACTIVITYLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_mainx, LAYOUT_ACTIVITYMAINX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_module, LAYOUT_ACTIVITYMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_news_details, LAYOUT_ACTIVITYNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_password_update, LAYOUT_ACTIVITYPASSWORDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_poll_results, LAYOUT_ACTIVITYPOLLRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_poll_vote, LAYOUT_ACTIVITYPOLLVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_public_profile, LAYOUT_ACTIVITYPUBLICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_request_email, LAYOUT_ACTIVITYREQUESTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_select_user, LAYOUT_ACTIVITYSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_topic_create, LAYOUT_ACTIVITYTOPICCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_topic_details, LAYOUT_ACTIVITYTOPICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_topic_message, LAYOUT_ACTIVITYTOPICMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.activity_topic_messages, LAYOUT_ACTIVITYTOPICMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_calendar_event, LAYOUT_ADAPTERCALENDAREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_initial, LAYOUT_ADAPTERINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_podcast, LAYOUT_ADAPTERPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_podcast_episode, LAYOUT_ADAPTERPODCASTEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_public_contact, LAYOUT_ADAPTERPUBLICCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_topic_details_user, LAYOUT_ADAPTERTOPICDETAILSUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_topic_forum, LAYOUT_ADAPTERTOPICFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_topic_message, LAYOUT_ADAPTERTOPICMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.adapter_user_create_topic, LAYOUT_ADAPTERUSERCREATETOPIC);
    // The R.layout id carries no folder; the layout-v21 part exists only in the tag string that
    // getDataBinder compares for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.custom_content_image_view, LAYOUT_CUSTOMCONTENTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.custom_player_overlay_view, LAYOUT_CUSTOMPLAYEROVERLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.expandable_text_view, LAYOUT_EXPANDABLETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_event_details, LAYOUT_FRAGMENTEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_forum, LAYOUT_FRAGMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_podcast_details, LAYOUT_FRAGMENTPODCASTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_podcast_player, LAYOUT_FRAGMENTPODCASTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_podcasts, LAYOUT_FRAGMENTPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_public_profile, LAYOUT_FRAGMENTPUBLICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.fragment_videosx, LAYOUT_FRAGMENTVIDEOSX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.podcast_overlay, LAYOUT_PODCASTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.profile_image_view, LAYOUT_PROFILEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.profile_textview, LAYOUT_PROFILETEXTVIEW);
    // Last of 45 puts, matching the capacity passed to the SparseIntArray, so the array never has
    // to grow during initialization.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.renrozo.phonecorp.R.layout.web_round_image_view, LAYOUT_WEBROUNDIMAGEVIEW);
  }

  /**
   * Builds the binding for one inflated root view. The result depends on two checks in order: the
   * R.layout id must be in INTERNAL_LAYOUT_ID_LOOKUP, else null is returned, and the view's tag
   * must equal the one string expected for that layout, else an exception is thrown. For example
   * R.layout.activity_file maps to 3, so a root tagged "layout/activity_file_0" yields a new
   * ActivityFileBindingImpl built from the given component and view; each successful call
   * constructs a fresh binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // No default is passed, so an id that was never put yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one listed here; no negative value can come back, since every
    // stored value lies between 1 and 45.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so views of unknown
      // layouts are never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here for all 45 layouts alike, with a plain RuntimeException, before
        // any per-layout comparison.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the single string for its layout and either returns a new
      // binding or throws, so no case falls through; there is no default, but every value from 1
      // to 45 has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOPLAYER: {
          // equals is called on the string literal, so a tag of any non-String type is simply
          // unequal and reaches the throw instead of causing a ClassCastException.
          if ("layout/activity_audio_player_0".equals(tag)) {
            return new ActivityAudioPlayerBindingImpl(component, view);
          }
          // The message carries the tag actually found; for instance, passing
          // R.layout.activity_audio_player with a view tagged "layout/activity_file_0" ends here
          // rather than building a binding of the wrong class.
          throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPLINKMANAGER: {
          if ("layout/activity_deep_link_manager_0".equals(tag)) {
            return new ActivityDeepLinkManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deep_link_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILE: {
          if ("layout/activity_file_0".equals(tag)) {
            return new ActivityFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIBRARY: {
          if ("layout/activity_library_0".equals(tag)) {
            return new ActivityLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIKES: {
          if ("layout/activity_likes_0".equals(tag)) {
            return new ActivityLikesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_likes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINX: {
          if ("layout/activity_mainx_0".equals(tag)) {
            return new ActivityMainxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mainx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODULE: {
          if ("layout/activity_module_0".equals(tag)) {
            return new ActivityModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAILS: {
          if ("layout/activity_news_details_0".equals(tag)) {
            return new ActivityNewsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDUPDATE: {
          if ("layout/activity_password_update_0".equals(tag)) {
            return new ActivityPasswordUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLLRESULTS: {
          if ("layout/activity_poll_results_0".equals(tag)) {
            return new ActivityPollResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poll_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLLVOTE: {
          if ("layout/activity_poll_vote_0".equals(tag)) {
            return new ActivityPollVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poll_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICPROFILE: {
          if ("layout/activity_public_profile_0".equals(tag)) {
            return new ActivityPublicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTEMAIL: {
          if ("layout/activity_request_email_0".equals(tag)) {
            return new ActivityRequestEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTUSER: {
          if ("layout/activity_select_user_0".equals(tag)) {
            return new ActivitySelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCREATE: {
          if ("layout/activity_topic_create_0".equals(tag)) {
            return new ActivityTopicCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETAILS: {
          if ("layout/activity_topic_details_0".equals(tag)) {
            return new ActivityTopicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICMESSAGE: {
          if ("layout/activity_topic_message_0".equals(tag)) {
            return new ActivityTopicMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICMESSAGES: {
          if ("layout/activity_topic_messages_0".equals(tag)) {
            return new ActivityTopicMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_messages is invalid. Received: " + tag);
        }
        // The adapter_ layouts from here on follow the same compare-then-construct rule; the
        // trailing _0 is part of the exact string, so a tag that differs only in that suffix is
        // rejected.
        case  LAYOUT_ADAPTERCALENDAREVENT: {
          if ("layout/adapter_calendar_event_0".equals(tag)) {
            return new AdapterCalendarEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERINITIAL: {
          if ("layout/adapter_initial_0".equals(tag)) {
            return new AdapterInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPODCAST: {
          if ("layout/adapter_podcast_0".equals(tag)) {
            return new AdapterPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPODCASTEPISODE: {
          if ("layout/adapter_podcast_episode_0".equals(tag)) {
            return new AdapterPodcastEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_podcast_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPUBLICCONTACT: {
          if ("layout/adapter_public_contact_0".equals(tag)) {
            return new AdapterPublicContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_public_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTOPICDETAILSUSER: {
          if ("layout/adapter_topic_details_user_0".equals(tag)) {
            return new AdapterTopicDetailsUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_topic_details_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTOPICFORUM: {
          if ("layout/adapter_topic_forum_0".equals(tag)) {
            return new AdapterTopicForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_topic_forum is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTOPICMESSAGE: {
          if ("layout/adapter_topic_message_0".equals(tag)) {
            return new AdapterTopicMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_topic_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERUSERCREATETOPIC: {
          if ("layout/adapter_user_create_topic_0".equals(tag)) {
            return new AdapterUserCreateTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_user_create_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCONTENTIMAGEVIEW: {
          // The expected tag names the layout-v21 folder; a root view tagged with any other
          // folder, such as "layout/custom_content_image_view_0", reaches the throw below.
          if ("layout-v21/custom_content_image_view_0".equals(tag)) {
            return new CustomContentImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_content_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPLAYEROVERLAYVIEW: {
          if ("layout/custom_player_overlay_view_0".equals(tag)) {
            return new CustomPlayerOverlayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_player_overlay_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLETEXTVIEW: {
          if ("layout/expandable_text_view_0".equals(tag)) {
            return new ExpandableTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTLIST: {
          if ("layout/fragment_contact_list_0".equals(tag)) {
            return new FragmentContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTDETAILS: {
          if ("layout/fragment_event_details_0".equals(tag)) {
            return new FragmentEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUM: {
          if ("layout/fragment_forum_0".equals(tag)) {
            return new FragmentForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTDETAILS: {
          if ("layout/fragment_podcast_details_0".equals(tag)) {
            return new FragmentPodcastDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTPLAYER: {
          if ("layout/fragment_podcast_player_0".equals(tag)) {
            return new FragmentPodcastPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTS: {
          if ("layout/fragment_podcasts_0".equals(tag)) {
            return new FragmentPodcastsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcasts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICPROFILE: {
          if ("layout/fragment_public_profile_0".equals(tag)) {
            return new FragmentPublicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOSX: {
          if ("layout/fragment_videosx_0".equals(tag)) {
            return new FragmentVideosxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videosx is invalid. Received: " + tag);
        }
        case  LAYOUT_PODCASTOVERLAY: {
          if ("layout/podcast_overlay_0".equals(tag)) {
            return new PodcastOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for podcast_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEIMAGEVIEW: {
          if ("layout/profile_image_view_0".equals(tag)) {
            return new ProfileImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILETEXTVIEW: {
          if ("layout/profile_textview_0".equals(tag)) {
            return new ProfileTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBROUNDIMAGEVIEW: {
          // As with custom_content_image_view, only the layout-v21 tag is accepted, matching the
          // key stored for this layout in InnerLayoutIdLookup.
          if ("layout-v21/web_round_image_view_0".equals(tag)) {
            return new WebRoundImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_round_image_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every listed layout
    // either returns from its case or throws; null here therefore means the layout is not known to
    // this mapper.
    return null;
  }

  /**
   * Variant for layouts bound over several root views. It returns null for a null or empty array
   * and for unknown ids, and throws only when a listed layout's first view has no tag. Its switch
   * has no cases, so it returns null for every listed layout as well, and none of the 45 layouts
   * gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so that views[0] below never indexes an empty array or dereferences a null
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every localizedLayoutId leaves this switch and reaches the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into its R.layout id, or 0 when
   * the tag is null or not listed. For example "layout/activity_file_0" gives
   * R.layout.activity_file, while "layout/custom_content_image_view_0" gives 0 because only the
   * layout-v21 form of that tag is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 at once, the same value an unlisted tag gets below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialization, which fills the
    // map; a missing key returns null, which is turned into 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Returns the variable name for a numeric binding id, for example 18 gives "viewModel" and 0
   * gives "_all"; ids outside 0 to 19 give null, which SparseArray.get returns for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the library should also consult; here it is only the mapper of the
   * base adapters module, in a list sized for exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; nothing here caches it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the name for each binding variable id. As a nested class it is initialized only when
   * sKeys is first touched, which happens in convertBrIdToString, so the table is not built until
   * a name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the ids 0 through 19, which are dense and listed in name order below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 maps to "_all"; ids 1 to 19 follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "answerSelected");
      sKeys.put(2, "audioPlayerViewModel");
      sKeys.put(3, "contact");
      sKeys.put(4, "contactListViewModel");
      sKeys.put(5, "deepLinkViewModel");
      sKeys.put(6, "episode");
      sKeys.put(7, "event");
      sKeys.put(8, "foruViewModel");
      sKeys.put(9, "initial");
      sKeys.put(10, "podcast");
      sKeys.put(11, "profileText");
      sKeys.put(12, "publicProfileViewModel");
      sKeys.put(13, "topic");
      sKeys.put(14, "topicMessage");
      sKeys.put(15, "unreadReplies");
      sKeys.put(16, "user");
      sKeys.put(17, "view");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "vm");
    }
  }

  /**
   * Maps each tag string, exactly as getDataBinder compares it, back to its R.layout id, and like
   * InnerBrLookup is initialized on first use, from getLayoutId. Its keys must stay identical to
   * the literals in getDataBinder's cases, including the two layout-v21 prefixes, or getLayoutId
   * and getDataBinder would disagree about which tags belong to which layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 45 makes HashMap allocate 64 buckets with a resize threshold of 48 at the
     * default 0.75 load factor, so the 45 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is a folder, a slash, the layout name and _0, the same string getDataBinder
      // expects on the root view's tag; each value is the resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_audio_player_0", br.com.renrozo.phonecorp.R.layout.activity_audio_player);
      sKeys.put("layout/activity_deep_link_manager_0", br.com.renrozo.phonecorp.R.layout.activity_deep_link_manager);
      sKeys.put("layout/activity_file_0", br.com.renrozo.phonecorp.R.layout.activity_file);
      sKeys.put("layout/activity_library_0", br.com.renrozo.phonecorp.R.layout.activity_library);
      sKeys.put("layout/activity_likes_0", br.com.renrozo.phonecorp.R.layout.activity_likes);
      sKeys.put("layout/activity_mainx_0", br.com.renrozo.phonecorp.R.layout.activity_mainx);
      sKeys.put("layout/activity_module_0", br.com.renrozo.phonecorp.R.layout.activity_module);
      sKeys.put("layout/activity_news_details_0", br.com.renrozo.phonecorp.R.layout.activity_news_details);
      sKeys.put("layout/activity_password_update_0", br.com.renrozo.phonecorp.R.layout.activity_password_update);
      sKeys.put("layout/activity_poll_results_0", br.com.renrozo.phonecorp.R.layout.activity_poll_results);
      sKeys.put("layout/activity_poll_vote_0", br.com.renrozo.phonecorp.R.layout.activity_poll_vote);
      sKeys.put("layout/activity_public_profile_0", br.com.renrozo.phonecorp.R.layout.activity_public_profile);
      sKeys.put("layout/activity_request_email_0", br.com.renrozo.phonecorp.R.layout.activity_request_email);
      sKeys.put("layout/activity_select_user_0", br.com.renrozo.phonecorp.R.layout.activity_select_user);
      sKeys.put("layout/activity_topic_create_0", br.com.renrozo.phonecorp.R.layout.activity_topic_create);
      sKeys.put("layout/activity_topic_details_0", br.com.renrozo.phonecorp.R.layout.activity_topic_details);
      sKeys.put("layout/activity_topic_message_0", br.com.renrozo.phonecorp.R.layout.activity_topic_message);
      sKeys.put("layout/activity_topic_messages_0", br.com.renrozo.phonecorp.R.layout.activity_topic_messages);
      sKeys.put("layout/adapter_calendar_event_0", br.com.renrozo.phonecorp.R.layout.adapter_calendar_event);
      sKeys.put("layout/adapter_initial_0", br.com.renrozo.phonecorp.R.layout.adapter_initial);
      sKeys.put("layout/adapter_podcast_0", br.com.renrozo.phonecorp.R.layout.adapter_podcast);
      sKeys.put("layout/adapter_podcast_episode_0", br.com.renrozo.phonecorp.R.layout.adapter_podcast_episode);
      sKeys.put("layout/adapter_public_contact_0", br.com.renrozo.phonecorp.R.layout.adapter_public_contact);
      sKeys.put("layout/adapter_topic_details_user_0", br.com.renrozo.phonecorp.R.layout.adapter_topic_details_user);
      sKeys.put("layout/adapter_topic_forum_0", br.com.renrozo.phonecorp.R.layout.adapter_topic_forum);
      sKeys.put("layout/adapter_topic_message_0", br.com.renrozo.phonecorp.R.layout.adapter_topic_message);
      sKeys.put("layout/adapter_user_create_topic_0", br.com.renrozo.phonecorp.R.layout.adapter_user_create_topic);
      // Stored under layout-v21, matching the only tag getDataBinder accepts for
      // custom_content_image_view.
      sKeys.put("layout-v21/custom_content_image_view_0", br.com.renrozo.phonecorp.R.layout.custom_content_image_view);
      sKeys.put("layout/custom_player_overlay_view_0", br.com.renrozo.phonecorp.R.layout.custom_player_overlay_view);
      sKeys.put("layout/expandable_text_view_0", br.com.renrozo.phonecorp.R.layout.expandable_text_view);
      sKeys.put("layout/fragment_calendar_0", br.com.renrozo.phonecorp.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_contact_0", br.com.renrozo.phonecorp.R.layout.fragment_contact);
      sKeys.put("layout/fragment_contact_list_0", br.com.renrozo.phonecorp.R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_event_details_0", br.com.renrozo.phonecorp.R.layout.fragment_event_details);
      sKeys.put("layout/fragment_forum_0", br.com.renrozo.phonecorp.R.layout.fragment_forum);
      sKeys.put("layout/fragment_podcast_details_0", br.com.renrozo.phonecorp.R.layout.fragment_podcast_details);
      sKeys.put("layout/fragment_podcast_player_0", br.com.renrozo.phonecorp.R.layout.fragment_podcast_player);
      sKeys.put("layout/fragment_podcasts_0", br.com.renrozo.phonecorp.R.layout.fragment_podcasts);
      sKeys.put("layout/fragment_profile_0", br.com.renrozo.phonecorp.R.layout.fragment_profile);
      sKeys.put("layout/fragment_public_profile_0", br.com.renrozo.phonecorp.R.layout.fragment_public_profile);
      sKeys.put("layout/fragment_videosx_0", br.com.renrozo.phonecorp.R.layout.fragment_videosx);
      sKeys.put("layout/podcast_overlay_0", br.com.renrozo.phonecorp.R.layout.podcast_overlay);
      sKeys.put("layout/profile_image_view_0", br.com.renrozo.phonecorp.R.layout.profile_image_view);
      sKeys.put("layout/profile_textview_0", br.com.renrozo.phonecorp.R.layout.profile_textview);
      // Last of the 45 entries; the count here, in INTERNAL_LAYOUT_ID_LOOKUP and in the switch
      // must stay equal for every layout to be found in both directions.
      sKeys.put("layout-v21/web_round_image_view_0", br.com.renrozo.phonecorp.R.layout.web_round_image_view);
    }
  }
}
