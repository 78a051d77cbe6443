/**
 * Written by hand in the form the Android build tools generate; holds the build fields the code
 * reads.
 */
package br.com.renrozo.phonecorp;

public final class BuildConfig {
  // Version of the old SQLite database (old/dao/MySQLiteOpenHelper).
  public static final int DATABASE_VERSION = 1;
}
