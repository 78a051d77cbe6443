package br.com.renrozo.phonecorp.old.app.util;

/**
 * Cause that APIErrorHandler puts on a Retrofit 1 error for a 401 outside the login-type paths.
 */
public class UnauthorizedException extends Exception {
}
