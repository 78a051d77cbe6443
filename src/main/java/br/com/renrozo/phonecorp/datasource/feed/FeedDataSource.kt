package br.com.renrozo.phonecorp.datasource.feed

import androidx.paging.PageKeyedDataSource

import br.com.renrozo.phonecorp.models.Feed
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpEndpoint

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import br.com.renrozo.phonecorp.services.rest.response.FeedResponse

/**
 * Keys are item offsets sent as "start", not page numbers; every request asks for PAGE_SIZE items.
 */
class FeedDataSource @Inject constructor(
    private val webservice: PhonecorpEndpoint = PhonecorpAPI.init()
) : PageKeyedDataSource<Int, Feed>() {

    companion object {
        const val FIRST_PAGE = 0
        const val PAGE_SIZE = 20
        /**
         * Shared by every instance; when set, every load adds editorias_id to the query.
         */
        var sectionId: Int? = null
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Feed>
    ) {
        val mParams = APIParams()
        mParams.put("start", FIRST_PAGE)
        mParams.put("limit", PAGE_SIZE)
        sectionId?.let { mParams.put("editorias_id", it) }

        webservice.getFeed(mParams).enqueue(object : Callback<FeedResponse> {
            override fun onResponse(call: Call<FeedResponse>, response: Response<FeedResponse>) {
                // No previous key is given, so nothing loads before the first page; the next key
                // is offset 20. A response without body data ends the list empty.
                response.body()?.data?.let { data -> callback.onResult(data, null, PAGE_SIZE) }
                        ?: callback.onResult(emptyList(), null, null)
            }

            // A failed call also ends the list empty, so the load finishes and a refresh can
            // start again.
            override fun onFailure(call: Call<FeedResponse>, t: Throwable) { callback.onResult(emptyList(), null, null) }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {
        val mParams = APIParams()
        mParams.put("start", params.key)
        mParams.put("limit", PAGE_SIZE)
        sectionId?.let { mParams.put("editorias_id", it) }

        webservice.getFeed(mParams).enqueue(object : Callback<FeedResponse> {
            override fun onResponse(call: Call<FeedResponse>, response: Response<FeedResponse>) {
                // Next offset is the current one plus PAGE_SIZE, e.g. key 40 gives 60.
                // A failed call, or a response without body data, ends the list there.
                response.body()?.data?.let { data -> callback.onResult(data, params.key + PAGE_SIZE) }
                        ?: callback.onResult(emptyList(), null)
            }

            override fun onFailure(call: Call<FeedResponse>, t: Throwable) { callback.onResult(emptyList(), null) }
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {
        val mParams = APIParams()
        mParams.put("start", params.key)
        mParams.put("limit", PAGE_SIZE)
        sectionId?.let { mParams.put("editorias_id", it) }

        webservice.getFeed(mParams).enqueue(object : Callback<FeedResponse> {
            override fun onResponse(call: Call<FeedResponse>, response: Response<FeedResponse>) {
                // Previous offset is clamped at 0: key 50 gives 30, while key 20 or 15 gives 0.
                response.body()?.data?.let { data -> callback.onResult(data, if (params.key > PAGE_SIZE) params.key - PAGE_SIZE else 0) }
                        ?: callback.onResult(emptyList(), null)
            }

            override fun onFailure(call: Call<FeedResponse>, t: Throwable) { callback.onResult(emptyList(), null) }
        })
    }
}
