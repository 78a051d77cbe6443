/*
 * Holds a Class in `type` so callers can test assignability against it.
 */
package br.com.renrozo.phonecorp.services

class Comparator<T : Any>(val type: Class<T>)
