package br.com.renrozo.phonecorp.old.app.services.rest.responses;

import br.com.renrozo.phonecorp.old.app.services.rest.APIResponse;

/**
 * Answer of the configuration request on the Retrofit 1 client; only its status and message are
 * read.
 */
public class ConfigsResponse extends APIResponse {
}
