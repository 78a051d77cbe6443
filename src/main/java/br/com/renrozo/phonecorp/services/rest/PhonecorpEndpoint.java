/*
 * Declares the app's REST calls as a Retrofit interface, which PhonecorpAPI.init turns into an
 * implementation whose relative paths resolve against the configured base URL. Each method returns
 * an unexecuted Call. Query-map methods send APIParams as URL query parameters, while body methods
 * serialise it to JSON with the Gson converter.
 */
package br.com.renrozo.phonecorp.services.rest;

import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;
import br.com.renrozo.phonecorp.old.app.services.rest.responses.UsersResponse;
import br.com.renrozo.phonecorp.services.NetWorkUser;
import br.com.renrozo.phonecorp.services.rest.response.BibliotecaResponse;
import br.com.renrozo.phonecorp.services.rest.response.CommentsResponse;
import br.com.renrozo.phonecorp.services.rest.response.DestinatariosResponse;
import br.com.renrozo.phonecorp.services.rest.response.EditoriasResponse;
import br.com.renrozo.phonecorp.services.rest.response.EnquetesResponse;
import br.com.renrozo.phonecorp.services.rest.response.FeedResponse;
import br.com.renrozo.phonecorp.services.rest.response.LikesResponse;
import br.com.renrozo.phonecorp.services.rest.response.LoginResponse;
import br.com.renrozo.phonecorp.services.rest.response.NewPostResponse;
import br.com.renrozo.phonecorp.services.rest.response.NewsResponse;
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse;
import br.com.renrozo.phonecorp.services.rest.response.PostsResponse;
import br.com.renrozo.phonecorp.services.rest.response.ResultadoEnqueteResponse;
import br.com.renrozo.phonecorp.services.rest.response.UpdatesResponse;
import br.com.renrozo.phonecorp.services.rest.response.UserResponse;
import br.com.renrozo.phonecorp.services.rest.response.VideosResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface PhonecorpEndpoint {

    //Auth
    @POST("login")
    Call<LoginResponse> login(@Body APIParams params);

    @POST("logout")
    Call<PhonecorpResponse> logout(@Body APIParams params);

    @POST("usuarios")
    Call<PhonecorpResponse> register(@Body APIParams params);

    @GET("perfil")
    Call<UserResponse> getProfile(@QueryMap APIParams params);

    /**
     * updateProfile and editProfile both post to perfil. One sends a NetWorkUser body and parses a
     * UserResponse; the other sends APIParams and parses a LoginResponse.
     */
    @POST("perfil")
    Call<UserResponse> updateProfile(@Body NetWorkUser user);

    @POST("perfil")
    Call<LoginResponse> editProfile(@Body APIParams params);

    /**
     * Password recovery, like registration, answers with a bare PhonecorpResponse, which the
     * callback inspects for status and message.
     */
    @POST("usuarios/esqueci-senha")
    Call<PhonecorpResponse> recoverPassword(@Body APIParams params);

    //Destinatarios / usuarios
    @GET("usuarios")
    Call<UsersResponse> getPublicContacts(@QueryMap APIParams params);

    @GET("destinatarios")
    Call<DestinatariosResponse> getContactsFromContactUs(@QueryMap APIParams params);

    @POST("mensagens")
    Call<PhonecorpResponse> sendMessage(@Body APIParams params);

    //Biblioteca
    @GET("biblioteca")
    Call<BibliotecaResponse> getBiblioteca(@QueryMap APIParams params);

    /**
     * Although this is a POST, the vote arguments travel as query parameters and the request has
     * no body.
     */
    @POST("votos")
    Call<PhonecorpResponse> vote(@QueryMap APIParams params);

    //Feed
    @GET("feed")
    Call<FeedResponse> getFeed(@QueryMap APIParams params);

    @GET("novidades")
    Call<UpdatesResponse> updates(@QueryMap APIParams params);

    //Forum
    @GET("editorias")
    Call<EditoriasResponse> getEditorias(@QueryMap APIParams params);

    //Posts
    @GET("posts")
    Call<PostsResponse> getPosts(@QueryMap APIParams params);

    /**
     * posts uses POST to create and PUT to edit, both with a JSON body, and DELETE with query
     * parameters only.
     */
    @POST("posts")
    Call<NewPostResponse> post(@Body APIParams params);

    @PUT("posts")
    Call<NewPostResponse> editPost(@Body APIParams params);

    @DELETE("posts")
    Call<PhonecorpResponse> deletePost(@QueryMap APIParams params);

    //Comentarios
    @GET("comentarios")
    Call<CommentsResponse> getComentarios(@QueryMap APIParams params);

    /**
     * Posting a comment answers with a CommentsResponse, the same type returned for the comment
     * list.
     */
    @POST("comentarios")
    Call<CommentsResponse> postComentario(@Body APIParams params);

    //Likes
    @GET("likes")
    Call<LikesResponse> getLikes(@QueryMap APIParams params);

    @POST("likes")
    Call<PhonecorpResponse> like(@Body APIParams params);

    //Noticia
    @GET("noticias")
    Call<NewsResponse> getNoticias(@QueryMap APIParams params);

    //Enquete
    @GET("enquetes")
    Call<EnquetesResponse> getEnquetes(@QueryMap APIParams params);

    /**
     * Survey results come from respostas, separate from the enquetes list.
     */
    @GET("respostas")
    Call<ResultadoEnqueteResponse> getResultadoEnquete(@QueryMap APIParams params);

    //Video
    @GET("videos")
    Call<VideosResponse> getVideos(@QueryMap APIParams params);
}
