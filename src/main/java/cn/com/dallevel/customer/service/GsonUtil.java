package cn.com.dallevel.customer.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The one Gson instance of the app. The server is Jackson-based, so a Date travels as epoch
 * milliseconds: DateSerializerUtils writes it that way and DateDeserializer reads it back (a
 * "yyyy-MM-dd HH:mm:ss" string is accepted as well).
 */
public class GsonUtil {

	/**
	 * Gson instances are thread-safe, so this one is shared by all callers.
	 */
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(Date.class, new DateSerializerUtils())
			.registerTypeAdapter(Date.class, new DateDeserializer())
			.create();

	public static <T> T fromJson(String json, TypeToken<T> typeToken) {
		// The TypeToken keeps generic arguments, so a List of entities comes back typed rather
		// than as maps.
		return gson.fromJson(json, typeToken.getType());
	}

	public static <T> String toJson(T src, TypeToken<T> typeToken) {
		return gson.toJson(src, typeToken.getType());
	}

	/**
	 * Reads a Date from epoch milliseconds, or from a "yyyy-MM-dd HH:mm:ss" string.
	 */
	private static class DateDeserializer implements JsonDeserializer<Date> {
		public Date deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) throws JsonParseException {
			// A date sent as an object or an array is not a primitive and throws here.
			JsonPrimitive value = json.getAsJsonPrimitive();
			if (value.isNumber()) {
				return new Date(value.getAsLong());
			}
			try {
				// A new SimpleDateFormat is made per call because the class is not thread-safe. It
				// parses in the device's default time zone, and a number sent as a string lands
				// here and fails.
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value.getAsString());
			} catch (ParseException e) {
				throw new JsonParseException("Unparseable date: " + value.getAsString(), e);
			}
		}
	}
}
