/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the class-wide key
 * and IV bytes, and carries ciphertext as Base64 text. encrypt and decrypt are inverses: encrypt's
 * output, once Base64-decoded, is what decrypt passes to the cipher. Both catch every exception,
 * so encrypt then returns an empty string and decrypt returns null. test runs both against a
 * bundled JSON resource of a thousand expected entries.
 */
package br.com.renrozo.phonecorp.old.util;

import android.util.Base64;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/** Cifra AES/CBC/PKCS5Padding com chave e IV fixos.
 *  O IV deve ter 16 bytes.
 */
public class AES256Cipher
{
    static String iv = "0@OoC4yQuJ&^!&O5"; // 16 Caracteres
    static String key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
    /**
     * getBytes() here uses the platform default charset; the key's byte length decides between
     * AES-128, -192 and -256, and any other length makes cipher init throw.
     */
    static byte[] ivBytes = iv.getBytes();
    static byte[] keyBytes = key.getBytes();


    public static String encrypt(String stringTocrypt)
    {
        // Stays empty if any step throws, including a null input.
        String stringCriptografada ="";

        try
        {
            // A new Cipher is built on every call, so no cipher state is shared between calls or
            // threads.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Key keyGenAES = new SecretKeySpec(keyBytes, "AES");

            Cipher cipherAES = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipherAES.init(Cipher.ENCRYPT_MODE, keyGenAES, ivParameterSpec);

            // Plaintext bytes also come from the default charset, while decrypt turns the result
            // back into text as UTF-8.
            stringCriptografada = Base64.encodeToString(cipherAES.doFinal(stringTocrypt.getBytes()), Base64.DEFAULT);
            // Base64.DEFAULT wraps its output with line breaks; removing them gives a single-line
            // string.
            stringCriptografada= stringCriptografada.replace("\n","");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return stringCriptografada;
    }


    public static String decrypt(String stringCriptografada)
    {

        try
        {
            // Input must be the Base64 of ciphertext made with the same key and IV; a null input,
            // bad Base64 or a padding failure ends in the catch and yields null.
            byte[] value = stringCriptografada.getBytes(StandardCharsets.UTF_8);
            byte[] decodedValue = Base64.decode(value, Base64.DEFAULT);

            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Key keyGenAES = new SecretKeySpec(keyBytes, "AES");


            Cipher cipherAES = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipherAES.init(Cipher.DECRYPT_MODE, keyGenAES, ivParameterSpec);

            byte[] stringbytes = cipherAES.doFinal(decodedValue);

            return new String (stringbytes, StandardCharsets.UTF_8);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

     public static void test() {

         // Reads the raw JSON fixture through the application context, so the application instance
         // must already exist.
         InputStream inputStream = PhonecorpApplication.getInstance().getApplicationContext().getResources().openRawResource(R.raw.json_crypted_descripted);
         Writer writer = new StringWriter();

         char[] buffer = new char[1024];
         try
         {
             // Copies the stream into a string in 1024-char chunks; read errors are only logged,
             // which leaves whatever was read before them.
             Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
             int n;
             while ((n = reader.read(buffer)) != -1) {
                 writer.write(buffer, 0, n);
             }
         } catch(UnsupportedEncodingException e1) {
             e1.printStackTrace();
         } catch (IOException e) {
             e.printStackTrace();
         } finally {
             try {
                 inputStream.close();
             } catch (IOException e) {
                 e.printStackTrace();
             }
         }

         String json = writer.toString();
         ArrayList<String> texto = new ArrayList();
         ArrayList<String> criptografado = new ArrayList();
         ArrayList<String> descriptografado = new ArrayList();
         try {
             JSONObject obj = new JSONObject(json);

             // Keys are the strings "1" to "1000"; a missing key ends in the JSONException catch,
             // while a non-string field throws ClassCastException, which is not caught here.
             for (int i = 1; i <= 1000; i++)
             {
                 JSONObject aux = (JSONObject)obj.get((""+i));
                 texto.add((String)aux.get("texto"));
                 criptografado.add((String)aux.get("criptografado"));
                 descriptografado.add((String)aux.get("descriptografado"));
             }

             int i = 0;
             String criptografar;
             String criptografada;
             String descritografada;
             String save = "{";
             while(i<1000){
                 criptografar = texto.get(i);
                 criptografada = encrypt(criptografar);
                 descritografada = decrypt(criptografada);

                 // Stops at the first entry whose ciphertext or round-trip text differs from the
                 // expected values; each matching entry is appended to save as JSON-like text.
                 if (criptografada.equals(criptografado.get(i)) && descritografada.equals(descriptografado.get(i))) {
                 save += "\"" + (i + 1) + "\":{"
                         + "\t\"texto\":\"" + criptografar + "\",\n"
                         + "\t\"criptografado\":\"" + criptografada + "\",\n"
                         + "\t\"descriptografado\":\"" + descritografada + "\",\n"
                         + "\t\"status\":\"Correct\"\n"
                         + "}" + ",";
                 i++;
             }
             else
                 break;
         }
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }
}
