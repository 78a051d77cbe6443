/*
 * Declares the suspend Retrofit calls for profile, configuration, forum topics and messages,
 * podcasts and calendar data. Reads pass their arguments as an APIParams query map. Writes send a
 * DTO as the JSON body. Each result type is decoded by the converters registered in getBuilder.
 * Deletes use @HTTP with hasBody = true because Retrofit's @DELETE annotation does not accept a
 * @Body.
 */
package br.com.renrozo.phonecorp.data.network.service

import br.com.renrozo.phonecorp.data.network.dto.CalendarEventDTO
import br.com.renrozo.phonecorp.data.network.dto.CalendarEventDayDTO
import br.com.renrozo.phonecorp.data.network.dto.ConfigurationDTO
import br.com.renrozo.phonecorp.data.network.dto.OutgoingTopicMessageDTO
import br.com.renrozo.phonecorp.data.network.dto.PodcastDTO
import br.com.renrozo.phonecorp.data.network.dto.TopicDTO
import br.com.renrozo.phonecorp.data.network.dto.TopicMessageDTO
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.rest.response.LoginResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/** Endpoints of Phonecorp API */
interface PhonecorpEndpoint {

    /**
     * The response is decoded straight into the User model, not into a DTO.
     */
    @GET("perfil")
    suspend fun getProfile(@QueryMap params: APIParams?) : User?

    @GET("configuracoes")
    suspend fun getConfiguration(@QueryMap params: APIParams?): ConfigurationDTO

    /**
     * This call posts to the same "perfil" path as getProfile. Its arguments travel in the query
     * string, not in a body.
     */
    @POST("perfil")
    suspend fun updatePassword(@QueryMap params: APIParams?): LoginResponse?

    /** Forum */

    @GET("foruns")
    suspend fun getForum(@QueryMap params: APIParams?): List<TopicDTO>

    /**
     * One "foruns" path serves all topic writes, and the HTTP method picks the action: POST
     * creates, PUT edits, DELETE removes.
     */
    @POST("foruns")
    suspend fun createTopic(@Body topic: TopicDTO?): TopicDTO?

    @PUT("foruns")
    suspend fun editTopic(@Body topic: TopicDTO?): TopicDTO?

    @HTTP(method = "DELETE", path = "foruns", hasBody = true)
    suspend fun deleteTopic(@Body topic: TopicDTO?): Response<Unit>?

    /** Forum Messages */

    @GET("foruns/mensagens")
    suspend fun getTopicMessages(@QueryMap params: APIParams?): List<TopicMessageDTO>?

    @POST("foruns/mensagens")
    suspend fun createTopicMessage(@Body topicMessage: OutgoingTopicMessageDTO?): TopicMessageDTO?

    @PUT("foruns/mensagens")
    suspend fun editTopicMessage(@Body topicMessage: OutgoingTopicMessageDTO?): TopicMessageDTO?

    @HTTP(method = "DELETE", path = "foruns/mensagens", hasBody = true)
    suspend fun deleteTopicMessage(@Body topicMessage: OutgoingTopicMessageDTO?): Response<Unit>?


    /** Podcast */

    @GET("podcasts")
    suspend fun getPodcasts(@QueryMap params: APIParams?): List<PodcastDTO>

    /**
     * "id" is a literal path segment. The podcast to fetch must be given in the query map.
     */
    @GET("podcasts/id")
    suspend fun getPodcast(@QueryMap params: APIParams?): PodcastDTO

    /** Calendar and Event */

    @GET("calendario/preview")
    suspend fun getEventDays(@QueryMap params: APIParams?): List<CalendarEventDayDTO>

    /**
     * This path returns full events, while "calendario/preview" returns per-day summaries.
     */
    @GET("calendario")
    suspend fun getEventsFrom(@QueryMap params: APIParams?): List<CalendarEventDTO>
}
