/*
 * Adapts a Gson converter factory so that each Retrofit response body is parsed as a
 * WrapperResponse around the type an endpoint declares. The result is then handed to a
 * ResponseConverter built over that Gson converter.
 */
package br.com.renrozo.phonecorp.data.network.service;

import br.com.renrozo.phonecorp.data.network.WrapperResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResponseConverterFactory extends Converter.Factory {

    private final GsonConverterFactory factory;

    /**
     * The Gson factory does the actual parsing; this class only changes the type it is asked to
     * parse.
     */
    public ResponseConverterFactory(GsonConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public ResponseConverter responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Wraps the requested type as WrapperResponse<type> so Gson parses the envelope
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return WrapperResponse.class;
            }
        };
        // For an endpoint declared to return User, Gson is asked for a converter of
        // WrapperResponse<User>.
        Converter converter = factory.responseBodyConverter(parameterizedType, annotations, retrofit);
        return new ResponseConverter<>(converter);
    }
}
