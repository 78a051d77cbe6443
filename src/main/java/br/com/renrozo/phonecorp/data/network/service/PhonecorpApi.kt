package br.com.renrozo.phonecorp.data.network.service

/** Central Object to make HTTP request through Retrofit */
object PhonecorpApi {
    /** Lazy initialization of the Retrofit service */
    private val lazyRetrofitService : PhonecorpEndpoint by lazy {
        getBuilder().build().create(PhonecorpEndpoint::class.java)
    }

    /**
     * Builds a new client and service on every call; the property below reuses one lazily created
     * instance.
     */
    fun retrofitService() : PhonecorpEndpoint {
        return getBuilder().build().create(PhonecorpEndpoint::class.java)
    }

    val retrofitService : PhonecorpEndpoint
        get() = lazyRetrofitService
}
